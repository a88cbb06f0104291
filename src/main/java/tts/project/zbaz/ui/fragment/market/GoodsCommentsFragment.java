/*
 * Checks the star rating and the text on the OK tap, then sends the order id, rounded mark and
 * trimmed text to comment_order. Success shows a toast and closes the screen, and failure shows
 * the server's message. The rating and text are read again when the request is built, so what is
 * sent is what the checks saw.
 */
package tts.project.zbaz.ui.fragment.market;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import com.king.base.util.ToastUtils;

import java.util.Map;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.ui.fragment.BaseFragment;

/**
 * 评价: rates a received merchant order (1 to 5 stars) with a text; the comment goes to every goods
 * of the order and the order is then done.
 */
public class GoodsCommentsFragment extends BaseFragment {
    /**
     * The only request code here.
     */
    public static final int comment = 1001;
    private RatingBar ratingBar;
    private EditText etContent;

    public static GoodsCommentsFragment newInstance(String order_merchants_id) {
        Bundle args = new Bundle();
        args.putString("order_merchants_id", order_merchants_id);
        GoodsCommentsFragment fragment = new GoodsCommentsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_goods_comments, container, false);
        initTitle(view, "评价");
        ratingBar = (RatingBar) view.findViewById(R.id.comments_star);
        etContent = (EditText) view.findViewById(R.id.et_content);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rating below 1 means no star was set, so zero stars can never be sent.
                if (ratingBar.getRating() < 1) {
                    ToastUtils.showToast(getContext().getApplicationContext(), "请评分");
                } else if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    ToastUtils.showToast(getContext().getApplicationContext(), "请填写评价内容");
                } else {
                    startRequestData(comment);
                }
            }
        };
        view.findViewById(R.id.btn_ok).setOnClickListener(click);
        return view;
    }

    @Override
    protected void startRequestData(int what) {
        super.startRequestData(what);
        Map<String, String> map = userParams();
        map.put("order_merchants_id", getArguments().getString("order_merchants_id"));
        // A fractional rating is rounded with Math.round. For example, 3.5 sends "4" and 2.4 sends
        // "2".
        map.put("mark", "" + Math.round(ratingBar.getRating()));
        // The text is trimmed again here, matching the check that passed it.
        map.put("comment_desc", etContent.getText().toString().trim());
        getDataWithPost(comment, Host.hostUrl + "/app/Order/comment_order", map);
    }

    @Override
    protected void doSuccess(int what, String data) {
        super.doSuccess(what, data);
        ToastUtils.showToast(getContext().getApplicationContext(), "评价成功");
        // The screen closes only on success. A failure keeps the rating and text for another try.
        finish();
    }

    @Override
    protected void doFailed(int code, int what, String msg) {
        super.doFailed(code, what, msg);
        toastFailure(code, msg);
    }
}
