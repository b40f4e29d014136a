/*
 * Checked exception that carries the user-facing message of a failed update check, parse or
 * download.
 */
package xg.com.xnoption.ui.update;

/**
 * @Description: 检查或下载更新时的错误
 */
public class UpdateError extends Exception {

    public UpdateError(String message) {
        super(message);
    }
}
