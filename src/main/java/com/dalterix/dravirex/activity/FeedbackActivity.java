/*
 * Shows a web feedback form in a WebView with JavaScript on, with a progress bar shown from the
 * start of a page load until that page first becomes visible. Back steps through the WebView's
 * history before leaving, and the done button closes the screen through onSupportNavigateUp.
 */
package com.dalterix.dravirex.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.dalterix.dravirex.R;

public class FeedbackActivity extends BaseLocaleActivity {
    private static final String FEEDBACK_URL = "https://feedback.example/form";
    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        webView = findViewById(R.id.feedback_webview);
        progressBar = findViewById(R.id.progressbar);

        webView.getSettings().setJavaScriptEnabled(true);
        // Set before loadUrl so the first page's start and commit callbacks already drive the
        // progress bar.
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(FEEDBACK_URL);

        findViewById(R.id.button_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSupportNavigateUp();
            }
        });
    }


    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the WebView has history; on the first page it falls through
        // to the normal handling, which closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            // The bar is hidden when content is first drawn rather than when loading finishes;
            // onPageFinished leaves it unchanged.
            progressBar.setVisibility(View.GONE);
        }
    };
}
