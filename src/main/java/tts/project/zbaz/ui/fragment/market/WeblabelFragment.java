/*
 * Extends the web page screen so the title text follows the page's own title. It reuses the
 * parent's arguments and view, then adds a chrome client to webView, which super.initView must
 * already have set.
 */
package tts.project.zbaz.ui.fragment.market;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A web page whose title bar follows the page: the title given is shown until the page names its
 * own.
 */
public class WeblabelFragment extends WebFragment {

    public static WeblabelFragment newInstance(String url, String title, String type) {
        return init(new WeblabelFragment(), url, title, type);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = super.initView(inflater, container);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Empty titles are ignored, so the given title stays until the page reports a real
                // one.
                if (!TextUtils.isEmpty(title)) {
                    tvTitle.setText(title);
                }
            }
        });
        return view;
    }
}
