/*
 * Builds a dialog from a fixed layout holding a list, a confirm text view, a close image and three
 * image toggles, with the setup done through the nested Builder. The Builder's setters only store
 * text and listeners, and create() later inflates the layout and attaches a click handler for each
 * listener already set, so the setters must be called before create(). After create(), the list
 * view and its adapter are reachable through the Builder's public fields and getters, so the
 * caller can fill the list, which starts empty. Each toggle shows its own "_on" image and resets
 * the other two before it calls its listener.
 */
package tts.project.zbaz.ui.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import tts.project.zbaz.R;
import tts.project.zbaz.ui.adapter.HotListAdapter;

/**
 * Adds no behaviour to Dialog; the Builder constructs it with the R.style.Dialog theme.
 */
public class SelectHotDialog extends Dialog {

    public SelectHotDialog(Context context) {
        super(context);
    }

    public SelectHotDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * One Builder can call create() more than once, and each call rebinds the view fields and the
     * adapter to the newly inflated layout.
     */
    @SuppressLint("NewApi")
    public static class Builder {
        private Context context;
        private String title;
        /**
         * This field stays null until create() runs.
         */
        public RecyclerView recycleview;
        public ImageView all;
        private ImageView select_close;
        public ImageView nan;
        public ImageView nv;
        private String message;
        private String positiveButtonText;
        private View contentView;
        /**
         * This field stays null until create() runs, and afterwards holds an adapter whose data
         * list starts empty.
         */
        private HotListAdapter adapter;

        /**
         * Each listener is null unless its setter was called, and a null listener leaves the
         * matching view without any click handler.
         */
        private DialogInterface.OnClickListener
                positiveButtonClickListener,nanButtonClickListener,nvButtonClickListener,allButtonClickListener,closeButtonClickListener;

        private DialogInterface.OnMultiChoiceClickListener tClick;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The resource is resolved through the context at call time, and the result replaces any
         * earlier message.
         */
        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * The text is resolved right away, and both the text and the listener take effect only in
         * create().
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * The listener is attached only when the text is also non-null, so a null text leaves the
         * confirm view without a handler.
         */
        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNanButton(DialogInterface.OnClickListener listener) {
            this.nanButtonClickListener = listener;
            return this;
        }
        public Builder setNvButton(DialogInterface.OnClickListener listener) {
            this.nvButtonClickListener = listener;
            return this;
        }
        public Builder setallButton(DialogInterface.OnClickListener listener) {
            this.allButtonClickListener = listener;
            return this;
        }
        public Builder setCloseButton( DialogInterface.OnClickListener listener) {
            this.closeButtonClickListener= listener;
            return this;
        }

        /**
         * Returns null before create(), and after repeated create() calls returns the list from
         * the latest layout.
         */
        public RecyclerView getrecycleview() {
            return this.recycleview;
        }

        public HotListAdapter getadapter() {
            return this.adapter;
        }

        /**
         * The dialog is returned without being shown, so the caller must call show() on it.
         */
        public SelectHotDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final SelectHotDialog dialog = new SelectHotDialog(context,
                    R.style.Dialog);
            // The layout is inflated with no parent, so its size comes from the fill-parent params
            // passed to addContentView below.
            View layout = inflater.inflate(R.layout.activity_selecthot_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT));
            select_close=(ImageView)layout.findViewById(R.id.select_close);
            nan=(ImageView)layout.findViewById(R.id.select_nan);
            nv=(ImageView)layout.findViewById(R.id.select_nv);
            all=(ImageView)layout.findViewById(R.id.select_all);
            recycleview=(RecyclerView)layout.findViewById(R.id.recycleview);
            // The LinearLayoutManager built from the context lays the items out as a vertical
            // list.
            recycleview.setLayoutManager(new LinearLayoutManager(context));
            // The adapter starts with an empty list, and callers add items through getadapter()
            // after create().
            adapter=new HotListAdapter(R.layout.item_selecthot_dialog,new ArrayList<>());
            recycleview.setAdapter(adapter);
            //监听上拉加载
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                }
            });
            // set the confirm button
            if (positiveButtonText != null) {
                ((TextView) layout.findViewById(R.id.select_ok))
                        .setText(positiveButtonText);
                if (positiveButtonClickListener != null) {
                    ((TextView) layout.findViewById(R.id.select_ok))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog itself is passed to the listener so that the
                                    // listener can dismiss it, and the which argument is
                                    // BUTTON_POSITIVE.
                                    positiveButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            }
            //set close button
            if(closeButtonClickListener!=null){
                // The close image does not dismiss the dialog by itself, so any dismissal is up to
                // the listener.
                select_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeButtonClickListener.onClick(dialog,
                                DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
            // set the nan button
            if (nanButtonClickListener != null) {
                // The images are swapped before the listener runs, so the listener already sees
                // the new selection. For example, clicking nv after nan turns nan back to nanshen
                // and nv to nvshen_on, and leaves all as all.
                nan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        nan.setImageResource(R.drawable.nanshen_on);
                        nv.setImageResource(R.drawable.nvshen);
                        all.setImageResource(R.drawable.all);
                        // All three toggles pass BUTTON_NEGATIVE, so a listener shared among them
                        // cannot tell from the argument which toggle fired.
                        nanButtonClickListener.onClick(dialog,
                                DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
            //set the nv button
            if (nvButtonClickListener != null) {
                nv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        nan.setImageResource(R.drawable.nanshen);
                        nv.setImageResource(R.drawable.nvshen_on);
                        all.setImageResource(R.drawable.all);
                        nvButtonClickListener.onClick(dialog,
                                DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
            //set the all button
            if (allButtonClickListener != null) {
                // A toggle whose listener is null ignores clicks, but clicking another toggle
                // still resets its image.
                all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        nan.setImageResource(R.drawable.nanshen);
                        nv.setImageResource(R.drawable.nvshen);
                        all.setImageResource(R.drawable.all_on);
                        allButtonClickListener.onClick(dialog,
                                DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
            dialog.setContentView(layout);
            return dialog;
        }

    }

}
