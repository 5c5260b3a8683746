/*
 * Stand-in for PLDroidPlayer (com.pili.pldroid.player, vendor jar, not served).
 */
package com.pili.pldroid.player;

public interface PLOnCompletionListener {

    void onCompletion();
}
