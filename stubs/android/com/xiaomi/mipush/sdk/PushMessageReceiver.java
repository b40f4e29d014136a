// Stand-in for the Xiaomi push SDK's PushMessageReceiver: the app's receiver for action com.xiaomi.mipush.RECEIVE_MESSAGE.
// A broadcast carries either a MiPushCommandMessage under EXTRA_COMMAND (sent by MiPushClient) or a MiPushMessage under
// EXTRA_MESSAGE with EXTRA_EVENT "arrived", "clicked" or "passthrough" (what the push service would deliver).
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A command goes to onReceiveRegisterResult (register only) and then onCommandResult. A message is
 * routed by its event, where a missing or unknown event counts as pass-through. onReceiveMessage
 * is never called here.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String EXTRA_COMMAND = "mipush_command";
    public static final String EXTRA_MESSAGE = "mipush_message";
    public static final String EXTRA_EVENT = "mipush_event";

    @Override
    public final void onReceive(Context context, Intent intent) {
        MiPushCommandMessage command = (MiPushCommandMessage) intent.getSerializableExtra(EXTRA_COMMAND);
        if (command != null) {
            if (MiPushClient.COMMAND_REGISTER.equals(command.getCommand())) {
                onReceiveRegisterResult(context, command);
            }
            onCommandResult(context, command);
        }
        MiPushMessage message = (MiPushMessage) intent.getSerializableExtra(EXTRA_MESSAGE);
        if (message != null) {
            String event = intent.getStringExtra(EXTRA_EVENT);
            if ("arrived".equals(event)) {
                onNotificationMessageArrived(context, message);
            } else if ("clicked".equals(event)) {
                onNotificationMessageClicked(context, message);
            } else {
                onReceivePassThroughMessage(context, message);
            }
        }
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveMessage(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }
}
