/*
 * Asks ServiceController whether lockServic is running and starts it only when it is not, so
 * repeated broadcasts don't start it twice. RepeaterReceiver runs this step before scheduling
 * itself again.
 */
package com.misabex.security.applock.rec;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.misabex.security.applock.lockServic;

import app.lock.ServiceController;

/**
 * Restart alarm: starts lockServic again when the system has stopped it.
 */
public class ServiceRestartedReciver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ServiceController controller = ServiceController.getInstance().init(context.getApplicationContext());
        if (!controller.isServiceRunning(lockServic.class)) {
            controller.startServiceCompat(lockServic.class);
        }
    }
}
