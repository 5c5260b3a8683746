/*
 * Stand-in for the fork's JCVideoPlayerStandard (see JCVideoPlayer): the thumbnail with a start
 * button and a title bar over it; playing hides the thumbnail and shows the full-screen button.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Plays nothing, and builds its views in code instead of inflating the library's layout.
 */
public class JCVideoPlayerStandard extends JCVideoPlayer {

    public ImageView thumbImageView;
    private TextView titleTextView;
    private ImageView startButton;
    private ImageView fullscreenButton;

    public JCVideoPlayerStandard(Context context) {
        super(context);
        init(context);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setSingleLine();
        addView(titleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playing) {
                    // Tapping start while playing releases the player and brings the thumbnail
                    // back, whereas the library pauses and keeps the current frame.
                    release();
                } else {
                    startVideo();
                }
            }
        });
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only sets the static flag O, and only while playing; the library instead moves
                // playback into a full-screen window.
                startWindowFullscreen();
            }
        });
        onStateChanged();
    }

    @Override
    public boolean setUp(String url, int screen, Object... objects) {
        boolean changed = super.setUp(url, screen, objects);
        if (changed) {
            titleTextView.setText(objects.length > 0 && objects[0] != null ? objects[0].toString() : "");
        }
        return changed;
    }

    @Override
    protected void onStateChanged() {
        if (thumbImageView == null) {
            return;
        }
        thumbImageView.setVisibility(playing ? View.GONE : View.VISIBLE);
        startButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        fullscreenButton.setVisibility(playing ? View.VISIBLE : View.GONE);
    }

    /** The fork's switch for the title bar's dark background. */
    public void setTopLayoutBG(boolean shown) {
        titleTextView.setBackgroundColor(shown ? 0x66000000 : Color.TRANSPARENT);
    }
}
