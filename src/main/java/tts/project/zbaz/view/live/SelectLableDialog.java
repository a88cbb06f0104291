/*
 * Full-screen tag picker. The user builds a list of up to maxSelect tags by tapping history or
 * recommended tags or by typing one, and tapping a chosen tag removes it. setData must be called
 * before the view is created; it marks tags that appear both in the chosen list and in the history
 * or recommended lists as selected. Every add or remove updates those select flags by name and
 * then initui rebuilds all three flexbox rows from the lists. Pressing ok hands the chosen list to
 * the onClickListener and dismisses.
 */
package tts.project.zbaz.view.live;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.king.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.SearchTagBean;

public class SelectLableDialog extends DialogFragment {
    ImageView                leftIcon;
    TextView                 titleTxt;
    TextView                 ok;
    EditText                 searchActivityContent;
    TextView                 searchActivityBtn;
    FlexboxLayout            flexboxAddAlready;
    FlexboxLayout            flexboxRecommended;
    /**
     * addList holds the chosen tags; the history and recommended entries are options whose
     * isSelect flag marks that a same-named tag is already chosen.
     */
    private List<SearchTagBean> addList;
    private List<SearchTagBean> recommendedList;
    private List<SearchTagBean> histroyList;

    FlexboxLayout flexboxHistory;
    TextView      tvRecommended;
    TextView      tvHistory;
    /**
     * Typed tags are cut to this many characters.
     */
    private int maxConLength = 6;
    private onClickListener onClickListener;
    /**
     * Upper bound on addList size, checked both before a typed tag is built and in addLable;
     * default 3.
     */
    private int             maxSelect = 3;

