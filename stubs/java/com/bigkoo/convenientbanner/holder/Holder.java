/* Replacement for ConvenientBanner: one banner page, made by a CBViewHolderCreator and filled per position. */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
