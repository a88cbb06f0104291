/*
 * Lets the user edit the signature and returns it to the calling activity as its result. The field
 * is filled from the argument, and the counter shows how many characters are left and follows
 * every edit. The right title button puts the trimmed text in the result intent and closes the
 * screen.
 */
package tts.project.zbaz.ui.fragment.market;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import tts.project.zbaz.R;
import tts.project.zbaz.ui.fragment.BaseFragment;

/**
 * 个性签名: edits the signature (at most 30 characters) and hands it back to the caller under
 * "autograph"; the caller saves it with the rest of the user's data.
 */
public class SignatureFragment extends BaseFragment {
    /**
     * Used only to work out the remaining-count text.
     */
    private static final int MAX = 30;

    public static SignatureFragment newInstance(String autograph) {
        Bundle args = new Bundle();
        args.putString("autograph", autograph);
        SignatureFragment fragment = new SignatureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_signature, container, false);
        ((TextView) view.findViewById(R.id.tvTitle)).setText("个性签名");
        final EditText etSignature = (EditText) view.findViewById(R.id.et_signature);
        final TextView tvCount = (TextView) view.findViewById(R.id.tv_count);
        etSignature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts down from 30: 12 characters show 18, and text longer than 30 shows a
                // negative number.
                tvCount.setText("" + (MAX - s.length()));
            }
        });
        String autograph = getArguments().getString("autograph");
        // A null argument becomes empty text, so the counter starts at 30.
        etSignature.setText(autograph == null ? "" : autograph);
        // Moves the cursor to the end of the existing text so the user can keep typing there.
        etSignature.setSelection(etSignature.length());
        tvCount.setText("" + (MAX - etSignature.length()));
        initTitle(view, null);
        view.findViewById(R.id.tvRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Trimmed, so leading and trailing spaces are not returned. The result reaches
                // only a caller that started this activity for a result.
                intent.putExtra("autograph", etSignature.getText().toString().trim());
                getActivity().setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        return view;
    }
}
