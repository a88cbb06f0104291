/*
 * Binds MusicBean rows showing duration, singer and song name, and picks the action button's image
 * from the bean's intime string. Taps on that button go to the adapter's item-child click
 * listener.
 */
package tts.project.zbaz.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.MusicBean;

public class MusicAdapter extends BaseQuickAdapter<MusicBean, BaseViewHolder> {
    public MusicAdapter(int layoutResId, List<MusicBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MusicBean ListBean) {
        // Registering btn_download lets the adapter's item-child click listener receive taps on
        // this button.
        baseViewHolder.addOnClickListener(R.id.btn_download);
        baseViewHolder.setText(R.id.music_time, ListBean.getTime());
        baseViewHolder.setText(R.id.music_name, ListBean.getSinger());
        baseViewHolder.setText(R.id.music_title, ListBean.getSong_name());
        ImageView play = (ImageView) baseViewHolder.getView(R.id.btn_download);
        // Mapping: "0" shows btn_shiyong, "1" shows downloading, and any other value shows
        // btn_download.
        if (ListBean.getIntime().equals("0")) {
            play.setImageResource(R.drawable.btn_shiyong);
        } else if (ListBean.getIntime().equals("1")) {
            play.setImageResource(R.drawable.downloading);
        } else {
            play.setImageResource(R.drawable.btn_download);
        }
    }
}
