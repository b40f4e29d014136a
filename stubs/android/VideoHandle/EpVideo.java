// Stand-in for the video editing library's EpVideo: the source video of an edit.
package VideoHandle;

public class EpVideo {
    private final String videoPath;

    public EpVideo(String videoPath) {
        this.videoPath = videoPath;
    }

    /** Asks for duration seconds from start; EpEditor here cannot cut, so nothing is kept. */
    public EpVideo clip(float start, float duration) {
        return this;
    }
}
