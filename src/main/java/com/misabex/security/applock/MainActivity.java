/*
 * Hosts one fragment at a time in R.id.container, swapped by the apps and settings buttons, and
 * starts on the app list. The wallpaper button starts the picker and finishes this activity rather
 * than stacking the picker on top.
 */
package com.misabex.security.applock;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.misabex.security.applock.wa.WallpapeActivity;

import app.launcher.AppListFragment;
import app.lock.AnimRes;
import app.lock.R;
import app.lock.SettingsFragment;

/**
 * Main screen: the app list or the settings, and the way to the wallpaper picker.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));
        findViewById(R.id.appsButton).setOnClickListener(v -> show(new AppListFragment()));
        findViewById(R.id.settingsButton).setOnClickListener(v -> show(new SettingsFragment()));
        // WallpapeActivity's Back opens a new MainActivity
        findViewById(R.id.wallpaperButton).setOnClickListener(v -> {
            startActivity(new Intent(getApplicationContext(), WallpapeActivity.class));
            // overridePendingTransition applies to the start and finish just requested, so it can
            // follow finish.
            finish();
            overridePendingTransition(AnimRes.enter, AnimRes.exit);
        });
        // Only on a fresh start: after recreation the fragment manager restores the shown
        // fragment, and adding one here would replace it.
        if (savedInstanceState == null) {
            show(new AppListFragment());
        }
    }

    private void show(Fragment fragment) {
        // replace drops the shown fragment with no back stack entry, so Back leaves the activity
        // instead of returning to the previous tab.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
