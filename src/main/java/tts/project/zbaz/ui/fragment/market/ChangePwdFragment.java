/*
 * Checks the three password fields on the OK tap and only then sends the current and new passwords
 * to edit_pwd. Success shows a toast and closes the screen. A normal failure shows a toast, and a
 * pending failure calls tokenExit.
 */
package tts.project.zbaz.ui.fragment.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.king.base.util.ToastUtils;

import java.util.Map;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.ui.fragment.BaseFragment;

/**
 * 修改密码: the current password and the new one twice (6 to 16 characters); the server checks
 * the current one and stores the new.
 */
public class ChangePwdFragment extends BaseFragment {
    /**
     * The only request code here.
     */
    public static final int change = 1001;
    private EditText etOld, etNew, etAgain;

    public static ChangePwdFragment newInstance() {
        Bundle args = new Bundle();
        ChangePwdFragment fragment = new ChangePwdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_change_pwd, container, false);
        initTitle(view, "修改密码");
        etOld = (EditText) view.findViewById(R.id.et_old_pwd);
        etNew = (EditText) view.findViewById(R.id.et_new_pwd);
        etAgain = (EditText) view.findViewById(R.id.et_again_pwd);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = null;
                // The new password is not trimmed, so spaces count toward its length and must
                // match exactly in the repeat field.
                String pwd = etNew.getText().toString();
                // The current password only has to be non-empty here. Its correctness is left to
                // the server.
                if (etOld.getText().length() == 0) {
                    message = "请输入原密码";
                } else if (pwd.length() < 6 || pwd.length() > 16) {
                    message = "新密码须为6-16位";
                } else if (!pwd.equals(etAgain.getText().toString())) {
                    message = "两次输入的新密码不一致";
                }
                if (message != null) {
                    ToastUtils.showToast(getContext().getApplicationContext(), message);
                } else {
                    // Only a form that passes every check is sent, so the request never carries an
                    // empty current password.
                    startRequestData(change);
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
        // Both values are read from the fields at send time, untrimmed, as "pwd" and "new_pwd".
        map.put("pwd", etOld.getText().toString());
        map.put("new_pwd", etNew.getText().toString());
        getDataWithPost(change, Host.hostUrl + "/App/User/edit_pwd", map);
    }

    @Override
    protected void doSuccess(int what, String data) {
        super.doSuccess(what, data);
        ToastUtils.showToast(getContext().getApplicationContext(), "密码修改成功");
        // The screen closes only on success. A failure leaves the typed passwords in place for
        // another try.
        finish();
    }

    @Override
    protected void doFailed(int code, int what, String msg) {
        super.doFailed(code, what, msg);
        toastFailure(code, msg);
    }

    @Override
    protected void doPendingFailed(int what, String msg) {
        super.doPendingFailed(what, msg);
        tokenExit();
    }
}
