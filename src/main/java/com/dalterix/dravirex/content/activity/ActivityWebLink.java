/*
 * Opens a link inside an in-app WebView under a toolbar whose up arrow leaves the screen. The link
 * comes from a WebLinkPojo intent extra and loads only when the NetworkUtil taken from Koin
 * reports a connection. A shared WebViewClient shows and hides the progress bar around each page
 * load. The back key walks the WebView's history before falling through to normal back handling.
 */
package com.dalterix.dravirex.content.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.activity.BaseLocaleActivity;
import com.dravirex.viewmodel.NetworkUtil;
import com.dravirex.viewmodel.pojo.WebLinkPojo;

import org.koin.java.standalone.KoinJavaComponent;

public class ActivityWebLink extends BaseLocaleActivity {
    private WebView webView;
    private ProgressBar progressbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_link);
        webView = findViewById(R.id.webview);
        progressbar = findViewById(R.id.progressbar);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar exists because the toolbar was just installed as the support action bar;
        // the navigation icon tinted below is the up arrow enabled here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(webViewClient);
        WebLinkPojo webLinkPojo = (WebLinkPojo) getIntent().getSerializableExtra("data");
        // NetworkUtil is looked up in the Koin container at this point rather than held in a
        // field.
        boolean connectedToTheInternet = KoinJavaComponent.get(NetworkUtil.class).isConnectedToTheInternet();
        // With no connection, the progress bar is hidden and an internet error toast is shown.
        // When connected but with no link object, nothing is loaded.
        if (webLinkPojo != null && connectedToTheInternet) {
            webView.loadUrl(webLinkPojo.getLink());
        } else if (!connectedToTheInternet) {
            progressbar.setVisibility(View.GONE);
            Toast.makeText(this, R.string.internet_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * As a field initializer, this client already exists when onCreate passes it to
     * setWebViewClient.
     */
    private WebViewClient webViewClient = new WebViewClient() {


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Shown whenever a page starts loading, including pages reached by following links or
            // going back.
            progressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);


        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            // Hidden once the new page's content is about to be drawn rather than when loading
            // finishes, so the bar goes away as soon as something is visible.
            progressbar.setVisibility(View.GONE);
        }


    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through pages already visited in the WebView; only when there is no history
        // does the key close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
