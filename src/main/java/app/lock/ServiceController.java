/*
 * Wraps service starting, running-service checks and restart alarms behind one lazily created
 * singleton. Callers must call init with a Context before any other method, because each public
 * method runs ensureContext and throws otherwise. The stored Context is kept for the life of the
 * singleton and is replaced by each later init call.
 */
package app.lock;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.misabex.security.applock.rec.RepeaterReceiver;
import com.misabex.security.applock.rec.ServiceRestartedReciver;

public class ServiceController {

	private static ServiceController instance;

	private Context context;

	public static ServiceController getInstance() {
		if (instance == null) {
			instance = new ServiceController();
		}
		return instance;
	}

	private ServiceController() {
		// Hidding default const.
	}

	public ServiceController init(Context context) {
		this.context = context;
		return this;
	}

	private void ensureContext() {
		if (context == null) {
			throw new RuntimeException("Context can not be null: Initialize context first");
		}
	}

	/**
	 * Compares fully qualified class names against every entry the ActivityManager reports and
	 * returns true on the first match.
	 */
	public boolean isServiceRunning(Class<?> serviceClass) {
		ensureContext();

		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceClass.getName().equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	public void startServiceCompat(Class<?> serviceClass) {
		ensureContext();

		// From API 26 the platform expects a service started this way to call startForeground
		// shortly after it starts.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			startForegroundServiceCompat(serviceClass);
		} else {
			context.startService(new Intent(context, serviceClass));
		}
	}

	private void startForegroundServiceCompat(Class<?> serviceClass) {
		context.startForegroundService(new Intent(context, serviceClass));
	}

	public void scheduleRestartAlarm() {
		ensureContext();

		// A one-shot alarm to ServiceRestartedReciver fires about 15 s (1000 * 15 = 15000 ms) from
		// now; the repeater alarm set below fires about 30 s from now.
		Intent broadCastIntent = new Intent(context, ServiceRestartedReciver.class);
		// Request codes 54321 and 84794 keep the two PendingIntents distinct, so rescheduling with
		// the same code replaces the pending alarm instead of adding a second one.
		PendingIntent pendingReceviedIntent = PendingIntent.getBroadcast(
			context, 54321, broadCastIntent, PendingIntent.FLAG_IMMUTABLE
		);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(
			AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1000 * 15, pendingReceviedIntent
		);

		scheduleRepeaterAlarm();
	}

	public void scheduleRepeaterAlarm() {
		ensureContext();

		Intent broadCastIntent = new Intent(context, RepeaterReceiver.class);
		PendingIntent pendingReceviedIntent = PendingIntent.getBroadcast(
			context, 84794, broadCastIntent, PendingIntent.FLAG_IMMUTABLE
		);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(
			AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1000 * 30, pendingReceviedIntent
		);
	}

}
