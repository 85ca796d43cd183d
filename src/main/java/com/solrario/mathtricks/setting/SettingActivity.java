package com.solrario.mathtricks.setting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.CompoundButton;

import com.solrario.mathtricks.R;
import com.solrario.mathtricks.utils.AppPrefs;

/**
 * Switches for sound, vibrations and the daily notification; each is on until turned off, as the
 * screens that read them default to on. Back returns to Home.
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        bind(R.id.setting_switch_sound, R.string.prefKeySound);
        bind(R.id.setting_switch_vibrations, R.string.prefKeyVibrations);
        bind(R.id.setting_switch_notification, R.string.prefKeyNotification);
    }

    private void bind(int switchId, int keyId) {
        final String key = getString(keyId);
        // Views exist only after setContentView above, so bind must run after it.
        CompoundButton button = findViewById(switchId);
        button.setChecked(AppPrefs.getInstance().getBoolean(key, true));
        // The listener is attached after setChecked, so showing the stored value is not written
        // back as a change.
        button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each flip is saved at once; there is no separate save step.
                AppPrefs.getInstance().put(key, isChecked);
            }
        });
    }
}
