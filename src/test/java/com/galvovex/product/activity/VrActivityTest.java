/*
 * Checks that VrActivity decodes its URL extra, where %2F becomes / and + becomes a space, then
 * prepares and plays that address and hides its progress view.
 */
package com.galvovex.product.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.galvovex.product.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** VR screen: the URL-encoded address it is handed is decoded, prepared and played, and the spinner goes. */
@RunWith(RobolectricTestRunner.class)
public class VrActivityTest {

    @Test
    public void playsTheDecodedAddressOncePrepared() {
        String url = "http://media.example/videos/vr 360.mp4";
        // ShadowMediaPlayer accepts only data sources registered beforehand. This one lasts 60000
        // ms and prepares with no delay, and it must match the decoded address exactly, space
        // included.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        VrActivity vr = Robolectric.buildActivity(VrActivity.class,
                new Intent().putExtra("URL", "http%3A%2F%2Fmedia.example%2Fvideos%2Fvr+360.mp4")).setup().visible().get();
        // Idling delivers the prepared callback, after which playback starts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(vr.isPlaying());
        assertEquals(View.GONE, vr.findViewById(R.id.progress).getVisibility());
    }
}
