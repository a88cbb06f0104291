/*
 * Adds a JavaScript bridge named "android" to the market WebFragment's web view. The goods image,
 * id and GoodsInfoBean travel in the fragment arguments set by newInstance, and getGoodsInfo reads
 * them back from there. appJumpZhibo passes the page's request to whatever listener the host set,
 * on the main thread.
 */
package tts.project.zbaz.ui.fragment.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import tts.project.zbaz.bean.GoodsInfoBean;

/**
 * The goods detail page: a web page that talks to the app through window.android. The page reads
 * the goods with getGoodsInfo() and asks for the seller's home with appJumpZhibo().
 */
public class JsWebFragment extends WebFragment {
    private onAppJumpZhiboClickListance listance;

    public interface onAppJumpZhiboClickListance {
        void onClick();
    }

    public static JsWebFragment newInstance(String url, String title, String type, String img, String goods_id, GoodsInfoBean bean) {
        // init's arguments bundle gets the extra keys, so they survive with the other fragment
        // arguments.
        JsWebFragment fragment = init(new JsWebFragment(), url, title, type);
        Bundle args = fragment.getArguments();
        args.putString("img", img);
        args.putString("goods_id", goods_id);
        args.putParcelable("bean", bean);
        return fragment;
    }

    public void setOnAppJumpZhiboClickListance(onAppJumpZhiboClickListance listance) {
        this.listance = listance;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = super.initView(inflater, container);
        // The bridge is added after super.initView, which is where webView exists. Pages loaded
        // before this call would not see window.android.
        webView.addJavascriptInterface(new Bridge(), "android");
        return view;
    }

    /** Called by the page on a background thread; work on views goes back to the main thread. */
    private class Bridge {
        @JavascriptInterface
        public void appJumpZhibo() {
            // The bridge call arrives off the main thread, so the listener is run through the
            // view's queue.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // By the time the posted task runs, the fragment may have been removed, so the
                    // listener only fires while it is still added.
                    if (listance != null && isAdded()) {
                        listance.onClick();
                    }
                }
            });
        }

        @JavascriptInterface
        public String getGoodsInfo() {
            Gson gson = new Gson();
            GoodsInfoBean bean = getArguments().getParcelable("bean");
            // With no bean, the JSON holds just goods_id and img. With a bean, those two keys
            // replace any fields of the same name.
            JsonObject goods = bean == null ? new JsonObject() : gson.toJsonTree(bean).getAsJsonObject();
            goods.addProperty("goods_id", getArguments().getString("goods_id"));
            goods.addProperty("img", getArguments().getString("img"));
            return gson.toJson(goods);
        }
    }
}
