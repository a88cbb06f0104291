/*
 * A bottom-sheet dialog lists refund reasons, lets the user tick one, and hands the ticked reason
 * to a caller-supplied listener. Callers configure it through the chained setters setList,
 * setTitle and setOnClickListener before showing it. onCreateView inflates the layout, binds the
 * views and builds the adapter from whatever list is set at that moment. A row click stores that
 * row's index in the adapter, which redraws the check boxes, and keeps the row's bean in the
 * fragment. The ok button passes that bean on and dismisses the dialog, while close only dismisses
 * it.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.OrderRefundReasonBean;

public class RefundReasonDialogFragment extends BottomSheetDialogFragment {

    /**
     * Read once, when the view is created, so it must be set before the dialog is shown.
     */
    private List<OrderRefundReasonBean> list;
    private String titlecon;
    /**
     * Set only by the one-argument constructor; initView falls back to getContext() when it is
     * null.
     */
    private Context context;
     Unbinder unbinder;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ok)
    TextView ok;

    public String getTitle() {
        return titlecon;
    }

    /**
     * Returns this so the setters can be chained.
     */
    public RefundReasonDialogFragment setTitle(String title) {
        this.titlecon = title;
        return this;
    }

    public List<OrderRefundReasonBean> getList() {
        return list;
    }

    public RefundReasonDialogFragment setList(List<OrderRefundReasonBean> list) {
        this.list = list;
        return this;
    }
    public RefundReasonDialogFragment(Context context) {
        this.context = context;
    }

    public RefundReasonDialogFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_refund_reason, container);
        // Binding must happen before initView, which uses recyclerView.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private OrderRefundReasonBean bean;
    private myAdapter adapter;
    private void initView(){
        if(context==null){
            context=getContext();
        }
        // A null list is replaced by an empty one, so the adapter always has a list; getCount is
        // then 0 and no reason is preselected.
        adapter=new myAdapter(context,list==null?new ArrayList<OrderRefundReasonBean>():list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ((myAdapter)adapter).setPosition(position);
                 bean=((myAdapter)adapter).getItem(position);
                adapter.notifyDataSetChanged();
            }
        });

        // The first reason, if any, starts out chosen, matching the adapter's default position of 0,
        // which ticks the first row.
        bean=adapter.getCount()>0?adapter.getItem(0):null;

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on onCreateView having set unbinder; unbinding clears the view fields and the
        // click listeners.
        unbinder.unbind();
    }
    /**
     * Receives the reason that is selected when ok is pressed.
     */
    public interface onClickListener{
        void onclick(OrderRefundReasonBean reason);
    }

    @OnClick({R.id.close, R.id.ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.ok:
                // bean is only null when the list is empty or its first item was itself null, since
                // the first item is chosen on creation.
                if(bean==null) {
                    // Shows a toast and leaves the dialog open so a reason can still be picked.
                    ToastUtils.showToast(context.getApplicationContext(), "还没有选择原因");
                }else {
                    // The listener is optional; without one, ok just dismisses.
                    if(onClickListener!=null){
                        onClickListener.onclick(bean);
                    }
                    dismiss();
                }
                break;
        }
    }
    private onClickListener onClickListener;
    public RefundReasonDialogFragment setOnClickListener(RefundReasonDialogFragment.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    private class myAdapter  extends RecyclerArrayAdapter<OrderRefundReasonBean> {
        /**
         * Index of the ticked row; it starts at 0, so the first row is ticked before any click.
         */
        public int position;
        public  void setPosition(int position){
            this.position=position;
        }
        public myAdapter(Context context, List<OrderRefundReasonBean> listBeanList) {
            super(context, listBeanList);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new RefundReasonDialogFragment.myAdapter.ViewHolder(parent);
        }

        public class ViewHolder extends BaseViewHolder<OrderRefundReasonBean> {
            private TextView content;
            private CheckBox selete;


            public ViewHolder(ViewGroup parent) {
                super(parent, R.layout.item_refund_reason);
                content=$(R.id.content);
                selete=$(R.id.select);
            }

            @Override
            public void setData(OrderRefundReasonBean person) {
                content.setText(person.getReason_name());
                // Example: after a click on row 2, position is 2, so only the holder bound to data
                // position 2 is checked and every other holder is cleared; both branches are
                // needed because holders are reused for different rows.
                if(getDataPosition()==myAdapter.this.position){
                    selete.setChecked(true);
                }else {
                    selete.setChecked(false);
                }

                // the check state is driven by item clicks only, so touches on the box are swallowed
                selete.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });

            }

        }
    }

}
