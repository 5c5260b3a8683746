/*
 * Stand-in for PLDroidPlayer (com.pili.pldroid.player, vendor jar, not served).
 */
package com.pili.pldroid.player;

public interface PLOnInfoListener {

    void onInfo(int what, int extra);
}
