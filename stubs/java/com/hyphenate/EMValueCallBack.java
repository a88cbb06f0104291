/* Stand-in for the Hyphenate chat service: result of a call that answers a value */
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
