package net.raltatia.category_notes.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.PhotoBackup;
import unnamed.ReceiverTask;

public final class ReceiverDismissed extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The byte 1 sets this receiver apart from ReceiverBoot (0) and ReceiverReplaced (2).
        PhotoBackup.runAsync(this, new ReceiverTask(intent, context, null, (byte) 1));
    }
}
