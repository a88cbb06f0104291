/* Stand-in for the PLDroid player: end of playback */
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}
