/*
 * A bottom comment-entry dialog. showDialog inflates the input layout, builds and shows a
 * full-width Dialog pinned to the screen bottom, and wires the send button. Empty text shows a
 * toast and keeps the dialog open; any other text goes to the send listener, if one is set, and
 * then the dialog closes. The listener can be set before or after showDialog, because the click
 * reads the field when it fires.
 */
package tts.project.zbaz.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import tts.project.zbaz.R;
import tts.project.zbaz.utils.ToastUtils;

public class InputBoxDialog {
    private onClickSendListener onClickSendListener;
    private Dialog dialog;
    private Context context;
    public InputBoxDialog(Context context){
        this.context = context;
    }
    public Dialog showDialog(){

        View v = LayoutInflater.from(context).inflate(R.layout.comment_senddialog,null);
        dialog = getDialog(context,v,dialog);
        final EditText CommentEdittext = v.findViewById(R.id.comment_edit_text_view);
        CommentEdittext.setHint("评论不能超不过100个字 ");
        TextView CommentButton = v.findViewById(R.id.CommentButton);
        CommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty checks only length, so whitespace-only text counts as content
                // and is sent.
                if (TextUtils.isEmpty(CommentEdittext.getText().toString())) {
                    ToastUtils.show(context.getApplicationContext(), "请输入评论内容");
                } else {
                    if (onClickSendListener!= null){
                        onClickSendListener.send(CommentEdittext.getText().toString());
                    }
                    dialog.dismiss();
                }
            }
        });
        return dialog;
    }

    /**
     * The parameter shadows the field, and showDialog stores the result back into it. A dialog
     * that is still showing is returned unchanged; otherwise a new one is built, shown and
     * returned.
     */
    private Dialog getDialog(Context context, View v, Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) {
            dialog = new Dialog(context, R.style.myDialog);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(v);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.show();
        }
        return dialog;
    }

    public InputBoxDialog setOnClickSendListener(InputBoxDialog.onClickSendListener onClickSendListener) {
        this.onClickSendListener = onClickSendListener;
        return this;
    }

    public interface onClickSendListener{
        void send(String sendContent);
    }
}
