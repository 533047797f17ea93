/*
 * Acts as the app's entry router. It first makes sure lockServic is running and schedules a
 * restart alarm through ServiceController, then reads LockSetup from MyPreferences. Before setup
 * it sends the user to InsertPatternActivity; after setup it checks overlay and usage-stats
 * permission, plus app op 10021 on the matching manufacturer, and opens either the stored lock
 * screen or ApplockSetupActivity. Every branch finishes this activity.
 */
package com.misabex.security.applock;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;

import com.misabex.security.applock.lo.PatternWithFingerprint;
import com.misabex.security.applock.lo.PinWithFingerprint;
import com.misabex.security.applock.lock.view.InsertPatternActivity;

import java.lang.reflect.Method;

import app.lock.AnimRes;
import app.lock.ServiceController;

public class LauncherActivity extends androidx.appcompat.app.AppCompatActivity {

    private SharedPreferences preferences;

    /**
     * Same reflective check as in ApplockSetupActivity: MODE_ALLOWED, or any exception during the
     * check, gives true.
     */
    public static boolean isAutoStartAllowed(Context context) {
        int mode;
        try {
            AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Method op = ops.getClass().getMethod("checkOpNoThrow", int.class, int.class, String.class);
            mode = (Integer) op.invoke(ops, 10021, Process.myUid(), context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }

        return mode == AppOpsManager.MODE_ALLOWED;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The service start and the restart alarm run on every launch, before the setup flag or
        // any permission is checked, so they happen on the first run as well.
        if (!ServiceController.getInstance().init(MyApplication.getContext()).isServiceRunning(lockServic.class)) {
            ServiceController.getInstance().init(MyApplication.getContext()).startServiceCompat(lockServic.class);
        }
        ServiceController.getInstance().init(MyApplication.getContext()).scheduleRestartAlarm();

        preferences = getApplication().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);

        if (preferences.getBoolean("LockSetup", false)) {
            if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
                // Any missing permission sends the user to ApplockSetupActivity, whose
                // proceedIfPermitted then opens MainActivity rather than a lock screen.
                if (Settings.canDrawOverlays(this) && hasUsageStatsPermission() && isAutoStartAllowed(this)) {
                    openLockScreen();

                } else {
                    startActivity(new Intent(getApplicationContext(), ApplockSetupActivity.class));
                    finish();
                    overridePendingTransition(AnimRes.enter, AnimRes.exit);
                }
            } else {
                if (Settings.canDrawOverlays(this) && hasUsageStatsPermission()) {
                    openLockScreen();

                } else {
                    startActivity(new Intent(getApplicationContext(), ApplockSetupActivity.class));
                    finish();
                    overridePendingTransition(AnimRes.enter, AnimRes.exit);
                }
            }

        } else {
            startActivity(new Intent(getApplicationContext(), InsertPatternActivity.class));
            finish();
            overridePendingTransition(AnimRes.enter, AnimRes.exit);
        }
    }

    /**
     * Same usage-stats check as in ApplockSetupActivity: only MODE_ALLOWED for this package's uid
     * counts as granted.
     */
    private boolean hasUsageStatsPermission() {
        boolean granted = false;
        try {
            PackageManager packageManager = getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    applicationInfo.uid, applicationInfo.packageName);
            granted = (mode == AppOpsManager.MODE_ALLOWED);
        } catch (PackageManager.NameNotFoundException e) {
            granted = false;
        }
        return granted;
    }

    /**
     * LockType 1 opens PatternWithFingerprint and 0 opens PinWithFingerprint, each with this
     * package name under pkgname. A missing key reads as 6, and 6 or any other value starts
     * nothing, yet this activity still finishes. For example, with LockType unset, neither branch
     * runs and the app closes without opening another screen.
     */
    void openLockScreen() {
        if (preferences.getInt("LockType", 6) == 1) {
            Intent lockMethodIntent = new Intent(getApplicationContext(), PatternWithFingerprint.class);
            lockMethodIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // CLEAR_TOP brings an existing instance of the lock activity forward and removes
            // anything above it, instead of stacking a second copy.
            lockMethodIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            lockMethodIntent.putExtra("pkgname", getPackageName());
            startActivity(lockMethodIntent);
        } else if (preferences.getInt("LockType", 6) == 0) {
            Intent lockMethodIntent = new Intent(getApplicationContext(), PinWithFingerprint.class);
            lockMethodIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            lockMethodIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            lockMethodIntent.putExtra("pkgname", getPackageName());
            startActivity(lockMethodIntent);
        }
        finish();
        overridePendingTransition(AnimRes.enter, AnimRes.exit);
    }
}
