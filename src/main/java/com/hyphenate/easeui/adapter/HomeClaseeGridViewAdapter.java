/*
 * Splits one shared list of gift beans into pages of ten for a grid, with each adapter instance
 * showing a single page. It maps local positions to list indexes by adding page index times page
 * size. The first tap on a cell selects it, clears the selection on every other item in the whole
 * list and refreshes the grid. A second tap on the selected cell passes its bean to the registered
 * send listener. Selected cells show the constraintLayout2 panel with name and price, and the
 * others show constraintLayout1 with the price followed by "钻石".
 */
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.GiftBeans;

import java.util.List;

public class HomeClaseeGridViewAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    private List<GiftBeans> mDatas;
    /**每页显示的最大的数量**/
    private int mPageSize;
    /**
     * Zero-based page number, so local position 0 on page 2 reads list index 20.
     */
    private int mIndex;
    private onSendGiftListener onSendGiftListener;

    public HomeClaseeGridViewAdapter(Context context, List<GiftBeans> datas, int pageIndex) {
        mDatas = datas;
        mLayoutInflater = LayoutInflater.from(context);
        this.mIndex = pageIndex;
        mPageSize = 10;
    }

    /**
     * 获取当前页item的个数
     */
    @Override
    public int getCount() {

        // Full pages report mPageSize and the last page reports the remainder: with 25 items, page
        // 0 gives 25 > 10 → 10 and page 2 gives 25 > 30 false → 25 - 20 = 5, while exactly 20
        // items on page 1 gives 20 - 10 = 10.
        return mDatas.size() > (mIndex + 1) * mPageSize ? mPageSize : (mDatas.size() - mIndex * mPageSize);
    }

    @Override
    public GiftBeans getItem(int position) {
        // Adds the page offset so the position stays relative to this page.
        return mDatas.get(position + mIndex * mPageSize);
    }

    @Override
    public long getItemId(int position) {
        return position + mIndex * mPageSize;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Views are looked up once per inflated row and cached in a holder on the tag, and
        // recycled rows reuse that holder.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_gift_gridview, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.constraintLayout = (ConstraintLayout) convertView.findViewById(R.id.rl_parentview);
            viewHolder.constraintLayout1 = (ConstraintLayout) convertView.findViewById(R.id.constraintLayout1);
            viewHolder.img1 = (ImageView) convertView.findViewById(R.id.img1);
            viewHolder.count_price1 = (TextView) convertView.findViewById(R.id.count_price1);

            viewHolder.constraintLayout2 = (ConstraintLayout) convertView.findViewById(R.id.constraintLayout);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.img);
            viewHolder.count_price = (TextView) convertView.findViewById(R.id.count_price);
            viewHolder.liwu_name = (TextView) convertView.findViewById(R.id.liwu_name);
            viewHolder.tv_giving = (TextView) convertView.findViewById(R.id.tv_giving);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Absolute list index, which the click listener below also captures.
        int pos = position + mIndex * mPageSize;
        // Whatever these branches set is overwritten by the selection block below, which sets both
        // panels on every bind.
        if (mDatas.get(pos).getIs_running().equals("1")) {
            viewHolder.constraintLayout1.setVisibility(View.GONE);
        } else if (mDatas.get(pos).getIs_running().equals("2")) {
            viewHolder.constraintLayout2.setVisibility(View.VISIBLE);
        }

        // Both panels are set explicitly because recycled rows still carry the visibility from
        // their previous item.
        if (mDatas.get(pos).ischecked()) {
            viewHolder.constraintLayout1.setVisibility(View.GONE);
            viewHolder.constraintLayout2.setVisibility(View.VISIBLE);
        } else {
            viewHolder.constraintLayout1.setVisibility(View.VISIBLE);
            viewHolder.constraintLayout2.setVisibility(View.GONE);
        }
        viewHolder.liwu_name.setText(mDatas.get(pos).getName());
        viewHolder.count_price.setText(mDatas.get(pos).getPrice());
        viewHolder.count_price1.setText(mDatas.get(pos).getPrice() +"钻石");

        // The listener is replaced on every bind so it always refers to the item currently shown
        // in this row.
        viewHolder.constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDatas.get(pos).ischecked()) {
                    if (onSendGiftListener != null) {
                        onSendGiftListener.send(mDatas.get(pos));
                    }
                } else {
                    // Clears the flag across the entire list, not just this page, so at most one
                    // gift stays selected among all pages sharing the list. notifyDataSetChanged
                    // then redraws only this adapter's grid.
                    for (int i = 0; i < mDatas.size(); i++) {
                        if (i == pos) {
                            mDatas.get(i).setIschecked(true);
                        } else {
                            mDatas.get(i).setIschecked(false);
                        }
                    }
                    notifyDataSetChanged();
                }
            }
        });

        // The same image goes into both panels so it shows whichever one is visible, with Glide
        // caching it on disk.
        Glide.with(parent.getContext()).load(mDatas.get(pos).getImg()).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.img);
        Glide.with(parent.getContext()).load(mDatas.get(pos).getImg()).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.img1);

        return convertView;
    }

    class ViewHolder {
        public ImageView img,img1;
        public TextView count_price,count_price1;
        public TextView liwu_name;
        public TextView tv_giving;
        public ConstraintLayout constraintLayout;
        public ConstraintLayout constraintLayout1;
        public ConstraintLayout constraintLayout2;

    }

    /**
     * Called only when an already-selected cell is tapped, and if no listener is set, that tap
     * does nothing.
     */
    public interface onSendGiftListener {
        void send(GiftBeans data);
    }

    public void setOnSendGiftListener(HomeClaseeGridViewAdapter.onSendGiftListener onSendGiftListener) {
        this.onSendGiftListener = onSendGiftListener;
    }

}