    public SelectLableDialog setMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
        return this;
    }

    public SelectLableDialog setData(List<SearchTagBean> addLise, List<SearchTagBean> recommendedList, List<SearchTagBean> histroyList) {
        this.addList = addLise;
        this.recommendedList = recommendedList;
        // Drops the first recommended entry, so the list passed in must be mutable and non-empty
        // or this throws.
        this.recommendedList.remove(0);
        this.histroyList = histroyList;
        // With no chosen list an empty one is created and the matching loops are skipped, so no
        // flags are set here.
        if (addLise == null) {
            this.addList = new ArrayList<>();
        } else {
            // For each option, the first chosen tag with the same name is flagged along with the
            // option; break stops at that first match, so later same-named entries in addList are
            // not touched.
            for (SearchTagBean bean : this.recommendedList) {
                for (SearchTagBean add : this.addList) {
                    if (add.getName().equals(bean.getName())) {
                        add.setSelect(true);
                        bean.setSelect(true);
                        break;
                    }
                }
            }
            // This branch requires a non-null histroyList.
            for (SearchTagBean bean : this.histroyList) {
                for (SearchTagBean add : this.addList) {
                    if (add.getName().equals(bean.getName())) {
                        add.setSelect(true);
                        bean.setSelect(true);
                        break;
                    }
                }
            }

        }
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so its size can be set here.
        setLayout();
    }

    private void setLayout() {
        Window window = getDialog().getWindow();
        // A transparent background and zero decor padding let the layout fill the whole window
        // without the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.selectl_lable_dialog, container);
        leftIcon = (ImageView) view.findViewById(R.id.leftIcon);
        titleTxt = (TextView) view.findViewById(R.id.titleTxt);
        ok = (TextView) view.findViewById(R.id.ok);
        searchActivityContent = (EditText) view.findViewById(R.id.search_activity_content);
        searchActivityBtn = (TextView) view.findViewById(R.id.search_activity_btn);
        flexboxAddAlready = (FlexboxLayout) view.findViewById(R.id.flexbox_add_already);
        flexboxRecommended = (FlexboxLayout) view.findViewById(R.id.flexbox_recommended);
        flexboxHistory = (FlexboxLayout) view.findViewById(R.id.flexbox_history);
        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // Passes the live addList itself, so the receiver sees later changes made to
                    // it.
                    onClickListener.ok(addList);
                }
                dismiss();
            }
        });

        searchActivityContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The setText below re-enters afterTextChanged, but the text is then exactly
                // maxConLength long, so it stops. For example, typing a seventh character into
                // "abcdef" leaves "abcdef" with the cursor at 6.
                if (s.length() > maxConLength) {
                    String content = s.toString();
                    searchActivityContent.setText(content.substring(0, maxConLength));
                    searchActivityContent.setSelection(maxConLength);
                }
            }
        });
        searchActivityBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked here as well as in addLable so the limit toast shows without building a
                // tag.
                if (addList.size() < maxSelect) {
                    String name = searchActivityContent.getText().toString();
                    if (!TextUtils.isEmpty(name)) {
                        // A new bean is made; if the name is already chosen it is flagged, so
                        // addLable refuses it as a duplicate.
                        SearchTagBean tag = new SearchTagBean(name);
                        for (SearchTagBean add : addList) {
                            if (name.equals(add.getName())) {
                                tag.setSelect(true);
                            }
                        }
                        addLable(tag);
                        // The input is cleared after any attempt with non-empty text, even one
                        // addLable refused.
                        searchActivityContent.setText("");
                    } else {
                        ToastUtils.showToast(getActivity().getApplicationContext(), "请输入标签内容");
                    }
                } else {
                    ToastUtils.showToast(getActivity().getApplicationContext(), "最多可添加" + maxSelect + "个标签");
                }

            }
        });
        initui();
        return view;
    }

    private void initui() {
        // Clears all three rows first; every change rebuilds them from the lists rather than
        // editing single views.
        flexboxHistory.removeAllViews();
        flexboxRecommended.removeAllViews();
        flexboxAddAlready.removeAllViews();

        if (addList != null) {
            for (SearchTagBean bean : addList) {
                setSelecttext(flexboxAddAlready, bean);
            }
        }
        if (histroyList != null) {
            for (SearchTagBean bean : histroyList) {
                settext(flexboxHistory, bean);
            }
        }

        if (recommendedList != null) {
            for (SearchTagBean bean : recommendedList) {
                settext(flexboxRecommended, bean);
            }
        }
    }

    /**
     * Builds one tappable option chip; selected options are dimmed to 0.6 alpha. Padding and
     * margins are in pixels, text size in sp.
     */
    private void settext(FlexboxLayout flexbox_layout, final SearchTagBean bean) {
        TextView word = new TextView(getActivity());
        word.setTextColor(getActivity().getResources().getColor(R.color.white));
        word.setText(bean.getName());
        word.setPadding(17, 4, 17, 4);
        if (bean.isSelect()) {
            word.setAlpha(0.6f);
        } else {
            word.setAlpha(1f);
        }
        word.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        word.setBackgroundResource(R.drawable.bg_back_radio);
        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(12, 5, 12, 5);
        word.setLayoutParams(lp);
        word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds this same bean object, so it is the one later found in addList and passed
                // to removeLable.
                addLable(bean);
            }
        });
        flexbox_layout.addView(word);
    }

    private void addLable(SearchTagBean bean) {
        // Tags already flagged as chosen are refused with a toast.
        if (bean.isSelect()) {
            ToastUtils.showToast(getActivity().getApplicationContext(), "已经添加过该标签啦");
        } else {
            if (addList.size() < maxSelect) {
                addList.add(bean);

                // Flags every history and recommended option with the same name, so a typed tag
                // also dims the matching options.
                if (histroyList != null) {
                    for (SearchTagBean bean1 : histroyList) {
                        if (bean.getName().equals(bean1.getName())) {
                            bean1.setSelect(true);
                        }
                    }
                }
                if (recommendedList != null) {
                    for (SearchTagBean bean1 : recommendedList) {
                        if (bean.getName().equals(bean1.getName())) {
                            bean1.setSelect(true);
                        }
                    }
                }
                initui();
            } else {
                ToastUtils.showToast(getActivity().getApplicationContext(), "最多可添加" + maxSelect + "个标签");
            }
        }
    }

    /**
     * Clears the select flag on every option with the same name, then removes bean from addList by
     * equals and rebuilds. If bean came from history or recommended, these loops also clear its
     * own flag, making it selectable again.
     */
    private void removeLable(SearchTagBean bean) {
        if (histroyList != null) {
            for (SearchTagBean bean1 : histroyList) {
                if (bean.getName().equals(bean1.getName())) {
                    bean1.setSelect(false);
                }
            }
        }
        if (recommendedList != null) {
            for (SearchTagBean bean1 : recommendedList) {
                if (bean.getName().equals(bean1.getName())) {
                    bean1.setSelect(false);
                }
            }
        }

        addList.remove(bean);
        initui();
    }

    private void setSelecttext(FlexboxLayout flexbox_layout, final SearchTagBean bean) {
        TextView word = new TextView(getActivity());
        word.setTextColor(getActivity().getResources().getColor(R.color.white));
        // The padding spaces and X mark the chip as removable; tapping it calls removeLable.
        word.setText(" " + bean.getName() + " X ");
        word.setPadding(17, 4, 17, 4);
        word.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        word.setBackgroundResource(R.drawable.bg_seach_theme);
        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(12, 5, 12, 5);
        word.setLayoutParams(lp);
        word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeLable(bean);
            }
        });
        flexbox_layout.addView(word);
    }

    /**
     * Must be set before ok is tapped; with no listener, ok only dismisses.
     */
    public void setOnClickListener(SelectLableDialog.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Receives the chosen list when ok is pressed.
     */
    public interface onClickListener {
        void ok(List<SearchTagBean> tags);
    }
}
