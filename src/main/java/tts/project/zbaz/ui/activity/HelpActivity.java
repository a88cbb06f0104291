/*
 * Shows a web page from the "URL" extra under the "TITLE" extra, with a back arrow, and a back key
 * that walks the page history first.
 */
package tts.project.zbaz.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import tts.project.zbaz.R;

/**
 * Shows the page given as "URL" under the title "TITLE" (banners, the service terms).
 */
public class HelpActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_help);
        ((TextView) findViewById(R.id.help_title)).setText(getIntent().getStringExtra("TITLE"));
        findViewById(R.id.help_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = (WebView) findViewById(R.id.help_web);
        // JavaScript is on so the loaded pages can run their scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("URL");
        // Without a URL the view stays blank.
        if (url != null) webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history; the activity closes only when no history is left.
        if (webView.canGoBack()) webView.goBack();
        else super.onBackPressed();
    }
}
