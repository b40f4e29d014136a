/*
 * Callback with one method, invoked when a permission request succeeds.
 */
package xg.com.xnoption.ui.callback;

public interface PermissionsCallBack {

    void onSuccess();

}
