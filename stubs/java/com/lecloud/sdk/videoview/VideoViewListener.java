/*
 * Stand-in for the LeCloud player SDK (com.lecloud.sdk; no registry serves it): the player's state
 * callback.
 */
package com.lecloud.sdk.videoview;

import android.os.Bundle;

public interface VideoViewListener {

    void onStateResult(int state, Bundle bundle);
}
