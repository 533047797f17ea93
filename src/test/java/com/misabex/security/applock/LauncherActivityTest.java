/*
 * Checks where LauncherActivity sends the user, based on the stored lock setup, the lock type, and
 * the usage-access and overlay permissions. Each case builds a fresh activity and reads the first
 * activity it started, so a screen that starts nothing would fail with NullPointerException.
 */
package com.misabex.security.applock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.misabex.security.applock.lo.PatternWithFingerprint;
import com.misabex.security.applock.lo.PinWithFingerprint;
import com.misabex.security.applock.lock.view.InsertPatternActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent launch() {
        // setup() runs create, start and resume, so any start-up routing has already happened when
        // the intent is read.
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Lock type 1 leads to the pattern screen and 0 to the PIN screen, as the tests below show.
     * The two booleans grant or deny usage access and drawing over other apps.
     */
    private void setUp(int lockType, boolean usageAccess, boolean overlay) {
        app.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).edit()
                .putBoolean("LockSetup", true).putInt("LockType", lockType).commit();
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(),
                usageAccess ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
        ShadowSettings.setCanDrawOverlays(overlay);
    }

    @Test
    public void freshInstallStartsServiceSetsAlarmsAndAsksForPattern() {
        Intent next = launch();
        assertEquals(InsertPatternActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(lockServic.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(2, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
    }

    @Test
    public void setUpLockOpensItsLockScreenForThisApp() {
        setUp(1, true, true);
        Intent pattern = launch();
        assertEquals(PatternWithFingerprint.class.getName(), pattern.getComponent().getClassName());
        assertEquals(app.getPackageName(), pattern.getStringExtra("pkgname"));
        // Overwrites the earlier settings in place; the next launch builds a new activity, so it
        // reads the changed lock type.
        setUp(0, true, true);
        assertEquals(PinWithFingerprint.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void missingPermissionOpensSetup() {
        // Either missing permission on its own is enough to route to setup.
        setUp(1, false, true);
        assertEquals(ApplockSetupActivity.class.getName(), launch().getComponent().getClassName());
        setUp(1, true, false);
        assertEquals(ApplockSetupActivity.class.getName(), launch().getComponent().getClassName());
    }
}
