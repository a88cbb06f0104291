/*
 * Binds recommended users into rows with nickname, city and avatar. Follow-icon and avatar taps
 * are registered with the base adapter's child-click mechanism.
 */
package tts.project.zbaz.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.HaveGuanzhuBean;

public class GuanZhuAdapter extends BaseQuickAdapter<HaveGuanzhuBean.TuijianBean, BaseViewHolder> {

    public GuanZhuAdapter(int layoutResId, List<HaveGuanzhuBean.TuijianBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HaveGuanzhuBean.TuijianBean wangHongListBean) {
        // A null item leaves the row's views as they were, without click registration or data.
        if (wangHongListBean != null) {
            baseViewHolder.addOnClickListener(R.id.guanzhu);
            baseViewHolder.addOnClickListener(R.id.icon);
            TextView nickname = (TextView) baseViewHolder.getView(R.id.nickname);
            TextView address = (TextView) baseViewHolder.getView(R.id.address);
            // guanzhu is final so the anonymous listener below can capture it.
            final ImageView guanzhu = (ImageView) baseViewHolder.getView(R.id.guanzhu);


            guanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap hides the follow icon in this row's view.
                    guanzhu.setVisibility(View.GONE);
                }
            });

            ImageView icon = (ImageView) baseViewHolder.getView(R.id.icon);
            nickname.setText(wangHongListBean.getUsername());
            address.setText(wangHongListBean.getCity());

            // The avatar loads with full disk caching and has no error fallback drawable.
            Glide.with(mContext).load(wangHongListBean.getImg()).diskCacheStrategy(DiskCacheStrategy.ALL).into(icon);
        }
    }
}
