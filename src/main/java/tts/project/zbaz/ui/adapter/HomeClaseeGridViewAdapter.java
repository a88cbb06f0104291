/*
 * Shows one page of a shared gift list as a grid of ten gifts per page. Each page-local position
 * maps to the absolute index mIndex * mPageSize + position. Every page adapter built on the same
 * list sees the same GiftBeans objects, so the checked flag set by a tap is stored on the beans
 * themselves. The first tap on a gift checks it and unchecks all others. A tap on the gift that is
 * already checked passes it to the registered onSendGiftListener.
 */
package tts.project.zbaz.ui.adapter;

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

import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.GiftBeans;

public class HomeClaseeGridViewAdapter extends BaseAdapter {

    private List<GiftBeans> mDatas;
    private LayoutInflater mLayoutInflater;
    private int mIndex;// 页数下标,表示第几页，从0开始
    private int mPageSize;// 每页显示的最大的数量

    /**
     * currentInex is the zero-based page number; the page size is fixed at 10 here.
     */
    public HomeClaseeGridViewAdapter(Context context, List<GiftBeans> datas, int currentInex) {
        mDatas = datas;
        mLayoutInflater = LayoutInflater.from(context);
        mIndex = currentInex;
        mPageSize = 10;
    }

    @Override
    public int getCount() {
        // Full pages hold mPageSize items and the last page holds the remainder. With 23 gifts,
        // pages 0 and 1 give 10 each and page 2 gives 23 - 20 = 3. With exactly 20 gifts, page 1
        // gives 10, because 20 > 20 is false and 20 - 10 = 10.
        return mDatas.size() > (mIndex + 1) * mPageSize ? mPageSize : (mDatas.size() - mIndex * mPageSize);
    }

    @Override
    public GiftBeans getItem(int position) {
        // Positions are page-local, so they are offset by the items on earlier pages: page 1,
        // position 4 reads element 14.
        return mDatas.get(mIndex * mPageSize + position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the absolute list index, so ids stay distinct across pages.
        return mIndex * mPageSize + position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder vh = null;
        // Each view is inflated once and its children are cached in a ViewHolder stored as the
        // tag, so a recycled view skips findViewById.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_gift_gridview, parent,
                    false);
            vh = new ViewHolder();
            vh.constraintLayout = convertView.findViewById(R.id.rl_parentview);
            vh.constraintLayout1 = convertView.findViewById(R.id.constraintLayout1);
            vh.img1 = convertView.findViewById(R.id.img1);
            vh.count_price1 = convertView.findViewById(R.id.count_price1);
            vh.constraintLayout2 = convertView.findViewById(R.id.constraintLayout);
            vh.img = convertView.findViewById(R.id.img);
            vh.count_price = convertView.findViewById(R.id.count_price);
            vh.liwu_name = convertView.findViewById(R.id.liwu_name);
            vh.tv_giving = convertView.findViewById(R.id.tv_giving);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Absolute index of this cell, captured by the click listener below.
        final int pos = position + mIndex * mPageSize;

        if (mDatas.get(pos).getIs_running().equals("1")) {
            vh.constraintLayout1.setVisibility(View.GONE);
        } else if (mDatas.get(pos).getIs_running().equals("2")) {
            vh.constraintLayout2.setVisibility(View.VISIBLE);
        }
        // The checked flag sets both layouts in every case. The checked gift shows
        // constraintLayout2 and hides constraintLayout1; every other gift does the reverse.
        if (mDatas.get(pos).ischecked()) {
            vh.constraintLayout1.setVisibility(View.GONE);
            vh.constraintLayout2.setVisibility(View.VISIBLE);
        } else {
            vh.constraintLayout1.setVisibility(View.VISIBLE);
            vh.constraintLayout2.setVisibility(View.GONE);
        }
        vh.liwu_name.setText(mDatas.get(pos).getName());
        vh.count_price.setText(mDatas.get(pos).getPrice());
        vh.count_price1.setText(mDatas.get(pos).getPrice()+"钻石");

        // A new listener is attached on every getView, so it always refers to the cell's current
        // pos.
        vh.constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap on the checked gift sends it. Nothing is sent if no listener has
                // been set.
                if (mDatas.get(pos).ischecked()) {
                    if (onSendGiftListener != null) {
                        onSendGiftListener.send(mDatas.get(pos));
                    }
                } else {
                    // Clears the check on every gift in the whole list, not just this page, so at
                    // most one gift is checked at a time.
                    for (int i = 0; i < mDatas.size(); i++) {
                        if (i == pos) {
                            mDatas.get(i).setIschecked(true);
                        } else {
                            mDatas.get(i).setIschecked(false);
                        }
                    }
                    // Redraws this page so the new check state shows.
                    HomeClaseeGridViewAdapter.this.notifyDataSetChanged();
                }

            }
        });
        Glide.with(parent.getContext()).load(mDatas.get(pos).getImg()).diskCacheStrategy(DiskCacheStrategy.ALL).into(vh.img);
        Glide.with(parent.getContext()).load(mDatas.get(pos).getImg()).diskCacheStrategy(DiskCacheStrategy.ALL).into(vh.img1);
        return convertView;
    }

    /**
     * Receives the checked gift when it is tapped again; null until setOnSendGiftListener is
     * called.
     */
    private onSendGiftListener onSendGiftListener;

    public interface onSendGiftListener {
        void send(GiftBeans scGiftBean);
    }

    public void setOnSendGiftListener(onSendGiftListener onSendGiftListener) {
        this.onSendGiftListener = onSendGiftListener;
    }

    class ViewHolder {
        public ConstraintLayout constraintLayout;
        public ConstraintLayout constraintLayout1;
        public ImageView img1;
        public TextView count_price1;
        public ConstraintLayout constraintLayout2;
        public ImageView img;
        public TextView count_price;
        public TextView liwu_name;
        public TextView tv_giving;
    }
}
