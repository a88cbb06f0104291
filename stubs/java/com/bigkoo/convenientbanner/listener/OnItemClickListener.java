/* Replacement for ConvenientBanner: called with the position of the tapped banner page. */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
