package xg.com.xnoption.ui.callback;

import org.json.JSONObject;

/**
 * 请求回调接口;
 */
public interface UIDataListener {

    /** 请求成功回调 */
    void onSuccessResponse(JSONObject jsonObject);

    /** 请求失败回调 */
    void onErrorResponse(String message, int state);

}
