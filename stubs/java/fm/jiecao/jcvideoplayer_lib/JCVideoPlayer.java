/*
 * Stand-in for the app's modified copy of JieCaoVideoPlayer (fm.jiecao.jcvideoplayer_lib). The
 * served 4.x/5.x builds lack the fork's static full-screen flag O and setTopLayoutBG, so the
 * library is treated as unserved: a plain player with no decoder. One player plays at a time;
 * the full-screen button sets O, and Back (backPress) leaves full screen first.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class JCVideoPlayer extends FrameLayout {

    /** The fork's "current screen is full screen" flag. */
    public static boolean O;

    private static JCVideoPlayer current;

    protected String url;
    protected boolean playing;

    public JCVideoPlayer(Context context) {
        super(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean setUp(String url, int screen, Object... objects) {
        if (url != null && url.equals(this.url)) {
            return false;
        }
        release();
        this.url = url;
        return true;
    }

    public void startVideo() {
        if (url == null) {
            return;
        }
        if (current != null && current != this) {
            current.release();
        }
        current = this;
        playing = true;
        onStateChanged();
    }

    public void release() {
        if (current == this) {
            current = null;
            O = false;
        }
        playing = false;
        onStateChanged();
    }

    protected void startWindowFullscreen() {
        if (playing) {
            O = true;
        }
    }

    protected abstract void onStateChanged();

    public static boolean backPress() {
        if (O) {
            O = false;
            return true;
        }
        return false;
    }

    public static void releaseAllVideos() {
        if (current != null) {
            current.release();
        }
        O = false;
    }
}
