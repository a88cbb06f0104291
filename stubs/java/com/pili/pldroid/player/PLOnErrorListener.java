/* Stand-in for the PLDroid player: a playback error (returns whether it was handled) */
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    boolean onError(int errorCode);
}
