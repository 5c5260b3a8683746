/*
 * Creates a WebView in initViewsAndEvents, applies the same settings as the activity variant, and
 * forwards the fragment's resume and pause to the WebView. The view is not attached to any layout
 * here. initViewsAndEvents must have run before onResume, because the lifecycle overrides
 * dereference webView without a check.
 */
package com.galvovex.product.base;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.galvovex.product.util.DensityUtil;

public abstract class WebViewBaseFragment extends BaseFragment {

    public WebView webView;

    @Override
    protected void initViewsAndEvents() {
        webView = new WebView( context );

        configureWebSettings();
    }

    @SuppressLint( { "NewApi", "SetJavaScriptEnabled" } )
    private void configureWebSettings() {
        webView.getSettings().setJavaScriptEnabled( true );
        webView.getSettings().setSupportZoom( true );
        webView.getSettings().setDatabaseEnabled( true );
        webView.getSettings().setDomStorageEnabled( true );

        webView.getSettings().setPluginState( WebSettings.PluginState.ON );
        // Turning off the user-gesture requirement for media depends on supportsNewApi, because
        // that setter does not exist on older API levels.
        if( DensityUtil.supportsNewApi() ) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture( false );
        }
        webView.getSettings().setDomStorageEnabled( true );
        webView.getSettings().setLayoutAlgorithm( WebSettings.LayoutAlgorithm.SINGLE_COLUMN );
        webView.getSettings().setLoadWithOverviewMode( true );
        webView.getSettings().setUseWideViewPort( true );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarding resume restarts the WebView's suspended processing when the fragment becomes
        // visible again.
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwarding pause lets the WebView suspend its processing while the fragment is not in
        // the foreground.
        webView.onPause();
    }
}
