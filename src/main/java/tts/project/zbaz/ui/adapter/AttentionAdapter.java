/*
 * Binds followed-user items to rows showing nickname, signature, level, sex icon, follow button
 * and avatar. The signed-in user is read once in the constructor from SpSingleInstance. Each row's
 * user id is compared with it to hide the follow button on the user's own row. Follow-button taps
 * are registered with the base adapter, so they reach the adapter's child-click listener rather
 * than being handled here.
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

import tts.moudle.api.utils.TextUtils;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.AttentionBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.common.UIHelper;
import tts.project.zbaz.utils.SpSingleInstance;

public class AttentionAdapter extends BaseQuickAdapter<AttentionBean, BaseViewHolder> {


    private UserBean userBean;
    public AttentionAdapter(int layoutResId, List<AttentionBean> data) {
        super(layoutResId, data);
        // The signed-in user is cached for the adapter's lifetime, and every later bind compares
        // against this one object.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(mContext);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AttentionBean attentionBean) {
        baseViewHolder.addOnClickListener(R.id.guanzhu);

        baseViewHolder.setText(R.id.my_video_nickname, attentionBean.getUsername());
        // When TextUtils.isEmpty reports the signature empty, a fixed placeholder sentence is
        // shown in its place.
        baseViewHolder.setText(R.id.my_video_autograph, TextUtils.isEmpty(attentionBean.getAutograph())?"小主比较懒,还没留下签名..":attentionBean.getAutograph());
        TextView lv =  (TextView) baseViewHolder.getView(R.id.peson_lv);
        UIHelper.showLv(attentionBean.getGrade(), lv);
        lv.setText(attentionBean.getGrade());
        ImageView peson_sex = (ImageView) baseViewHolder.getView(R.id.peson_sex);
        if (!attentionBean.getSex().isEmpty()) {
            peson_sex.setVisibility(View.GONE);
            if (attentionBean.getSex().equals("1")) {
                peson_sex.setImageResource(R.drawable.nan);
            } else {
                peson_sex.setImageResource(R.drawable.nv);
            }
        }else{
            peson_sex.setVisibility(View.INVISIBLE);
        }

        peson_sex.setVisibility(View.GONE);

        TextView guanzhu = (TextView) baseViewHolder.getView(R.id.guanzhu);
        // An is_follow of "1" gives the button one label, and any other value gives the other.
        // Because equals is called on the literal, a null is_follow does not throw and takes the
        // second label.
        if ("1".equals(attentionBean.getIs_follow())) {
            guanzhu.setText("关注");
        } else {
            guanzhu.setText("已关注");
        }
        // Matching ids mean this row is the signed-in user, so the button is hidden. The explicit
        // VISIBLE branch is needed because a recycled row may still carry GONE from an earlier
        // bind.
        if(attentionBean.getUser_id().equals(userBean.getUser_id())){
            guanzhu.setVisibility(View.GONE);
        }else {
            guanzhu.setVisibility(View.VISIBLE);

        }
        lv.setVisibility(View.GONE);
        ImageView icon_bz = (ImageView) baseViewHolder.getView(R.id.my_video_icon_bz);
        Glide.with(mContext).load(attentionBean.getGrade_img()).diskCacheStrategy(DiskCacheStrategy.ALL).into(icon_bz);
        icon_bz.setVisibility(View.GONE);
        ImageView icon = (ImageView) baseViewHolder.getView(R.id.my_video_icon);
        // The avatar falls back to logo_icon if loading fails. DiskCacheStrategy.ALL keeps both
        // the source image and the resized result on disk.
        Glide.with(mContext).load(attentionBean.getImg()).error(R.drawable.logo_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(icon);
    }
}
