/*
 * Shows one home-feed item built from a HomeClassBean: a large banner image sized to the screen
 * width, and up to three smaller images taken from the bean's seed list. The constructor reads the
 * screen size once. setData computes the banner height from the bean's stated width and height,
 * loads every image with Glide, and shows only as many small images as there are seeds. Every
 * image gets a click listener that passes its bean's type, title, image and jump value to show,
 * which picks the page to open in ContentActivity.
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

public class Home3ViewHolder extends BaseViewHolder<HomeClassBean> {

    private ImageView img4;
    private ImageView img5;
    private ImageView img6;

    private int heigth;

    /**
     * Screen width in pixels, read once in the constructor and used as the banner's target width.
     */
    private int width;

    private ImageView img = $(R.id.img);
    private ImageView img1 = $(R.id.img1);
    private ImageView img2 = $(R.id.img2);
    private ImageView img3 = $(R.id.img3);

    public Home3ViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_home3);
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        heigth = dm.heightPixels;
        width = dm.widthPixels;

    }

    @Override
    public void setData(HomeClassBean data) {

        // Width and height arrive as strings; a null or non-numeric value makes parseDouble throw,
        // so setData fails for that item.
        double imgHeight = Double.parseDouble(data.getHeight());
        double imgWidth = Double.parseDouble(data.getWidth());

        ViewGroup.LayoutParams para;
        para = img.getLayoutParams();

        // Keeps the image's aspect ratio across the screen width. For a 1080-pixel screen and a
        // 540 by 300 image, 1080 / 540 * 300 gives 600, and the cast drops any fraction. The int
        // width is widened to double, so this is not integer division.
        double v = width / imgWidth * imgHeight;
        para.height = (int) v;

        Glide.with(getContext())
                .load(data.getImg())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(img);

        // All thumbnails are hidden first because holders are reused; without this step, a
        // recycled holder could keep showing images from an earlier item.
        img1.setVisibility(View.GONE);
        img2.setVisibility(View.GONE);
        img3.setVisibility(View.GONE);

        // The cases have no break until case 1, so they fall through. A size of 3 shows img3, img2
        // and img1, and a size of 2 shows img2 and img1. Any other size matches no case and leaves
        // all three hidden.
        switch (data.getSeedBeans().size()) {
            case 3:
                img3.setVisibility(View.VISIBLE);
                Glide.with(getContext())
                        .load(data.getSeedBeans().get(2).getImg())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(img3);
            case 2:
                img2.setVisibility(View.VISIBLE);
                Glide.with(getContext())
                        .load(data.getSeedBeans().get(1).getImg())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(img2);
            case 1:
                img1.setVisibility(View.VISIBLE);
                Glide.with(getContext())
                        .load(data.getSeedBeans().get(0).getImg())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(img1);
                break;
        }
        // Listeners are replaced on each bind and capture this call's data, so a click acts on the
        // item currently shown.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(data.getType(), data.getTitle(), data.getImg(), data.getJump());
            }
        });

        // img1 reads seed 0. A GONE view takes no clicks, so this runs only while img1 is visible,
        // which needs at least one seed.
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(data.getSeedBeans().get(0).getType(), data.getSeedBeans()
                        .get(0).getTitle(), data.getSeedBeans().get(0).getImg(), data.getSeedBeans().get(0).getJump());
            }
        });
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(data.getSeedBeans().get(1).getType(), data.getSeedBeans()
                        .get(1).getTitle(), data.getSeedBeans().get(1).getImg(), data.getSeedBeans().get(1).getJump());
            }
        });
        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(data.getSeedBeans().get(2).getType(), data.getSeedBeans()
                        .get(2).getTitle(), data.getSeedBeans().get(2).getImg(), data.getSeedBeans().get(2).getJump());
            }
        });
    }

    /**
     * Chooses the target page by type. "2" and "6" both open key_fragment 3, with the name as
     * key_title and jump as key_url. "3" opens key_fragment 9 with jump as class_uuid, plus the
     * name and image. "4" and "5" pass jump as goods_id with key_fragment 6 and 7. Any other type
     * does nothing, and a null type throws because equals is called on it.
     */
    private void show(String type, String name, String img, String jump) {
        if (type.equals("2")) {
            Intent intent = new Intent(getContext(), ContentActivity.class);
            intent.putExtra("key_fragment", 3);
            intent.putExtra("key_title", name);
            intent.putExtra("key_url", jump);
            intent.putExtra("key_slug", "");
            getContext().startActivity(intent);
        } else if (type.equals("3")) {
            Intent i = new Intent(getContext(), ContentActivity.class);
            i.putExtra("key_fragment", 9);
            i.putExtra("class_uuid", jump);
            i.putExtra("USERNAME", name);
            i.putExtra("img", img);
            getContext().startActivity(i);
        } else if (type.equals("4")) {
            Intent i = new Intent(getContext(), ContentActivity.class);
            i.putExtra("key_fragment", 6);
            i.putExtra("goods_id", jump);
            getContext().startActivity(i);
        } else if (type.equals("5")) {
            Intent i = new Intent(getContext(), ContentActivity.class);
            i.putExtra("key_fragment", 7);
            i.putExtra("goods_id", jump);
            getContext().startActivity(i);
        } else if (type.equals("6")) {
            Intent intent = new Intent(getContext(), ContentActivity.class);
            intent.putExtra("key_fragment", 3);
            intent.putExtra("key_title", name);
            intent.putExtra("key_url", jump);
            intent.putExtra("key_slug", "");
            getContext().startActivity(intent);
        }
    }

}
