/* Stand-in for the PLDroid player: the stream is open and ready */
package com.pili.pldroid.player;

public interface PLOnPreparedListener {
    void onPrepared(int preparedTime);
}
