/*
 * Loads the page named by the "url" intent extra into a WebView. The "tittle" extra becomes the
 * window title when present. JavaScript is on and links open in this same view; ArticleActivity
 * inherits all of this unchanged.
 */
package net.renvalia.silkagebox.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.renvalia.silkagebox.R;

/**
 * 网页界面：显示url，标题为tittle
 */
public class WebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        String tittle = getIntent().getStringExtra("tittle");
        // Without the extra, the title the activity already has is kept.
        if (tittle != null)
            setTitle(tittle);

        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());//链接在本WebView中打开
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
