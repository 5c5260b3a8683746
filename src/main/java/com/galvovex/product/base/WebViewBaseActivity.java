/*
 * Creates a WebView in initViews and configures it for scripted, zoomable, fit-to-width pages with
 * database and DOM storage and plugins on. The view is not attached to any layout here, so
 * subclasses must add it themselves.
 */
package com.galvovex.product.base;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.galvovex.product.util.DensityUtil;

public abstract class WebViewBaseActivity extends BaseActivity {

    public WebView webView;

    @Override
    protected void initViews() {
        webView = new WebView( this );

        configureWebSettings();
    }

    @SuppressLint( { "NewApi", "SetJavaScriptEnabled" } )
    private void configureWebSettings() {
        webView.getSettings().setJavaScriptEnabled( true );
        webView.getSettings().setSupportZoom( true );
        webView.getSettings().setDatabaseEnabled( true );
        webView.getSettings().setDomStorageEnabled( true );

        webView.getSettings().setPluginState( WebSettings.PluginState.ON );
        // Autoplay without a user gesture is switched on only when DensityUtil.supportsNewApi
        // allows it, because setMediaPlaybackRequiresUserGesture is absent on older API levels.
        if( DensityUtil.supportsNewApi() ) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture( false );
        }
        webView.getSettings().setDomStorageEnabled( true );
        // Single-column layout together with overview mode and a wide viewport fits pages to the
        // screen width.
        webView.getSettings().setLayoutAlgorithm( WebSettings.LayoutAlgorithm.SINGLE_COLUMN );
        webView.getSettings().setLoadWithOverviewMode( true );
        webView.getSettings().setUseWideViewPort( true );
    }
}
