/*
 * Lists saved invoice headers, showing the title, the email and a label for the invoice type, with
 * a tax number only for company and unit types. A delete tap reports the row's data position and
 * bean to the listener set through setDeleteClickListener; with no listener set, the tap does
 * nothing.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.InvoiceListBean;

public class InvoiceListAdapter extends RecyclerArrayAdapter<InvoiceListBean> {

    public InvoiceListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }


    public class ViewHolder extends BaseViewHolder<InvoiceListBean> {
        TextView head = $(R.id.head);
        TextView type = $(R.id.type);
        TextView code = $(R.id.code);
        TextView email = $(R.id.email);
        ImageView editor = $(R.id.editor);
        TextView delete = $(R.id.delete);

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_invoice);
        }

        @Override
        public void setData(InvoiceListBean data) {
            super.setData(data);
            head.setText(data.getInvoice_up());
            email.setText(data.getInvoice_email());
            // Type codes: "gr" hides the tax number, while "gs" and "dw" show it. Any other code
            // leaves type and code unchanged, and a null code throws NullPointerException from the
            // string switch.
            switch (data.getInvoice_type()) {
                case "gr":
                    type.setText("[个人]");
                    code.setVisibility(View.GONE);
                    break;
                case "gs":
                    type.setText("[公司]");
                    code.setVisibility(View.VISIBLE);
                    code.setText("税号  " + data.getInvoice_tax_number());
                    break;
                case "dw":
                    type.setText("[政府机关事业单位]");
                    code.setVisibility(View.VISIBLE);
                    code.setText("税号  " + data.getInvoice_tax_number());
                    break;
            }


            // A new listener is attached on each bind, so a click reports the bean this holder
            // currently shows.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteClickListener != null) {
                        // The position is read at click time rather than at bind time, so it
                        // reflects the row's current data index.
                        deleteClickListener.delete(getDataPosition(),data);
                    }
                }
            });
        }
    }

    /**
     * Read at click time, so a listener set after rows are bound still receives taps.
     */
    private deleteClickListener deleteClickListener;

    public interface deleteClickListener {
        void delete(int position,InvoiceListBean item);
    }

    public void setDeleteClickListener(InvoiceListAdapter.deleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

}
