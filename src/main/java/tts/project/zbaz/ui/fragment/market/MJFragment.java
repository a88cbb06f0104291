/*
 * Hosts a web page as a child fragment inside the Content container, with a back icon and a bottom
 * button. newInstance stores the apply state on the instance, and onCreateView binds the views and
 * calls initUI, which places the WebFragment into Content. onDestroyView releases the bindings.
 * The bottom button calls rz when the apply state is "0" and startMyDataThreeFragment for any
 * other value, including null.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import tts.project.zbaz.R;
import tts.project.zbaz.ui.fragment.BaseFragment;

public class MJFragment extends BaseFragment {
    Unbinder unbinder;
    WebFragment webFragment;
    private Context context;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.Content)
    FrameLayout Content;
    @BindView(R.id.bottom_v)
    TextView bottomV;
    private String Apply_state;

    public static MJFragment newInstance(String Apply_state) {
        Bundle args = new Bundle();
        MJFragment fragment = new MJFragment();
        fragment.Apply_state = Apply_state;
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        context = getContext();
        initUI();
        return rootView;
    }
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_mj, null);
    }
    public void initUI() {
        tvTitle.setText("成为卖家");
        // The existing WebFragment is reused when the view is rebuilt, so only the first initUI
        // call creates it; replaceChildFragment then puts it into Content each time.
        if (webFragment == null) {
            webFragment = WebFragment.newInstance("http://api-host.example//api/merchant/agreement/id/12", "成为卖家", "1");
        }
        replaceChildFragment(R.id.Content, webFragment);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the fields bound in onCreateView; calling it again without a new bind throws.
        unbinder.unbind();
    }

    @OnClick({R.id.ivLeft,R.id.bottom_v})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.bottom_v:
                // The comparison runs on the "0" literal, so a null Apply_state goes to the else
                // branch instead of throwing.
                if ("0".equals(Apply_state)){
                    rz();
                }else {
                    startMyDataThreeFragment();
                }
                break;
        }
    }

}
