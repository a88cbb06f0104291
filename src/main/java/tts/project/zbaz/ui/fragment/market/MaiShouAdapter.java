/*
 * Binds MaiShouBean entries to rows of the item_maishou layout: avatar, display name, a combined
 * fans and sales line, and a signature line. Glide loads the avatar and falls back to the logo
 * drawable if loading fails.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import tts.moudle.api.widget.CircleImageView;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.MaiShouBean;

public class MaiShouAdapter extends RecyclerArrayAdapter<MaiShouBean> {

    public MaiShouAdapter(Context context, List<MaiShouBean> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListBeanViewHolder(parent);
    }

    public class ListBeanViewHolder extends BaseViewHolder<MaiShouBean> {
        CircleImageView img;
        TextView fans,brief,tv_name;
        public ListBeanViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_maishou);
            img= $(R.id.img);
            fans= $(R.id.fans);
            brief = $(R.id.brief);
            tv_name = $(R.id.tv_name);
        }
        @Override
        public void setData(MaiShouBean data) {
            super.setData(data);
            Glide.with(img.getContext())
                    .load(data.getImg())
                    .error(R.drawable.logo_icon)// 设置错误图片
                    .into(img);
            // Both values are joined into one label with fixed prefixes; a null value from either
            // getter appears as the text null.
            fans.setText("粉丝数" + data.getFans()+" 销售金额："+data.getGet_money());
            tv_name.setText(data.getUsername());
            brief.setText("个人简介："+data.getAutograph());
        }
    }
}
