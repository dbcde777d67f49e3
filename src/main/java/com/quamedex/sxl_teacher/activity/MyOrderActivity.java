/*
 * Shows the user's order page in an embedded WebView. onCreate reads the stored URL prefix.
 * initWebView appends the order path with the saved user id and token, loads it and configures the
 * view. A WebViewClient keeps links inside the WebView and shows a loading dialog from page start
 * to page finish. The back key steps back through the WebView history before leaving, and the
 * floating button finishes the activity at once.
 */
package com.quamedex.sxl_teacher.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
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

public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.web_order)
    WebView webOrder;
    @BindView(R.id.btn_back)
    DragFloatActionButton btnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        String url = SPUtils.getString("prefix_url");
        initWebView(url);
    }

    private void initWebView(String uri) {
        LoginBean.DataBean.UserBean user = SPUtils.getBaseBean("user", LoginBean.DataBean.UserBean.class);
        // For a prefix P, user id 7 and token T, the loaded address is
        // P/user/orderIndexSXL?userId=7&token=T. The prefix is used exactly as stored in
        // preferences.
        webOrder.loadUrl(uri+"/user/orderIndexSXL?userId="+user.getId()+"&token="+SPUtils.getString("token"));
        WebSettings settings = webOrder.getSettings();
        settings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes each load go to the network rather than use cached content.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //允许WebView使用缩放功能
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);//表示设置显示缩放按钮
        settings.setDisplayZoomControls(false);//表示不显示缩放按钮
        //设置自适应屏幕，两者合用，手机屏幕大小显示网页
        settings.setUseWideViewPort(true);//将图片调整到适合webview大小
        settings.setLoadWithOverviewMode(true);//缩放至屏幕大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//布局
        webOrder.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation in this WebView instead
                // of handing the link to another app.
                view.loadUrl(url);
                return true;
            }
            //页面开始时第一时间显示
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LoadingDialog.make(mContext)
                        .setMessage("加载中...")
                        .show();
            }
            //页面加载结束隐藏显示
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // cancel is called statically, so it closes the dialog that make showed in
                // onPageStarted.
                LoadingDialog.cancel();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the page has history, the back key is consumed to go one page back. Otherwise the
        // default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && webOrder.canGoBack()) {
            //返回上一页面
            webOrder.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webOrder.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }
}
