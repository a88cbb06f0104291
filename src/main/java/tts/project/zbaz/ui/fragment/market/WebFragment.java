/*
 * Hosts one page in a WebView with JavaScript and DOM storage turned on. The factory puts url,
 * title and type into the arguments through init, which subclasses reuse with their own instance.
 * initView reads the arguments, hides the title bar for type "1", and loads the url unless it is
 * empty. The back arrow walks back through the page history before closing the screen, and the
 * WebView is destroyed together with the fragment's view.
 */
package tts.project.zbaz.ui.fragment.market;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import tts.project.zbaz.R;
import tts.project.zbaz.ui.fragment.BaseFragment;

/**
 * A web page. Type "1" is a page placed inside another screen (no title bar of its own); any
 * other type is a screen of its own, with a title bar whose back key steps back in the page first.
 */
public class WebFragment extends BaseFragment {
    /**
     * Protected so that subclasses can add clients after super.initView has set it up.
     */
    protected WebView webView;
    protected TextView tvTitle;

    public static WebFragment newInstance(String url, String title, String type) {
        return init(new WebFragment(), url, title, type);
    }

    /**
     * Generic, so a subclass factory gets its own type back without a cast.
     */
    protected static <T extends WebFragment> T init(T fragment, String url, String title, String type) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_web, container, false);
        Bundle args = getArguments();
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText(args.getString("title"));
        view.findViewById(R.id.web_title_bar).setVisibility("1".equals(args.getString("type")) ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.ivLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // webView is assigned further down, but this code runs only on a click, after
                // initView has finished.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        webView = (WebView) view.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open in this view, not in a browser app.
        webView.setWebViewClient(new WebViewClient());
        String url = args.getString("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Released before the view goes; the next initView finds a new WebView in the new layout.
        webView.destroy();
        super.onDestroyView();
    }
}
