/*
 * Runs as a foreground service that checks every half second on the main thread which app was last
 * brought to the front. Work happens only when that app changes. The app that left, if it is
 * locked, gets its "<package>screen" flag set true. The new app, if it is locked and its flag is
 * not false, gets a lock screen. LockType 1 adds a LockOverlayView window unless one is showing;
 * any other value starts PinWithFingerprint in a new task.
 */
package com.misabex.security.applock;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.WindowManager;

import androidx.core.app.NotificationCompat;

import com.misabex.security.applock.lo.PinWithFingerprint;

import java.util.ArrayList;

import app.lock.LockedAppStore;
import app.lock.R;
import app.lock2.LockOverlayView;

/**
 * Foreground service that watches which app is in front and covers each locked one with its
 * lock screen: the pattern overlay for LockType 1, PinWithFingerprint otherwise.
 */
public class lockServic extends Service {

    /**
     * Polling period in milliseconds; each run schedules the next one after this delay.
     */
    private static final long CHECK_INTERVAL = 500;
    private static final String CHANNEL = "lock";

    /**
     * Bound to the main looper, so the checks, the preference writes and the overlay construction
     * all run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            checkForegroundApp();
            handler.postDelayed(this, CHECK_INTERVAL);
        }
    };
    /**
     * The package seen on the previous check; it is null until the first one, so the first app
     * seen counts as a change.
     */
    private String foregroundPackage;

    @Override
    public void onCreate() {
        super.onCreate();
        // Started with startForegroundService from Android O on: go to the foreground at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.drawable.locked)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.service_running))
                .build();
        // The id is nonzero, as startForeground requires.
        startForeground(1, notification);
        handler.post(check);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Sticky: the system recreates the service after killing it, possibly with a null intent,
        // which this method never reads.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Removing the callback ends the self-rescheduling loop.
        handler.removeCallbacks(check);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    void checkForegroundApp() {
        String now = lastForegroundPackage();
        // If there was no foreground event in the last minute, or the app is the same as before,
        // nothing happens, so a locked app stays open while it stays in front.
        if (now == null || now.equals(foregroundPackage)) {
            return;
        }
        SharedPreferences preferences = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        ArrayList<String> lockedApps = new LockedAppStore().getLockedApps(this);
        // A null from the store counts as no locked apps.
        if (lockedApps == null) {
            lockedApps = new ArrayList<>();
        }
        // The app that left asks again next time
        if (lockedApps.contains(foregroundPackage)) {
            // commit writes synchronously.
            preferences.edit().putBoolean(foregroundPackage + "screen", true).commit();
        }
        foregroundPackage = now;
        // Only a stored false under "<package>screen" skips the lock; an unset flag counts as
        // true.
        if (lockedApps.contains(now) && preferences.getBoolean(now + "screen", true)) {
            lock(now, preferences);
        }
    }

    private void lock(String packageName, SharedPreferences preferences) {
        // With no LockType stored, the default 6 is not 1, so the PIN screen is used.
        if (preferences.getInt("LockType", 6) == 1) {
            // The static flag keeps a second overlay from stacking while one is up.
            if (!LockOverlayView.lockShowing) {
                WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                // A full-screen translucent window of type TYPE_APPLICATION_OVERLAY from Android O
                // on and TYPE_PHONE before.
                WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                                : WindowManager.LayoutParams.TYPE_PHONE,
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
                new LockOverlayView(this, windowManager, params, packageName);
            }
        } else {
            Intent intent = new Intent(this, PinWithFingerprint.class);
            // Required to start an activity from a service context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("pkgname", packageName);
            startActivity(intent);
        }
    }

    /**
     * The package of the last app that came to the front in the past minute, or null.
     */
    private String lastForegroundPackage() {
        UsageStatsManager usageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        // Looks back 60 000 ms. If the current app came to the front earlier than that, the result
        // is null and the check does nothing.
        UsageEvents events = usageStatsManager.queryEvents(now - 60 * 1000, now);
        UsageEvents.Event event = new UsageEvents.Event();
        String packageName = null;
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            // Events come oldest first, so the last MOVE_TO_FOREGROUND wins, e.g. A then B in the
            // window gives B.
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                packageName = event.getPackageName();
            }
        }
        return packageName;
    }
}
