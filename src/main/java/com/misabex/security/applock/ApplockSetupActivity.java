/*
 * Walks the user through granting the permissions the lock needs, with one button per missing
 * permission that is hidden once that permission is granted. onCreate asks for read-storage access
 * and wires the three buttons to open the matching system settings screens under their request
 * codes. onResume re-checks usage access, overlay permission and, on one manufacturer, app op
 * 10021, and sets each button's visibility. When a settings screen returns, onActivityResult calls
 * proceedIfPermitted, which opens MainActivity and finishes only once every required check passes.
 */
package com.misabex.security.applock;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;

import java.lang.reflect.Method;

import app.lock.AnimRes;
import app.lock.IdRes;
import app.lock.LayoutRes;
import app.lock.UsageAccess;

public class ApplockSetupActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Request codes passed to requestPermissions or startActivityForResult;
     * onRequestPermissionsResult matches 23 and onActivityResult matches 1, 2 and 21, so the three
     * activity codes must stay distinct from each other.
     */
    private final int storageRequestCode = 23;
    private final int usageRequestCode = 1;
    private final int overlayRequestCode = 2;
    private final int miuiRequestCode = 21;
    private Button usageAccessButton;
    private Button overlayButton;
    private Button miuiPermissionButton;

    /**
     * Reads app op 10021 for this process's uid and package by looking up the int-op overload of
     * checkOpNoThrow by name and invoking it reflectively. Returns true when the mode is
     * MODE_ALLOWED, and also returns true when any exception is thrown by the lookup, the invoke
     * or the unboxing.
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
        setContentView(LayoutRes.applockSetup);
        // Storage access is requested as soon as the screen is created, before any button is
        // pressed; each click handler below asks again if it is still missing.
        requestStoragePermission();

        // onResume and proceedIfPermitted both read these buttons, so they must be assigned here;
        // onResume always follows onCreate in the lifecycle.
        usageAccessButton = findViewById(IdRes.actionButton);
        overlayButton = findViewById(IdRes.overlayButton);
        miuiPermissionButton = findViewById(IdRes.autostartButton);

        //enable usage stats permission
        usageAccessButton.setOnClickListener(v -> {
            if (!hasStoragePermission()) {
                requestStoragePermission();
            }

            if (!hasUsageStatsPermission()) {
                // The result comes back through onActivityResult under usageRequestCode, which
                // calls proceedIfPermitted. Right after the settings screen launches, API levels
                // above P start the trans activity on top of it, while P and below show the custom
                // usage toast instead.
                startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), usageRequestCode);
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    startActivity(new Intent(getApplicationContext(), trans.class));
                } else {
                    showUsageToast();
                }
            }
        });

        // enable draw over others permission
        overlayButton.setOnClickListener(v -> {

                    if (!hasStoragePermission()) {
                        requestStoragePermission();
                    }

                    // If overlay permission is already granted, this goes straight to MainActivity
                    // without re-checking usage access; otherwise the overlay settings screen for
                    // this package opens, and its return is handled by proceedIfPermitted.
                    if (!Settings.canDrawOverlays(ApplockSetupActivity.this)) {
                        startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + ApplockSetupActivity.this.getPackageName())), overlayRequestCode);
                    } else {
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                        finish();
                        overridePendingTransition(AnimRes.enter, AnimRes.exit);
                    }

                }
        );


        //miui auto start enabling
        miuiPermissionButton.setOnClickListener(v -> {
            // Targets a permission editor by explicit package and class name and passes this app's
            // package under extra_pkgname. The button is visible only when onResume matches the
            // manufacturer string, so on other devices this handler cannot be reached.
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", getPackageName());

            startActivityForResult(intent, miuiRequestCode);
            // Same split as the usage button: trans2 opens on API levels above P, and the
            // permission toast is shown on P and below.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                startActivity(new Intent(getApplicationContext(), trans2.class));
            } else {
                showPermissionToast();
            }
        });

    }

    // result of the storage permission request
    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions,
                                           final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case storageRequestCode:
                // The length check skips an empty grantResults array, which the platform delivers
                // when a permission request is interrupted.
                if (grantResults.length > 0) {
                    int storePermission = grantResults[0];
                }
                break;
        }
    }

    private boolean hasStoragePermission() {
        return (androidx.core.content.ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        );
    }

    /**
     * Looks up this package's uid through PackageManager and asks AppOpsManager for the
     * usage-stats op mode. Only MODE_ALLOWED counts, so MODE_DEFAULT or MODE_IGNORED read as not
     * granted, and a NameNotFoundException for the app's own package yields false.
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
     * Requests READ_EXTERNAL_STORAGE under storageRequestCode; the answer arrives in
     * onRequestPermissionsResult.
     */
    private void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
        )) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    storageRequestCode
            );
        } else {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    storageRequestCode
            );
        }
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, including when a settings screen closes, so each
        // button shows only while its permission is still missing.
        if (hasUsageStatsPermission()) {
            usageAccessButton.setVisibility(View.GONE);
        } else {
            usageAccessButton.setVisibility(View.VISIBLE);
        }

        if (!Settings.canDrawOverlays(this)) {
            overlayButton.setVisibility(View.VISIBLE);
        } else {
            overlayButton.setVisibility(View.GONE);
        }

        // The third button applies only when Build.MANUFACTURER matches the vendor string,
        // compared without regard to case; on every other device it stays hidden. Because
        // isAutoStartAllowed returns true when its reflective check throws, a failed check also
        // hides it.
        if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            if (isAutoStartAllowed(this)) {
                miuiPermissionButton.setVisibility(View.GONE);
            } else {
                miuiPermissionButton.setVisibility(View.VISIBLE);
            }
        } else {
            miuiPermissionButton.setVisibility(View.GONE);
        }
        super.onResume();
    }


    /**
     * Opens MainActivity only when usage access (checked through UsageAccess.isGranted), overlay
     * permission and, on the matching manufacturer, app op 10021 are all granted, hiding each
     * satisfied button along the way. If any check fails it returns and the user stays here. For
     * example, with usage granted but overlay denied, only the usage button is hidden and nothing
     * is started.
     */
    void proceedIfPermitted() {
        if (UsageAccess.isGranted(this)) {
            usageAccessButton.setVisibility(View.GONE);
            if (Settings.canDrawOverlays(this)) {
                overlayButton.setVisibility(View.GONE);
                if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
                    if (isAutoStartAllowed(this)) {
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                        finish();
                        overridePendingTransition(AnimRes.enter, AnimRes.exit);
                    }
                } else {
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    finish();
                    overridePendingTransition(AnimRes.enter, AnimRes.exit);
                }

            }
        }
    }

    /**
     * Inflates the usage toast layout against the toastRoot view, turns its switch on, and shows
     * it as a full-width long-duration Toast at the bottom of the screen.
     */
    void showUsageToast() {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(LayoutRes.usageToast, findViewById(IdRes.toastRoot));
        ImageView arrow = view.findViewById(IdRes.toastImage);
        ((SwitchCompat) view.findViewById(IdRes.toastSwitch)).setChecked(true);

        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
    }

    /**
     * Same Toast setup as showUsageToast, but built from the permission toast layout.
     */
    void showPermissionToast() {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(LayoutRes.permissionToast, findViewById(IdRes.toastRoot));
        ((SwitchCompat) view.findViewById(IdRes.toastSwitch)).setChecked(true);

        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is never consulted; proceedIfPermitted reads the grant state directly, so
        // backing out of a settings screen without granting simply leaves the user on this screen.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == usageRequestCode) {
            proceedIfPermitted();
        }
        if (requestCode == overlayRequestCode) {
            proceedIfPermitted();
        }
        if (requestCode == miuiRequestCode) {
            proceedIfPermitted();
        }
    }
}
