/*
 * Handles Xiaomi push SDK callbacks. Arriving notifications trigger a UIHelper call. Clicked
 * notifications have their content parsed as JSON, and the redirect_type value picks the page that
 * UIHelper opens. After a successful register command, the receiver sets an alias from
 * DeviceUtils.getUniqueID() and subscribes to a fixed topic; the results of those two commands
 * come back through onCommandResult, which logs each command. The pass-through, register-result
 * and receive-message callbacks only log.
 */
package xg.com.xnoption.ui.receiver;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.orhanobut.logger.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.json.JSONException;
import org.json.JSONObject;

import xg.com.xnoption.ui.utils.DeviceUtils;
import xg.com.xnoption.ui.utils.UIHelper;

//1.继承PushMessageReceiver
public class MiPushReceiver extends PushMessageReceiver {

    /**
     *    @description： 通知推送
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        super.onNotificationMessageArrived(context,miPushMessage);
        Logger.w("MiPushReceiver -- onNotificationMessageArrived" );
        UIHelper.sendUpdateNewMsgReceiver(context);
    }

    /**
     *    @description：通知点击
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        super.onNotificationMessageClicked(context,miPushMessage);
        Logger.w("MiPushReceiver -- onNotificationMessageClicked" );
        String type = "" ;
        // A null message returns before parsing, so neither the page nor the closing log line is
        // reached.
        if(miPushMessage == null){
            return ;
        }
        String result = miPushMessage.getContent();
        try {
            // Content that is not a JSON object throws JSONException, so no page is opened and
            // type stays empty in the log. A missing redirect_type key gives an empty string from
            // optString.
            JSONObject jsonObject = new JSONObject(result);
            type = jsonObject.optString("redirect_type");

            // 通知点击时不在Activity中，打开页面须带NEW_TASK
            UIHelper.showPushPage(new ContextWrapper(context) {
                @Override
                public void startActivity(Intent intent) {
                    // Every startActivity made through this wrapper gets FLAG_ACTIVITY_NEW_TASK
                    // added to its intent before the wrapped context starts it.
                    super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            },type);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.w("onNotificationMessageClicked--  type :"+type+"result:"+result);
        }
        Logger.w("onNotificationMessageClicked--  type :"+type+"result:"+result);
    }

    /**
     *  @description ： 消息推送
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        super.onReceivePassThroughMessage(context,miPushMessage);
        Logger.w("MiPushReceiver -- onReceivePassThroughMessage" );
    }

    /**
     *    @description：设备注册结果
     */
    @Override
    public void onReceiveRegisterResult(Context context,MiPushCommandMessage miPushCommandMessage){
        super.onReceiveRegisterResult(context,miPushCommandMessage);
        Logger.w("MiPushReceiver -- onReceiveRegisterResult" );
    }
    /**
     *   @description:接收消息
     */
    @Override
    public void onReceiveMessage(Context context, MiPushMessage message) {
        Logger.w("MiPushReceiver -- onReceiveMessage" );
    }

    /**
     * @description :  设置别名和标签
     */
    public void setXiaoMiUserTag(Context context) {
        // The alias is the device ID from DeviceUtils and the topic is a fixed string. Both calls
        // pass a null category, and their results arrive in onCommandResult as COMMAND_SET_ALIAS
        // and COMMAND_SUBSCRIBE_TOPIC.
        String userTag = DeviceUtils.getUniqueID();
        String topic = "0703";
        MiPushClient.setAlias(context, userTag, null);
        MiPushClient.subscribe(context,topic,null);
    }

    /**
     *  @description ： 客户端sdk运行指令结果
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        Logger.w("MiPushReceiver -- onCommandResult" );
        String command = miPushCommandMessage.getCommand();
        String log;
        // A result code of 0 counts as success for each known command. Only a successful register
        // goes on to set the alias and topic, so a failed register leaves both unset.
        if (MiPushClient.COMMAND_REGISTER.equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                log = "小米push注册成功";
                setXiaoMiUserTag(context);
            } else {
                log = "小米push注册失败";
            }
        } else if (MiPushClient.COMMAND_SET_ALIAS.equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                log = "设置别名成功";

            } else {
                log = "设置别名失败";
            }
        } else if (MiPushClient.COMMAND_SUBSCRIBE_TOPIC.equals(command)) {

            if (miPushCommandMessage.getResultCode() == 0L) {
                log = "设置标签成功";

            } else {
                log = "设置标签失败";
            }
        } else {
            // Commands other than register, alias and subscribe log the SDK's reason text instead
            // of a success or failure message.
            log = miPushCommandMessage.getReason();
        }

        Logger.w("onCommandResult" + log + "code :" +miPushCommandMessage.getResultCode());
    }
}
