package com.misabex.security.applock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric: launches LauncherActivity, opens each screen that the
 * app opens in turn, as Android would, and prints them. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent next = new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class);
        for (int step = 0; next != null && step < 10; step++) {
            String name = next.getComponent().getClassName();
            System.out.println("screen: " + name);
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), next).setup().get();
            Intent service;
            while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                System.out.println("service started: " + service.getComponent().getClassName());
            }
            next = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("waiting for the user on the last screen");
    }
}
