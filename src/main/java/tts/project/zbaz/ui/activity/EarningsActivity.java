/*
 * Hosts the withdrawal form: initView shows the layout and puts a new WithdrawFragment into
 * earnings_container, replacing anything already there.
 */
package tts.project.zbaz.ui.activity;

import tts.project.zbaz.R;
import tts.project.zbaz.ui.fragment.market.WithdrawFragment;

/**
 * 收益提现: takes the earnings out through the withdraw form (WithdrawFragment).
 */
public class EarningsActivity extends BaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_earnings);
        getSupportFragmentManager().beginTransaction().replace(R.id.earnings_container, WithdrawFragment.newInstance()).commit();
    }
}
