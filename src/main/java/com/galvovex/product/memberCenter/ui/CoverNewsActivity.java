/*
 * Shows a cover page chosen by a cached app configuration, with a back button that closes the
 * screen. loadConfig reads the cache entry keyed by the device id; with no usable entry the
 * bundled splash image is shown. Otherwise showCover picks by page type: 0 loads the largest
 * non-blank picture URL into the image view, and 1 opens an http page in a WebView built in
 * initData. initViews calls loadConfig, so the WebView must already be in place from initData.
 */
package com.galvovex.product.memberCenter.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.view.VideoView;
import com.galvovex.product.welcome.beans.ConfigResponse;

public class CoverNewsActivity extends BaseActivity {
	@Bind({ R.id.covernews_back })
	ImageView back;
	@Bind({ R.id.covernews_image })
	ImageView imageView;
	@Bind({ R.id.covernews_video })
	VideoView videoView;
	@Bind({ R.id.covernews_webview })
	FrameLayout webViewFrameLayout;
	private WebView webView;

	@OnClick({ R.id.covernews_back })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.covernews_back:
			finish();
			break;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.covernews_activity;
	}

	@Override
	protected void initData() {
		webView = new WebView(this);
		webViewFrameLayout.addView(webView);
	}

	@Override
	protected void initViews() {
		loadConfig();
	}

	@Override
	protected void readArguments(Bundle extras) {
	}

	private void loadConfig() {
		ConfigResponse config = null;
		String cacheValue = cache.getString("cache_config_appID_" + ReaderApplication.deviceId);

		// A cached literal "null", in any letter case, is treated like an empty entry and falls
		// back to the splash.
		if (cacheValue != null && (!"null".equalsIgnoreCase(cacheValue)) && (cacheValue.length() > 0)) {
			config = ConfigResponse.objectFromData(cacheValue);
		}
		if (config == null) {
			this.videoView.setVisibility(View.GONE);
			this.imageView.setVisibility(View.VISIBLE);
			this.imageView.setImageResource(R.drawable.splash);
		} else {
			showCover(config);
		}
	}

	private void showCover(ConfigResponse config) {
		switch (config.getPageType()) {

		case 0:
			// Picture URLs are tried big, then middle, then small; the first non-blank one wins.
			String url = config.getPicUrlBig();
			if (StringUtils.isBlank(url)) {
				url = config.getPicUrlMiddle();
			}
			if (StringUtils.isBlank(url)) {
				url = config.getPicSmall();
			}
			if (StringUtils.isBlank(url)) {
				// With no URL at all only the image is set; the visibility of the video and image
				// views is left unchanged.
				this.imageView.setImageResource(R.drawable.splash);
				return;
			}

			this.videoView.setVisibility(View.GONE);
			this.imageView.setVisibility(View.VISIBLE);

			// Glide falls back to the splash on a load error and keeps both the source and resized
			// images in the disk cache.
			Glide.with(getApplicationContext()).load(url).crossFade(300).error(R.drawable.splash).diskCacheStrategy(DiskCacheStrategy.ALL)
					.into(this.imageView);
			break;

		case 1:
			String pageUrl = config.getPageUrl();
			// Only URLs starting with "http" are loaded, which covers https; anything else leaves
			// the screen as the layout set it.
			if ((StringUtils.isBlank(pageUrl)) || (!pageUrl.startsWith("http")))
				return;

			this.imageView.setVisibility(View.GONE);
			this.webViewFrameLayout.setVisibility(View.VISIBLE);
			setupWebView(this.webView);
			this.webView.loadUrl(pageUrl);
			break;

		default:
			break;
		}
	}

	protected void setupWebView(WebView webView) {
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// Every link is loaded in the same WebView and true tells the platform the load
				// was handled, so navigation stays inside this screen.
				view.loadUrl(url);

				return true;
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (this.videoView != null) {
			this.videoView.destroyDrawingCache();
		}
		// The WebView is detached from its frame before it is destroyed.
		if (webViewFrameLayout != null) {
			webViewFrameLayout.removeAllViews();
		}
		if (this.webView != null) {
			this.webView.removeAllViews();
			this.webView.destroy();
		}
	}

	@Override
	protected boolean isFullScreen() {
		return false;
	}

	@Override
	protected boolean isToolbarEnabled() {
		return false;
	}

	@Override
	protected String getTitleText() {
		return "";
	}
}
