/*
 * Chooses one of four row layouts for each HomeClassBean from its layout string, and creates the
 * matching Home3 to Home6 view holder for that type.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import tts.project.zbaz.bean.HomeClassBean;

public class HomeClassAdapter extends RecyclerArrayAdapter<HomeClassBean> {
    /**
     * View type ids returned by getViewType; TYPE_INVALID is what getViewType yields when no case
     * sets a type.
     */
    public static final int TYPE_INVALID = 0;
    public static final int TYPE_3 = 1;//为空时默认显示3个
    public static final int TYPE_4 = 2;
    public static final int TYPE_5 = 3;
    public static final int TYPE_6 = 4;

    public HomeClassAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        int type = 0;
        // The layout string must parse as an integer; otherwise parseInt throws
        // NumberFormatException here.
        switch (Integer.parseInt(getItem(position).getLayout())) {
            case 3:
                type = TYPE_3;
                break;
            case 4:
                type = TYPE_4;
                break;
            case 5:
                type = TYPE_5;
                break;
            case 6:
                type = TYPE_6;
                break;
            default:
                // For any other layout number, fewer than 3 seed beans picks TYPE_3 and more than
                // 6 picks TYPE_6. Counts from 3 to 6 leave type 0, so layout "0" with 4 seeds
                // returns TYPE_INVALID.
                if (getItem(position).getSeedBeans().size() < 3) {
                    type = TYPE_3;
                } else if (getItem(position).getSeedBeans().size() > 6) {
                    type = TYPE_6;
                }
                break;
        }
        return type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<HomeClassBean> viewHolder = null;
        switch (viewType) {
            case TYPE_3:
                viewHolder = new Home3ViewHolder(parent);
                break;
            case TYPE_4:
                viewHolder = new Home4ViewHolder(parent);
                break;
            case TYPE_5:
                viewHolder = new Home5ViewHolder(parent);
                break;
            case TYPE_6:
                viewHolder = new Home6ViewHolder(parent);
                break;
            // Type 0 and any other unknown type fall back to the three-item holder.
            default:
                viewHolder = new Home3ViewHolder(parent);
        }
        return viewHolder;
    }
}
