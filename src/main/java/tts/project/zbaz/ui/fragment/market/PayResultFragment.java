/*
 * Shows the outcome of a payment and the order number, and leads on from there. One click listener
 * serves the back arrow and both buttons. Every click closes this screen, and the order button
 * first opens the orders screen on a tab chosen by the outcome.
 */
package tts.project.zbaz.ui.fragment.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tts.project.zbaz.R;
import tts.project.zbaz.ui.fragment.BaseFragment;

/**
 * 支付结果: state "1" paid, anything else not paid. "查看订单" opens the orders (the unpaid tab
 * when the payment failed, to pay again); "继续购物" closes the screen.
 */
public class PayResultFragment extends BaseFragment {

    public static PayResultFragment newIntance(String state, String order_id) {
        Bundle args = new Bundle();
        args.putString("state", state);
        args.putString("order_id", order_id);
        PayResultFragment fragment = new PayResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_pay_result, container, false);
        // Only the exact text "1" counts as paid; null or any other value shows the failure text.
        final boolean paid = "1".equals(getArguments().getString("state"));
        ((TextView) view.findViewById(R.id.tvTitle)).setText("支付结果");
        ((TextView) view.findViewById(R.id.tv_result)).setText(paid ? "支付成功" : "支付失败");
        ((TextView) view.findViewById(R.id.tv_order_no)).setText("订单号：" + getArguments().getString("order_id"));
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.btn_order) {
                    // Paid orders open on tab "0", all orders; otherwise tab "1". The orders
                    // screen is started before this one finishes.
                    startMyOrderFragment(paid ? "0" : "1");
                }
                // Runs for the back arrow and the shop button as well, and those two do nothing
                // else.
                finish();
            }
        };
        view.findViewById(R.id.ivLeft).setOnClickListener(click);
        view.findViewById(R.id.btn_order).setOnClickListener(click);
        view.findViewById(R.id.btn_shop).setOnClickListener(click);
        return view;
    }
}
