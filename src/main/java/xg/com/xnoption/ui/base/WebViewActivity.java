/*
 * Shows the page named by the URL extra in a WebView, under a top bar titled with the TITLE extra.
 * Both extras are read from the launching intent; the layout supplies the topbar and webview ids.
 */
package xg.com.xnoption.ui.base;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qmuiteam.qmui.widget.QMUITopBar;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.utils.UIHelper;

/**
 * 网页页面：标题取TITLE，地址取URL
 */
public class WebViewActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initViews() {
        // The base class's own setup runs before this view lookup and these extras are read.
        super.initViews();
        QMUITopBar topBar = (QMUITopBar) findViewById(R.id.topbar);
        initTopBar(topBar);
        topBar.setTitle(getIntent().getStringExtra(UIHelper.TITLE));

        WebView webView = (WebView) findViewById(R.id.webview);
        // JavaScript is off in a WebView by default, so pages that need scripts would not work
        // without this.
        webView.getSettings().setJavaScriptEnabled(true);
        // 页面内的链接在本页打开
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(UIHelper.URL));
    }
}
