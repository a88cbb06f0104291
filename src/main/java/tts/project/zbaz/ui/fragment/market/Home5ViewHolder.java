/*
 * Shows one banner image with up to five thumbnails under it for a HomeClassBean row of an
 * EasyRecyclerView list, and turns a tap on any of them into a ContentActivity launch. The
 * constructor looks up the views and reads the screen size once. setData then sizes the banner
 * from the bean's width and height strings, loads each image through Glide with full disk caching,
 * and attaches click listeners. The banner and every seed bean carry type, title, img and jump
 * values, which show() turns into Intent extras according to the type.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.HomeClassBean;

public class Home5ViewHolder  extends BaseViewHolder<HomeClassBean> {

    /**
     * img is the banner; img1 to img5 show seed beans 0 to 4 and are reused each time the holder
     * is rebound to another bean.
     */
    ImageView img, img1, img2, img3, img4, img5,img6;

    /**
     * Screen size in pixels, read once from the display metrics; width is what the banner height
     * is scaled from.
     */
    private int width, heigth;
    public Home5ViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_home5);

        img = $(R.id.img);
        img1 = $(R.id.img1);
        img2 = $(R.id.img2);
        img3 = $(R.id.img3);
        img4 = $(R.id.img4);
        img5 = $(R.id.img5);

        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        heigth = dm.heightPixels;
        width = dm.widthPixels;
    }

    @Override
    public void setData(final HomeClassBean data) {

        // The bean's dimensions arrive as strings, so a non-numeric value makes parseDouble throw
        // NumberFormatException and a null one throws NullPointerException, and the row then fails
        // to bind.
        double imgHeight =  Double.parseDouble(data.getHeight());
        // These two values set the banner height below so the image keeps its aspect ratio at full
        // screen width: width is an int but imgWidth is a double, so the division is floating
        // point, e.g. a 1080 px screen and a 750 x 300 image give 1080 / 750 * 300 = 432 px. A
        // width of "0" gives infinity, which the int cast turns into Integer.MAX_VALUE.
        double imgWidth =  Double.parseDouble(data.getWidth());
        //拿到组件的布局参数
        ViewGroup.LayoutParams para = img.getLayoutParams();
        // 赋值比例的高(像素)宽(像素) 后面除以的是图片的实际宽高
        para.height = (int) (width/imgWidth*imgHeight);

        Glide.with(getContext()).load(data.getImg()).diskCacheStrategy(DiskCacheStrategy.ALL).into(img);

        // All thumbnails are hidden first because a recycled holder may still show images from an
        // earlier bean that had more seeds.
        img1.setVisibility(View.INVISIBLE);
        img2.setVisibility(View.INVISIBLE);
        img3.setVisibility(View.INVISIBLE);
        img4.setVisibility(View.INVISIBLE);
        img5.setVisibility(View.INVISIBLE);


        // The cases fall through on purpose: a size of n enters at case n and runs every lower
        // case, so a size of 3 shows img3, img2 and img1 with seeds 2, 1 and 0. A size of 0 or
        // above 5 matches no case and leaves every thumbnail hidden.
        switch (data.getSeedBeans().size()) {
            case 5:
                img5.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(data.getSeedBeans().get(4).getImg()).diskCacheStrategy(DiskCacheStrategy.ALL).into(img5);
            case 4:
                img4.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(data.getSeedBeans().get(3).getImg()).diskCacheStrategy(DiskCacheStrategy.ALL).into(img4);
            case 3:
                img3.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(data.getSeedBeans().get(2).getImg()).diskCacheStrategy(DiskCacheStrategy.ALL).into(img3);

            case 2:
                img2.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(data.getSeedBeans().get(1).getImg()).diskCacheStrategy(DiskCacheStrategy.ALL).into(img2);
            case 1:
                img1.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(data.getSeedBeans().get(0).getImg()).diskCacheStrategy(DiskCacheStrategy.ALL).into(img1);
                break;

        }

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(data.getType(),data.getTitle(),data.getImg(),data.getJump());
            }
        });
        // Each thumbnail listener reads its seed at a fixed index only when tapped; thumbnails
        // past the seed count stay INVISIBLE and so get no taps, which keeps get(i) inside the
        // list.
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(data.getSeedBeans().get(0).getType(),data.getSeedBeans().get(0).getTitle(),data.getSeedBeans().get(0).getImg(),data.getSeedBeans().get(0).getJump());
            }
        });
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(data.getSeedBeans().get(1).getType(),data.getSeedBeans().get(1).getTitle(),data.getSeedBeans().get(1).getImg(),data.getSeedBeans().get(1).getJump());
            }
        });
        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(data.getSeedBeans().get(2).getType(),data.getSeedBeans().get(2).getTitle(),data.getSeedBeans().get(2).getImg(),data.getSeedBeans().get(2).getJump());
            }
        });
        img4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(data.getSeedBeans().get(3).getType(),data.getSeedBeans().get(3).getTitle(),data.getSeedBeans().get(3).getImg(),data.getSeedBeans().get(3).getJump());
            }
        });
        img5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(data.getSeedBeans().get(4).getType(),data.getSeedBeans().get(4).getTitle(),data.getSeedBeans().get(4).getImg(),data.getSeedBeans().get(4).getJump());
            }
        });

    }
    /**
     * Picks the target screen by type: "2" and "6" send the same extras (name as title, jump as
     * URL, an empty slug, key_fragment 3); "3" sends jump as class_uuid with name and img under
     * key_fragment 9; "4" and "5" send jump as goods_id under key_fragment 6 and 7. Any other type
     * does nothing, and a null type throws NullPointerException since equals is called on it.
     */
    private void show(String type,String name,String img,String jump){
        if(type.equals("2")){
            Intent intent = new Intent(getContext(), ContentActivity.class);
            intent.putExtra("key_fragment", 3);
            intent.putExtra("key_title", name);
            intent.putExtra("key_url", jump);
            intent.putExtra("key_slug", "");
            getContext().startActivity(intent);

        }else if(type.equals("3")){
            Intent intent = new Intent(getContext(), ContentActivity.class);
            intent.putExtra("key_fragment", 9);
            intent.putExtra("class_uuid", jump);
            intent.putExtra("USERNAME", name);
            intent.putExtra("img", img);
            getContext().startActivity(intent);

        }else if(type.equals("4")){
            Intent intent = new Intent(getContext(), ContentActivity.class);
            intent.putExtra("key_fragment", 6);
            intent.putExtra("goods_id", jump);
            getContext().startActivity(intent);

        }else if(type.equals("5")){
            Intent intent = new Intent(getContext(), ContentActivity.class);
            intent.putExtra("key_fragment", 7);
            intent.putExtra("goods_id", jump);
            getContext().startActivity(intent);

        }else if(type.equals("6")){
            Intent intent = new Intent(getContext(), ContentActivity.class);
            intent.putExtra("key_fragment", 3);
            intent.putExtra("key_title", name);
            intent.putExtra("key_url", jump);
            intent.putExtra("key_slug", "");
            getContext().startActivity(intent);
        }
    }

}
