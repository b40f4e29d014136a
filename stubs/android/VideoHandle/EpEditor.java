// Stand-in for the video editing library's EpEditor. It has no video encoder, so every edit reports failure.
package VideoHandle;

public class EpEditor {
    public static class OutputOption {
        public OutputOption(String outPath) {
        }
    }

    public static void exec(EpVideo video, OutputOption output, OnEditorListener listener) {
        listener.onFailure();
    }
}
