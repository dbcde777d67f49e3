/*
 * Shows the points shop as a web page inside a WebView and closes when the floating back button is
 * pressed. onCreate binds the views and passes the stored URL prefix to initWebView. initWebView
 * builds the shop address from the saved user id and token, configures the WebView and keeps
 * navigation inside it. The hardware back key first walks the WebView history. It falls through to
 * the default handling only when there is nothing left to go back to.
 */
package com.quamedex.sxl_teacher.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.bean.LoginBean;
import com.quamedex.sxl_teacher.util.SPUtils;
import com.quamedex.sxl_teacher.view.DragFloatActionButton;
import com.alnorio.widget.loading.dialog.LoadingDialog;

public class PointShopActivity extends BaseActivity {

    @BindView(R.id.web_shop)
    WebView webShop;
    @BindView(R.id.btn_back)
    DragFloatActionButton btnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_shop);
        ButterKnife.bind(this);

        initWebView(SPUtils.getString("prefix_url"));

    }

    private void initWebView(String url) {
        // Reads the user saved under "user". The page address becomes the prefix plus
        // "/shopIndexSXL", with userId and token as query parameters.
        LoginBean.DataBean.UserBean user = SPUtils.getBaseBean("user", LoginBean.DataBean.UserBean.class);
        webShop.loadUrl(url + "/shopIndexSXL?userId=" + user.getId() + "&token=" + SPUtils.getString("token"));
        WebSettings webSettings = webShop.getSettings();
        webSettings.setJavaScriptEnabled(true);// 支持js
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Loading the URL in the same view and returning true keeps every followed link inside
        // this WebView rather than handing it elsewhere.
        webShop.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every page start shows a loading dialog and every page finish cancels it, so
                // each navigation shows the dialog until its page finishes.
                LoadingDialog.make(mContext).setMessage("加载中...").show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                LoadingDialog.cancel();
            }
        });
    }

    /**
     * 当点击回退时返回网页上一页，网页无法返回再退出页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webShop.canGoBack()) {
                // Once a back step has happened, the cache mode stays at LOAD_NO_CACHE for all
                // later loads in this WebView.
                webShop.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                webShop.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }
}
