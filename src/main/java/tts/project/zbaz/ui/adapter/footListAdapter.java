/*
 * Binds GoodsHistoryBean rows as goods tiles. The goods image is loaded as a bitmap, and the cover
 * is sized to half the display width with a height taken from a dimension resource. The name and
 * price are set below the cover, and because the width is read from the hosting Activity, the
 * cover view needs an Activity context.
 */
package tts.project.zbaz.ui.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.GoodsHistoryBean;

public class footListAdapter extends BaseQuickAdapter<GoodsHistoryBean, BaseViewHolder> {
    public footListAdapter(int layoutResId, List<GoodsHistoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GoodsHistoryBean wangHongListBean) {
        if (wangHongListBean != null) {
            ImageView iv_cover = (ImageView) baseViewHolder.getView(R.id.iv_cover);
            TextView tvTitle = (TextView) baseViewHolder.getView(R.id.tv_title);
            TextView tv_price = (TextView) baseViewHolder.getView(R.id.tv_price);
            Glide.with(mContext).load(wangHongListBean.getGoods_img()).asBitmap().into(iv_cover);
            // The cast requires the image view's context to be an Activity, and on a
            // 1080-pixel-wide display the cover becomes 540 pixels wide.
            int width = ((Activity) iv_cover.getContext())
                    .getWindowManager().getDefaultDisplay().getWidth();
            ViewGroup.LayoutParams params = iv_cover.getLayoutParams();
            params.width = width / 2;
            // Every position, even or odd, takes the x300 dimension as its height in pixels.
            if (baseViewHolder.getAdapterPosition() % 2 == 0) {
                params.height = mContext.getResources().getDimensionPixelOffset(R.dimen.x300);
            } else {
                params.height = mContext.getResources().getDimensionPixelOffset(R.dimen.x300);
            }
            iv_cover.setLayoutParams(params);
            tvTitle.setText(wangHongListBean.getGoods_name());
            // The price is prefixed with "¥" and no space, so a price of "99" renders as "¥99".
            tv_price.setText("¥" + wangHongListBean.getGoods_now_price());
        }


    }
}
