/*
 * Broadcast receiver that starts the BildirimServis service whenever it receives a broadcast.
 */
package com.braravik.chiefofknights;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, BildirimServis.class));
    }

}
