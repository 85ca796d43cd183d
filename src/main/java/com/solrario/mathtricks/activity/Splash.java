/*
 * Draws nothing itself: onCreate starts MainActivity and finishes at once, so Back from
 * MainActivity does not return here.
 */
package com.solrario.mathtricks.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Launcher screen: opens MainActivity and finishes.
 */
public class Splash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
