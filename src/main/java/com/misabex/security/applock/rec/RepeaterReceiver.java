package com.misabex.security.applock.rec;

import android.content.Context;
import android.content.Intent;

import app.lock.ServiceController;

/**
 * Repeating alarm: restarts lockServic when needed, then schedules itself again.
 */
public class RepeaterReceiver extends ServiceRestartedReciver {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        ServiceController.getInstance().init(context.getApplicationContext()).scheduleRepeaterAlarm();
    }
}
