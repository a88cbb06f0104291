/*
 * Shows one home-feed item built from a HomeClassBean: a banner stretched to the screen width, and
 * up to four smaller images taken from the bean's seed list. The constructor captures the screen
 * size. setData derives the banner height from the bean's string width and height, applies it,
 * loads all images with Glide, and reveals one thumbnail per seed. Each image's click listener
 * hands that entry's type, title, image and jump to show, which builds the intent for
 * ContentActivity.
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

public class Home4ViewHolder extends BaseViewHolder<HomeClassBean> {

    ImageView img5;
    ImageView img6;
    private int heigth;

    /**
     * Screen width in pixels, taken once in the constructor and used as the banner's display
     * width.
     */
    private int width;

    ImageView img = $(R.id.img);
    ImageView img1 = $(R.id.img1);
    ImageView img2 = $(R.id.img2);
    ImageView img3 = $(R.id.img3);
    ImageView img4 = $(R.id.img4);

    public Home4ViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_home4);
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        heigth = dm.heightPixels;
        width = dm.widthPixels;

    }

    @Override
    public void setData(HomeClassBean data) {

        // parseDouble throws on a null or non-numeric string, which aborts binding this item.
        double imgHeight = Double.parseDouble(data.getHeight());
        double imgWidth = Double.parseDouble(data.getWidth());

        ViewGroup.LayoutParams para;
        para = img.getLayoutParams();

        // Scales the height by the same factor as the width. On a 720-pixel screen, a 1440 by 800
        // image gives 720 / 1440 * 800 = 400. The int width is promoted to double, so the ratio
        // keeps its fraction until the final cast truncates.
        double v = width / imgWidth * imgHeight;
        para.height = (int) v;

        // Setting the params again makes the view request a new layout pass, so the new height
        // takes effect.
        img.setLayoutParams(para);

        Glide.with(getContext())
                .load(data.getImg())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(img);

        // Every thumbnail starts hidden because this holder may be reused for an item with fewer
        // seeds than the last one.
        img1.setVisibility(View.GONE);
        img2.setVisibility(View.GONE);
        img3.setVisibility(View.GONE);
        img4.setVisibility(View.GONE);

        // With no break before case 1, each case falls into the next. Four seeds show img4 down to
        // img1, and one seed shows only img1. Any size other than 1 to 4 matches nothing, so all
        // four stay hidden.
        switch (data.getSeedBeans().size()) {
            case 4:
                img4.setVisibility(View.VISIBLE);
                Glide.with(getContext())
                        .load(data.getSeedBeans().get(3).getImg())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(img4);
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

        // Each bind installs fresh listeners that capture the current data, so clicks always refer
        // to the item now shown.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(data.getType(), data.getTitle(), data.getImg(), data.getJump());
            }
        });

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
        // img4 reads seed 3. Since a GONE view takes no clicks, this runs only while img4 is
        // visible, which happens only when there are exactly four seeds.
        img4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(data.getSeedBeans().get(3).getType(), data.getSeedBeans()
                        .get(3).getTitle(), data.getSeedBeans().get(3).getImg(), data.getSeedBeans().get(3).getJump());
            }
        });
    }

    /**
     * Maps type to a page. "2" and "6" both send key_fragment 3 with the name and jump as
     * key_title and key_url, plus an empty key_slug. "3" sends key_fragment 9 with class_uuid,
     * USERNAME and img. "4" and "5" send key_fragment 6 and 7 with jump as goods_id. Other types
     * open nothing, and a null type throws on equals.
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
