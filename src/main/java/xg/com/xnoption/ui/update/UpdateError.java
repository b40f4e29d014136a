package xg.com.xnoption.ui.update;

/**
 * @Description: 检查或下载更新时的错误
 */
public class UpdateError extends Exception {

    public static final int CHECK_NETWORK = 2001;
    public static final int CHECK_PARSE = 2002;
    public static final int DOWNLOAD_NETWORK = 3001;

    public final int code;

    public UpdateError(int code, String message) {
        super(message);
        this.code = code;
    }
}
