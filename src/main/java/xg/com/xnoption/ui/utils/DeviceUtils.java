/*
 * Returns a device identifier: the system ANDROID_ID or, when that is empty, a dash-free random
 * UUID created once and kept in preferences so later calls return the same value. It reads
 * CommonUtil's stored context, so CommonUtil.init must have run first.
 */
package xg.com.xnoption.ui.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceUtils {
    private static final String PREF_DEVICE_ID = "pref_device_id";

    /**
     * 设备唯一标识: ANDROID_ID, 取不到时用首次生成并保存的 UUID
     */
    public static String getUniqueID() {
        Context ctx = CommonUtil.getContext();
        String id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = PrefUtils.getString(ctx, PREF_DEVICE_ID, null);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
                PrefUtils.putString(ctx, PREF_DEVICE_ID, id);
            }
        }
        return id;
    }
}
