/* Stand-in for the Hyphenate chat service: error raised by a chat call */
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    /**
     * The code survives only inside the message text, while Hyphenate's exception also returns it
     * from getErrorCode.
     */
    public HyphenateException(int errorCode, String message) {
        super(errorCode + ": " + message);
    }
}
