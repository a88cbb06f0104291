/* Stand-in for the Hyphenate chat service: the content of a message */
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
