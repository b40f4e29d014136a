/*
 * Callback reporting an update's success, or failure with message and state.
 */
package xg.com.xnoption.ui.callback;

/**
 * 更新结果回调
 */
public interface UpdateListener {

    void onSuccess();

    void onError(String message, int state);

}
