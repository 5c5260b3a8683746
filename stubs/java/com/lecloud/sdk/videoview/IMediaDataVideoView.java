/*
 * Stand-in for the LeCloud player SDK (com.lecloud.sdk; no registry serves it): the video view
 * interface the app drives.
 */
package com.lecloud.sdk.videoview;

import android.content.res.Configuration;
import android.os.Bundle;

public interface IMediaDataVideoView {

    void setDataSource(Bundle bundle);

    void setVideoViewListener(VideoViewListener listener);

    void onStart();

    void onResume();

    void onPause();

    void onDestroy();

    void onConfigurationChanged(Configuration newConfig);
}
