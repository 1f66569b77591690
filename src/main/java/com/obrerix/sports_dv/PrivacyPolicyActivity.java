/*
 * Shows the app's bundled privacy-policy HTML page in a WebView with JavaScript enabled. Links
 * starting with "mailto:" are handed to a system chooser, and any other link is left to the
 * WebView's default handling. A load error in the main frame sets loadSuccess to false. The back
 * button and the "Go2Background" event both close the screen.
 */
package com.obrerix.sports_dv;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.obrerix.sports_dv.databinding.ActivityPrivacyPolicyBinding;

import java.util.Calendar;

import org.simple.eventbus.Subscriber;

public class PrivacyPolicyActivity extends AppCompatActivity
{
    ActivityPrivacyPolicyBinding binding;

    private boolean loadSuccess = true;      //加载web页面是否有错误发生
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPrivacyPolicyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {
        binding.webView.getSettings().setJavaScriptEnabled(true);
        loadWebpage();
        //设置web页面信息参数
        binding.webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageFinished(WebView view, String url)
            {
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
            {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
            {
                //处理加载不到隐私政策的页面
                super.onReceivedError(view, request, error);
                // Only main-frame errors count, so a failing image or script inside the page does
                // not mark the policy as failed.
                if(request.isForMainFrame()){
                    loadSuccess = false;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //邮件连接处理跳转事件
                if(url.startsWith("mailto:")){
                    // The WebView does not load mailto links; the user's mail app is offered
                    // instead.
                    startActivity(Intent.createChooser(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)), null));
                    return true;
                }
                // Any non-mail URL follows the default WebView behaviour.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        binding.btnBack.setOnClickListener(v -> onBackPressed());
    }

    private void loadWebpage(){
        //加载页面
        loadSuccess = true;
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); //获取当前年份
        int mMonth = c.get(Calendar.MONTH);//获取当前月份
        int mDay = c.get(Calendar.DAY_OF_MONTH);//获取当前月份的日期号码
        binding.webView.loadUrl("file:///android_asset/privacy/Privacy_policy_Sports_DV.html");
    }
    @Subscriber(tag = "Go2Background")
    private void Go2Background(String data)
    {
        // Leaving for the background closes the policy screen rather than keeping it open.
        this.finish();
    }
}
