/*
 * Drives lockServic by feeding usage events to Robolectric's UsageStatsManager and advancing the
 * main looper, then checks what appears. A pattern lock shows an overlay window, a PIN lock starts
 * a PIN activity, and unlocked or unlisted apps get nothing. The per-app flag, keyed by the
 * package name plus "screen", is false while an app stays unlocked and is set back to true when
 * another app comes to the front. The alarm receiver is checked to start the service and schedule
 * one alarm.
 */
package com.misabex.security.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.WindowManager;

import com.misabex.security.applock.lo.PinWithFingerprint;
import com.misabex.security.applock.rec.RepeaterReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

import app.lock.LockedAppStore;
import app.lock2.LockOverlayView;

@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);

    @Before
    public void startService() {
        // lockShowing is static, so it is cleared before each case to keep an overlay from an
        // earlier case from counting.
        LockOverlayView.lockShowing = false;
        new LockedAppStore().addLockedApp(app, "com.example.mail");
        // Only onCreate runs here; activities started during creation are cleared, so each case
        // sees only those its events cause.
        Robolectric.buildService(lockServic.class).create();
        shadowOf(app).clearNextStartedActivities();
    }

    /**
     * Starts 30 seconds in the past, with one second added per event. The first event is 29
     * seconds old and even the third in a case is 27 seconds old.
     */
    private long eventTime = System.currentTimeMillis() - 30 * 1000;

    private void bringToFront(String packageName) {
        UsageStatsManager usageStats = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        // the service reads the wall clock; each event comes a second after the one before
        eventTime += 1000;
        shadowOf(usageStats).addEvent(packageName, eventTime,
                UsageEvents.Event.MOVE_TO_FOREGROUND);
        // Advancing the main looper one second lets work the service has posted for that span run
        // and see the new event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private int overlays() {
        WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        // Counts the views added through the WindowManager, which is how an overlay shows up.
        return ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews().size();
    }

    @Test
    public void lockedAppGetsTheOverlayForPattern() {
        prefs.edit().putInt("LockType", 1).commit();
        bringToFront("com.example.mail");
        assertEquals(1, overlays());
        assertTrue(LockOverlayView.lockShowing);
    }

    @Test
    public void lockedAppGetsThePinScreenForPin() {
        prefs.edit().putInt("LockType", 0).commit();
        bringToFront("com.example.mail");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PinWithFingerprint.class.getName(), next.getComponent().getClassName());
        assertEquals("com.example.mail", next.getStringExtra("pkgname"));
    }

    @Test
    public void otherOrUnlockedAppsGetNothing() {
        // A false flag marks mail as already unlocked, and notes isn't locked at all, so neither
        // event may start anything.
        prefs.edit().putInt("LockType", 0).putBoolean("com.example.mail" + "screen", false).commit();
        bringToFront("com.example.notes");
        bringToFront("com.example.mail");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void leavingTheAppLocksItAgain() {
        prefs.edit().putInt("LockType", 0).putBoolean("com.example.mail" + "screen", false).commit();
        bringToFront("com.example.mail");
        // Switching to another app resets mail's flag to true, so the third event brings the PIN
        // screen back.
        bringToFront("com.example.launcher");
        assertTrue(prefs.getBoolean("com.example.mail" + "screen", false));
        bringToFront("com.example.mail");
        assertEquals(PinWithFingerprint.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void receiverStartsTheServiceAndSchedulesItsNextAlarm() {
        // getNextStartedService removes one intent per call, so the empty loop drains any services
        // started earlier.
        while (shadowOf(app).getNextStartedService() != null) {
            // drop what came before
        }
        new RepeaterReceiver().onReceive(app, new Intent());
        assertEquals(lockServic.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Exactly one alarm is pending after the receiver runs.
        assertEquals(1, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
    }
}
