/*
 * Shows receive addresses in a recycler list, one row per address with recipient, phone, full
 * address and a default marker. Row actions (edit, delete, set default) go to the one
 * editorOnClick listener registered through setEditorClick, each passing the row's bean. The
 * set-default action is wired only for rows that are not already the default.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.ReceiveAddressBean;

public class AddressManagerAdapter extends RecyclerArrayAdapter<ReceiveAddressBean> {
    /**
     * Listener for row actions; it must be set before any row button is tapped, because each click
     * calls it directly.
     */
    private editorOnClick editorClick;

    public AddressManagerAdapter(Context context, List<ReceiveAddressBean> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyAddressManagerHolder(parent, R.layout.address_manager_item);
    }

    public void setEditorClick(editorOnClick editorClick) {
        this.editorClick = editorClick;
    }

    public class MyAddressManagerHolder extends BaseViewHolder<ReceiveAddressBean> {
        private TextView name;
        private TextView phone;
        private TextView isdefault;
        private TextView setDefault;
        private TextView editor;
        private TextView delete;
        private TextView address;
        private ImageView default_img;

        public MyAddressManagerHolder(ViewGroup itemView, @LayoutRes int res) {
            super(itemView, res);
            name = $(R.id.address_manager_item_name);
            phone = $(R.id.address_manager_item_phone);
            isdefault = $(R.id.address_manager_item_default_tv);
            setDefault = $(R.id.address_manager_item_default);
            editor = $(R.id.address_manager_item_editor);
            delete = $(R.id.address_manager_item_delete);
            // The address text view is looked up by the id relativeLayout.
            address = $(R.id.relativeLayout);
            default_img = $(R.id.default_img);
        }

        @Override
        public void setData(final ReceiveAddressBean data) {
            name.setText("收件人：" + data.getAddress_name());
            phone.setText("" + data.getAddress_mobile());
            // Province, city, country and detailed address are joined with single spaces after a
            // label.
            address.setText("寄送地址：" + data.getAddress_province() + " " + data.getAddress_city() + " " +
                    data.getAddress_country() + " " + data.getAddress_detailed());
            // A new listener is made each time a row is bound and captures that row's data, so a
            // tap reports the bean currently shown; it switches on the tapped view's id.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.address_manager_item_delete:
                            editorClick.onDeleteClick(data);
                            break;
                        case R.id.address_manager_item_editor:
                            editorClick.onEditorClick(data);
                            break;
                        case R.id.address_manager_item_default:
                            editorClick.onDefaultClick(data);
                            break;
                    }
                }
            };
            // Only the string "1" counts as default; any other value, including null, shows the
            // set-default action instead.
            if ("1".equals(data.getIs_default())) {
                isdefault.setVisibility(View.VISIBLE);
                setDefault.setVisibility(View.GONE);
                default_img.setImageResource(R.drawable.wode_dizhi_morendizhi3x);
            } else {
                isdefault.setVisibility(View.GONE);
                setDefault.setVisibility(View.VISIBLE);
                // The set-default listener is attached only in this branch; for default rows that
                // view is GONE and cannot be tapped.
                setDefault.setOnClickListener(onClickListener);
                default_img.setImageResource(R.drawable.wode_dizhi_shezhimoren3x);
            }
            // Edit and delete are wired for every row, default or not.
            editor.setOnClickListener(onClickListener);
            delete.setOnClickListener(onClickListener);
        }
    }

    /**
     * Callbacks for the three row actions, each given the row's address bean.
     */
    public interface editorOnClick {
        public void onEditorClick(ReceiveAddressBean addressBean);

        public void onDeleteClick(ReceiveAddressBean addressBean);

        public void onDefaultClick(ReceiveAddressBean addressBean);
    }
}
