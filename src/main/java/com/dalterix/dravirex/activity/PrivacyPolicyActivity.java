package com.dalterix.dravirex.activity;

import android.os.Bundle;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.dalterix.dravirex.R;
import com.dravirex.viewmodel.AppConfig;

/**
 * Shows the privacy policy of assets/config.json: a web address is loaded, any other value is
 * shown as text. Without a configured policy the text of R.string.privacy_policy_text is shown.
 */
public class PrivacyPolicyActivity extends BaseLocaleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.privacy_policy_title);
        WebView webView = new WebView(this);
        setContentView(webView);

        String privacyPolicy = AppConfig.getInstance(this).privacyPolicy;
        if (privacyPolicy == null) {
            privacyPolicy = getString(R.string.privacy_policy_text);
        }
        if (URLUtil.isNetworkUrl(privacyPolicy)) {
            webView.loadUrl(privacyPolicy);
        } else {
            webView.loadDataWithBaseURL(null, privacyPolicy, "text/plain", "UTF-8", null);
        }
    }
}
