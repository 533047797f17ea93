package app.lock;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

/**
 * Whether the user has granted this app usage access, which lets it see the app in front.
 */
public abstract class UsageAccess {

    public static boolean isGranted(Context context) {
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }
}
