/*
 * Reports configuration update success, or failure with a message and state code.
 */
package xg.com.xnoption.ui.callback;

public interface UpdateConfigListener {

    void onSuccessConfig();

    void onErrorConfig(String message, int state);

}
