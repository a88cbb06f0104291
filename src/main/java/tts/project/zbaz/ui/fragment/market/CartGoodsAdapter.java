/*
 * Adapter for a shopping cart grouped by merchant. Each row shows a shop header with a check icon
 * and a nested list of that shop's goods, each with its own check icon and add and reduce buttons.
 * All selection state lives in three shared public fields: xz maps "T" plus the shop position, and
 * each cart item id, to "1" (checked) or "0" (unchecked); selectAll lists the checked cart item
 * ids; max is the running total of price times quantity for those items. Every shop or item toggle
 * updates all three and then reports through SelectListener.OnSelectListener, while add and
 * reduction are only forwarded.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tts.moudle.api.widget.CircleImageView;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.ShopCartBean;

public class CartGoodsAdapter extends RecyclerArrayAdapter<ShopCartBean.ValidDataBean> {
    public SelectListener selectListener;

    public interface SelectListener {
        /**
         * OnSelectListener gets the shared selectAll list itself plus the current total; add and
         * reduction get the shop position, the goods position within the shop and the goods bean.
         */
        void OnSelectListener(int type, List<String> all, double max);

        void OnClick(String goodsId);

        void add(int pairs, int goods, ShopCartBean.ValidDataBean.GoodsBean bean);

        void reduction(int pairs, int goods, ShopCartBean.ValidDataBean.GoodsBean bean);
    }

    public void setOnSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * An absent key means the entry has never been toggled; shop keys are "T" plus the row
     * position, so the first shop is "T0".
     */
    public HashMap<String, String> xz = new HashMap<>();
    public List<String> selectAll = new ArrayList<>();
    /**
     * Kept by adding and subtracting price times quantity as items are checked and unchecked
     * rather than recomputed, so it stays correct only while every change goes through these
     * handlers.
     */
    public double max;

    public CartGoodsAdapter(Context context, List<ShopCartBean.ValidDataBean> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        return new ListBeanViewHolder(parent);
    }

    public class ListBeanViewHolder extends BaseViewHolder<ShopCartBean.ValidDataBean> {
        private RecyclerView goods_list;
        private ImageView iv_shop_img, iv_shop_check;
        private TextView tv_shop_name;
        private int checkMode = 3;

        public ListBeanViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_cart_goods);
            goods_list = $(R.id.goods_list);
            iv_shop_img = $(R.id.iv_shop_img);
            tv_shop_name = $(R.id.tv_shop_name);
            iv_shop_check = $(R.id.iv_shop_check);

        }

        @Override
        public void setData(final ShopCartBean.ValidDataBean data) {
            super.setData(data);
            // The shop position is captured at bind time and serves as both the "T" key and the
            // position passed to the listener.
            final int type = getDataPosition();
            Glide.with(getContext())
                    .load(data.getMerchants_img())
                    .placeholder(R.drawable.logo_icon)
                    .into(iv_shop_img);
            tv_shop_name.setText(data.getMerchants_name());
            iv_shop_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A shop never toggled before selects all its goods, and goods already checked
                    // are not added twice. Example: unchecked goods at "10.5" times 2 and "3"
                    // times 1 raise max by 24.
                    if (!xz.containsKey("T" + type)) {
                        xz.put("T" + type, "1");
                        for (int i = 0; i < data.getGoods().size(); i++) {
                            xz.put(data.getGoods().get(i).getCar_id(), "1");
                            if (!selectAll.contains(data.getGoods().get(i).getCar_id())) {
                                selectAll.add(data.getGoods().get(i).getCar_id());
                                int num = Integer.parseInt(data.getGoods().get(i).getGoods_num());
                                max += Double.parseDouble(data.getGoods().get(i).getGoods_now_price()) * num;
                            }
                        }
                    } else upType(type, data);
                    // The listener must be set before any shop or item icon is clicked; only add
                    // and reduction check it for null.
                    selectListener.OnSelectListener(type, selectAll, max);
                }
            });
            /**商品选择状态*/
            if ("1".equals(xz.get("T" + type)))
                iv_shop_check.setImageResource(R.drawable.gouwuche_xuanze3x);
             else iv_shop_check.setImageResource(R.drawable.wode_dizhi_shezhimoren);

            goods_list.setLayoutManager(new LinearLayoutManager(getContext()));
            // A new nested adapter is built on each bind, so every goods row's icon and handlers
            // reflect the current xz state.
            final CommonAdapter adapter = new CommonAdapter<ShopCartBean.ValidDataBean.GoodsBean>(getContext(), R.layout.item_shop_goods, data.getGoods()) {
                @Override
                protected void convert(ViewHolder holder, final ShopCartBean.ValidDataBean.GoodsBean bean, final int position) {
                    ImageView spot = holder.getView(R.id.spot);
                    LinearLayout ll_shop = holder.getView(R.id.ll_shop);
                    View dj = holder.getView(R.id.dj);
                    // An a_id other than "0" shows the live-room row with its name and image; "0"
                    // hides it.
                    if (!"0".equals(bean.getA_id())) {
                        ll_shop.setVisibility(View.VISIBLE);
                        holder.setText(R.id.shop_name, bean.getLive_name());
                        Glide.with((Context) getContext())
                                .load(bean.getLive_img())
                                .placeholder(R.drawable.logo_icon)
                                .into((CircleImageView) holder.getView(R.id.shop_img));
                    } else ll_shop.setVisibility(View.GONE);
                    holder.getView(R.id.add).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (selectListener != null)
                                selectListener.add(getDataPosition(), position, bean);
                        }
                    });
                    holder.getView(R.id.reduction).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (selectListener != null)
                                selectListener.reduction(getDataPosition(), position, bean);
                        }
                    });
                    holder.setText(R.id.tv_name, bean.getGoods_name());
                    holder.setText(R.id.tv_price, bean.getGoods_now_price());
                    holder.setText(R.id.tv_format, "规格：" + bean.getSpecification_names());
                    holder.setText(R.id.tv_cancle, bean.getGoods_num());
                    Glide.with((Context) getContext())
                            .load(bean.getGoods_img())
                            .placeholder(R.drawable.logo_icon)
                            .into((ImageView) holder.getView(R.id.img));

                    // The quantity is captured at bind time, so item toggles use the quantity
                    // shown when the row was last bound; goods_num must be an integer string.
                    final int num = Integer.parseInt(bean.getGoods_num());
                    dj.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectListener.OnClick(bean.getGoods_id());
                        }
                    });
                    spot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkMode = 3;
                            // There are three cases. Never toggled: check the item and add it.
                            // "0": check it, adding only if it is not already listed. "1": uncheck
                            // it and subtract if it is listed.
                            if (!xz.containsKey(bean.getCar_id())) {
                                xz.put(bean.getCar_id(), "1");
                                selectAll.add(bean.getCar_id());
                                max = max + Double.parseDouble(bean.getGoods_now_price()) * num;
                            } else if ("0".equals(xz.get(bean.getCar_id()))) {
                                xz.put(bean.getCar_id(), "1");
                                if (!selectAll.contains(bean.getCar_id())) {
                                    selectAll.add(bean.getCar_id());
                                    max = max + Double.parseDouble(bean.getGoods_now_price()) * num;
                                }
                            } else if ("1".equals(xz.get(bean.getCar_id()))) {
                                xz.put(bean.getCar_id(), "0");
                                if (selectAll.contains(bean.getCar_id())) {
                                    selectAll.remove(bean.getCar_id());
                                    max = max - Double.parseDouble(bean.getGoods_now_price()) * num;
                                }
                            }
                            // After the toggle the shop check follows its goods: it becomes "1"
                            // only when every goods of this shop is in selectAll, so 2 of 2
                            // checked gives "1" and 1 of 2 gives "0".
                            int nb = 0;
                            for (int i = 0; i < data.getGoods().size(); i++) {
                                if (selectAll.contains(data.getGoods().get(i).getCar_id())) {
                                    nb++;
                                }
                            }
                            if (data.getGoods().size() == nb) {
                                xz.put("T" + type, "1");
                            } else {
                                xz.put("T" + type, "0");
                            }
                            selectListener.OnSelectListener(type, selectAll, max);
                        }
                    });
                    /**商品选择状态*/
                    if ("1".equals(xz.get(bean.getCar_id())))
                        spot.setImageResource(R.drawable.gouwuche_xuanze3x);
                    else spot.setImageResource(R.drawable.wode_dizhi_shezhimoren);

                }
            };
            goods_list.setAdapter(adapter);
        }
    }

    /**
     * Toggles a shop that has been clicked before. "0" checks all its goods and adds those not yet
     * listed to max; "1" unchecks them all and subtracts those that were listed.
     */
    private void upType(int type, ShopCartBean.ValidDataBean data) {
        if ("0".equals(xz.get("T" + type))) {
            xz.put("T" + type, "1");
            if (xz.size() > 0) {
                for (int i = 0; i < data.getGoods().size(); i++) {
                    xz.put(data.getGoods().get(i).getCar_id(), "1");
                    if (!selectAll.contains(data.getGoods().get(i).getCar_id())) {
                        selectAll.add(data.getGoods().get(i).getCar_id());
                        int num = Integer.parseInt(data.getGoods().get(i).getGoods_num());
                        max += Double.parseDouble(data.getGoods().get(i).getGoods_now_price()) * num;
                    }
                }
            }
        } else if ("1".equals(xz.get("T" + type))) {
            // Unchecking the shop sets every goods under it to "0" and removes each listed one
            // from selectAll and from max.
            xz.put("T" + type, "0");
            if (xz.size() > 0) {
                for (int i = 0; i < data.getGoods().size(); i++) {
                    xz.put(data.getGoods().get(i).getCar_id(), "0");
                    if (selectAll.contains(data.getGoods().get(i).getCar_id())) {
                        selectAll.remove(data.getGoods().get(i).getCar_id());
                        int num = Integer.parseInt(data.getGoods().get(i).getGoods_num());
                        max -= Double.parseDouble(data.getGoods().get(i).getGoods_now_price()) * num;
                    }
                }
            }
        }
    }
}
