package com.mn.idphoto.ui.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mn.idphoto.R;
import com.mn.idphoto.ui.base.BaseActivity;

/**
 * Shows the web page whose address comes in the extra "key_url"; the title bar shows the page's
 * title and its back icon closes the screen.
 */
public class WebviewActivity extends BaseActivity {

    @BindView(R.id.webView)
    public WebView webView;
    @BindView(R.id.ivBack)
    public ImageView ivBack;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this view instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                tvTitle.setText(title);
            }
        });
    }

    @Override
    public void initListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void loadData() {
        String url = getIntent().getStringExtra("key_url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
