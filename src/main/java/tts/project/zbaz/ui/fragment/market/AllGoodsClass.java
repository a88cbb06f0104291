/*
 * Shows the shop class list passed in the arguments as a bottom sheet whose whole content is one
 * RecyclerView. A tap calls the listener with the tapped class and its position, then closes the
 * sheet. With no arguments or no list, the sheet shows no rows.
 */
package tts.project.zbaz.ui.fragment.market;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;

import tts.project.zbaz.bean.ShopClassBean;

/**
 * Bottom sheet listing a shop's goods classes (arguments: "ShopClassBean" list); a tap reports
 * the class and its position and closes the sheet.
 */
public class AllGoodsClass extends BottomSheetDialogFragment {
    public interface onClickListener {
        void onclick(ShopClassBean shopClassBean, int pos);
    }

    private onClickListener listener;

    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The RecyclerView is built in code and returned as the sheet's entire view, with no
        // layout file.
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        ArrayList<ShopClassBean> data = getArguments() == null ? null : getArguments().<ShopClassBean>getParcelableArrayList("ShopClassBean");
        // The final list is kept so the click handler can index the same rows the adapter was
        // given.
        final ArrayList<ShopClassBean> beans = data == null ? new ArrayList<ShopClassBean>() : data;
        GoodsClassDialogAdapter adapter = new GoodsClassDialogAdapter(getContext(), beans);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The listener, if any, runs before dismiss, and the sheet closes even when no
                // listener is set.
                if (listener != null) listener.onclick(beans.get(position), position);
                dismiss();
            }
        });
        list.setAdapter(adapter);
        return list;
    }
}
