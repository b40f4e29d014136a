// Stand-in for the video editing library's OnEditorListener: how an edit ends.
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
