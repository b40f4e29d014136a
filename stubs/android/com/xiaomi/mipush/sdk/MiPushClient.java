// Stand-in for the Xiaomi push SDK's MiPushClient: registration, alias and topic kept on the device, each command
// answered to the app's PushMessageReceiver by a broadcast, as the push service would.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Registration happens only on the device: a random id is kept in shared preferences, and each
 * result returns as a broadcast to the app's own receiver, not from the push service; category
 * arguments are ignored.
 */
public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ALIAS = "set-alias";
    public static final String COMMAND_SUBSCRIBE_TOPIC = "subscribe-topic";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mipush", Context.MODE_PRIVATE);
    }

    public static void registerPush(Context context, String appId, String appKey) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            answer(context, new MiPushCommandMessage(COMMAND_REGISTER, 1, "app id or app key missing"));
            return;
        }
        if (getRegId(context) == null) {
            prefs(context).edit().putString("regId", UUID.randomUUID().toString()).apply();
        }
        answer(context, new MiPushCommandMessage(COMMAND_REGISTER, 0, null));
    }

    public static String getRegId(Context context) {
        return prefs(context).getString("regId", null);
    }

    public static void setAlias(Context context, String alias, String category) {
        store(context, COMMAND_SET_ALIAS, "alias", alias);
    }

    public static void subscribe(Context context, String topic, String category) {
        store(context, COMMAND_SUBSCRIBE_TOPIC, "topic", topic);
    }

    private static void store(Context context, String command, String key, String value) {
        if (getRegId(context) == null) {
            answer(context, new MiPushCommandMessage(command, 1, "not registered"));
            return;
        }
        prefs(context).edit().putString(key, value).apply();
        answer(context, new MiPushCommandMessage(command, 0, null));
    }

    private static void answer(Context context, MiPushCommandMessage message) {
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_COMMAND, message);
        context.sendBroadcast(intent);
    }
}
