package xg.com.xnoption.ui.update;

/**
 * @Description: failure listener
 */
public interface OnFailureListener {

    /**
     * A single callback that carries the UpdateError describing the failure.
     */
    void onFailure(UpdateError t);
}
