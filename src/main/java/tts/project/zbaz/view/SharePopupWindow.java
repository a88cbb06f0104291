/*
 * A centered share sheet that sends one web-link card to a chosen social platform through the
 * UMeng share SDK, or copies the link to the clipboard. The constructor builds the PopupWindow and
 * wires every button straight away. The fluent setters then fill in the image URL, link URL,
 * title, description and optional callback, and showPop displays the sheet. share reads those
 * fields only when a platform button is tapped, so setters called after showPop still affect the
 * next share. The fields default to empty strings; without a custom listener, a default one shows
 * toasts for success, failure and cancel.
 */
package tts.project.zbaz.view;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dou361.baseutils.utils.UIUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import tts.project.zbaz.R;
import tts.project.zbaz.utils.ToastUtils;

public class SharePopupWindow {
    private Activity context;
    private PopupWindow share_pop;
    private String umImageUrl = "", umWebUrl = "", title = "", content = "";
    private UMShareListener umShareListener;

    /**
     * Each setter returns this for chaining, e.g. new
     * SharePopupWindow(activity).setTitle(t).setUMWebUrl(u).showPop(root).
     */
    public SharePopupWindow setUMImageUrl(String umImageUrl) {
        this.umImageUrl = umImageUrl;
        return this;
    }

    public SharePopupWindow setUMWebUrl(String umWebUrl) {
        this.umWebUrl = umWebUrl;
        return this;
    }

    public SharePopupWindow setTitle(String title) {
        this.title = title;
        return this;
    }

    public SharePopupWindow setContent(String content) {
        this.content = content;
        return this;
    }

    public SharePopupWindow setUMShareListener(UMShareListener umShareListener) {
        this.umShareListener = umShareListener;
        return this;
    }


    public SharePopupWindow(Activity context) {
        this.context = context;
        initSharePop();
    }

    /**
     * rootview only supplies the window to attach to; Gravity.CENTER with zero offsets centers the
     * sheet in that window.
     */
    public SharePopupWindow showPop(View rootview) {
        share_pop.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        return this;
    }

    private void initSharePop() {
        share_pop = new PopupWindow();
        View view = View.inflate(context, R.layout.fenxiang_pop, null);
        // Tapping parentview closes the sheet the same way the close button does.
        view.findViewById(R.id.parentview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share_pop.dismiss();
            }
        });
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share_pop.dismiss();
            }
        });
        // Each platform button starts a share and leaves the sheet open; this one targets
        // WEIXIN_CIRCLE.
        view.findViewById(R.id.pengyouquan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        view.findViewById(R.id.weixinhaoyou).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.WEIXIN);

            }
        });
        view.findViewById(R.id.weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.SINA);
            }
        });
        view.findViewById(R.id.qq_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.QQ);
            }
        });
        view.findViewById(R.id.qq_zone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.QZONE);
            }
        });
        view.findViewById(R.id.link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies umWebUrl as it stands, even when still empty, then shows a toast and
                // closes the sheet.
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(umWebUrl);
                UIUtils.showToastCenterShort("复制链接成功");
                share_pop.dismiss();
            }
        });

        // Full width and content height. Focusable plus outside-touchable with a non-null
        // background makes outside taps and the back key dismiss the sheet.
        share_pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        share_pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        share_pop.setBackgroundDrawable(new BitmapDrawable());
        share_pop.setFocusable(true);
        share_pop.setOutsideTouchable(true);
        share_pop.setContentView(view);
    }


    /**
     * Builds one UMWeb card from the current fields, with the umImageUrl image as its thumbnail,
     * and shares it to the given platform.
     */
    private void share(SHARE_MEDIA SHEARE) {
        UMImage umImage = new UMImage(context, umImageUrl);
        UMWeb web = new UMWeb(umWebUrl);
        web.setThumb(umImage);
        web.setTitle(title);
        web.setDescription(content);
        // Once assigned, the default stays in the field, but a later setUMShareListener still
        // replaces it.
        if (umShareListener == null) {
            umShareListener = umShareListenerDefault;
        }
        new ShareAction(context).withMedia(web)
                .setCallback(umShareListener)
                .setPlatform(SHEARE).share();
    }


    /**
     * Toasts use the application context rather than the Activity. onStart does nothing.
     */
    private UMShareListener umShareListenerDefault = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.show(context.getApplicationContext(), "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.show(context.getApplicationContext(), "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.show(context.getApplicationContext(), "分享取消");
        }
    };


}
