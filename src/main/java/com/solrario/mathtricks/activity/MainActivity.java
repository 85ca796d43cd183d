/*
 * Keeps a stack of screens in one container: each new screen is added over the visible one, which
 * is hidden rather than removed and recorded on the back stack. Back or the Up arrow then pops the
 * newest screen and shows the one below with its state intact. Screens call showTitle to set the
 * action bar title and choose whether the Up arrow appears.
 */
package com.solrario.mathtricks.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;

import com.solrario.mathtricks.R;
import com.solrario.mathtricks.donate.DonateFragment;
import com.solrario.mathtricks.feedback.FeedbackFragment;
import com.solrario.mathtricks.home.HomeFragment;

/**
 * Hosts every screen as a fragment in one container, starting with the home screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only on a fresh start: after recreation the fragment manager restores its fragments
        // itself, and adding another here would stack a second home screen.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new HomeFragment())
                    .commit();
        }
        showTitle(R.string.app_name, false);
    }

    public void showTitle(int titleId, boolean showBack) {
        showTitle(getString(titleId), showBack);
    }

    /** Trick labels are HTML, so the title is rendered from HTML; plain titles show as they are. */
    public void showTitle(String title, boolean showBack) {
        setTitle(Html.fromHtml(title));
        // The action bar can be absent, and getSupportActionBar then returns null.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(showBack);
        }
    }

    /**
     * Shows next over current; Back shows current again.
     */
    public void replaceFragment(Fragment next, Fragment current) {
        // Delegates to addFragment, so current stays in the fragment manager hidden rather than
        // destroyed.
        addFragment(next, current);
    }

    public void addFragment(Fragment next, Fragment current) {
        // Adding, hiding and the back-stack entry share one transaction, so a single Back removes
        // next and shows current again.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, next)
                .hide(current)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow acts as Back, popping the newest screen off the stack.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Feedback and Donate replace the screen now shown in the container.
        if (item.getItemId() == R.id.menu_feedback) {
            replaceFragment(new FeedbackFragment(), getSupportFragmentManager().findFragmentById(R.id.container));
            return true;
        }
        if (item.getItemId() == R.id.menu_donate) {
            replaceFragment(new DonateFragment(), getSupportFragmentManager().findFragmentById(R.id.container));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
