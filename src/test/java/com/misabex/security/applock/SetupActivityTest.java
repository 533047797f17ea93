/*
 * Checks ApplockSetupActivity with usage access and overlay both denied: it shows both permission
 * buttons, and the usage button opens the system usage-access settings with the trans hint above
 * them. A result arriving once both permissions are granted moves on to MainActivity. The hint
 * activity finishes when tapped.
 */
package com.misabex.security.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import app.lock.IdRes;

@RunWith(RobolectricTestRunner.class)
public class SetupActivityTest {

    @Test
    public void usageButtonOpensTheSettingsAndTheHintThenGrantedPermissionsLeadToMain() {
        Context context = RuntimeEnvironment.getApplication();
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(),
                AppOpsManager.MODE_IGNORED);
        ShadowSettings.setCanDrawOverlays(false);
        ApplockSetupActivity activity = Robolectric.buildActivity(ApplockSetupActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(IdRes.actionButton).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(IdRes.overlayButton).getVisibility());

        // One click starts two activities, which are read back newest first.
        activity.findViewById(IdRes.actionButton).performClick();
        // the newest first: the hint over the usage-access settings
        assertEquals(trans.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Intent usageSettings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, usageSettings.getAction());

        // Both permissions are granted before the result is delivered, and with them in place the
        // returning result leads to MainActivity.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(),
                AppOpsManager.MODE_ALLOWED);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(usageSettings, Activity.RESULT_OK, null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hintClosesWhenTapped() {
        // trans2 is built but held as trans, so it is a subclass of trans; its toastRoot view
        // takes the tap.
        trans hint = Robolectric.buildActivity(trans2.class).setup().get();
        hint.findViewById(IdRes.toastRoot).performClick();
        assertTrue(hint.isFinishing());
    }
}
