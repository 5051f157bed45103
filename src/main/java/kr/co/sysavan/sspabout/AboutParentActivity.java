/*
 * Shows one web page in a WebView, chosen by the launching intent in one of two modes. When the
 * "type" extra is "new", "title" picks the page type and header images, "lang" or else the device
 * language picks Korean or English headers, and "url" is loaded as given without a network check.
 * Otherwise, after a network check, the "url" extra gets the device language appended as a query
 * parameter before loading. Non-web links are handed to other apps as in AboutActivity, but mailto
 * gets no prefilled body. WebView timers pause and resume with the activity, and the view is
 * destroyed with it.
 */
package kr.co.sysavan.sspabout;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.Locale;

public class AboutParentActivity extends Activity {
	
	/**
	 * pageType starts as TO_PARENT; onCreate assigns PRIVACY, TERMS or NOTICE only in the "new"
	 * mode.
	 */
	public enum PageType {TO_PARENT, HELP, NOTICE, PRIVACY, TERMS}
	String pageUrl = "";
	PageType pageType = PageType.TO_PARENT;

	private static boolean isWebUrl(String url) {
		if (url == null)
			return false;
		String scheme = Uri.parse(url).getScheme();
		return "http".equalsIgnoreCase(scheme)
				|| "https".equalsIgnoreCase(scheme);
	}
	
	/**
	 * Same rule as AboutActivity: Wi-Fi, or mobile of a known network type.
	 */
	public Boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		if (connectivityManager != null && telephonyManager != null) {
			NetworkInfo info = connectivityManager.getActiveNetworkInfo();
			if (info == null)
				return false;

			int type = info.getType();
			int subType = info.getSubtype();

			if (type == ConnectivityManager.TYPE_WIFI
					|| (type == ConnectivityManager.TYPE_MOBILE && subType != TelephonyManager.NETWORK_TYPE_UNKNOWN))
				return true;
		}

		return false;
	}

	/**
	 * Only the exact code "ko" selects Korean images; null, "en" or "ko-KR" all get English. Types
	 * other than PRIVACY and TERMS use the notice title, and the title bar and close button get
	 * the same images in either language.
	 */
	public void setHeaderImages(PageType type, String language) {
		int imageResource;
		if (language != null && language.equals("ko")) {
			switch (type) {
			case PRIVACY:
				imageResource = DrawableRes.about_title_privacy_ko;
				break;
			case TERMS:
				imageResource = DrawableRes.about_title_terms_ko;
				break;
			default:
				imageResource = DrawableRes.about_title_notice_ko;
				break;
			}
		} else {
			switch (type) {
			case PRIVACY:
				imageResource = DrawableRes.about_title_privacy_en;
				break;
			case TERMS:
				imageResource = DrawableRes.about_title_terms_en;
				break;
			default:
				imageResource = DrawableRes.about_title_notice_en;
				break;
			}
		}

		ImageView title = findViewById(IdRes.about_title);
		title.setImageResource(imageResource);
		ImageView titleBar = findViewById(IdRes.about_title_bar);
		titleBar.setImageResource(DrawableRes.about_title_bar_new);
		ImageView closeButton = findViewById(IdRes.about_btn_back);
		closeButton.setImageResource(DrawableRes.about_btn_close_new);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(LayoutRes.about_parent);

		WebView webView = findViewById(IdRes.about_web);
		webView.setWebViewClient(new ParentUrlOverrideClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		Intent intent = getIntent();
		if (intent != null) {
			String type = intent.getStringExtra("type");
			// This mode runs no network check and shows no toast, and it loads the URL without
			// adding a language parameter.
			if (type != null && type.equals("new")) {
				String title = intent.getStringExtra("title");
				if (title != null) {
					if (title.equals("privacy")) {
						pageType = PageType.PRIVACY;
					} else if (title.equals("terms")) {
						pageType = PageType.TERMS;
					} else {
						pageType = PageType.NOTICE;
					}
				} else {
					pageType = PageType.NOTICE;
				}
				
				String lang = intent.getStringExtra("lang");
				// Falls back to the device's language code, for example "ko" or "en".
				if ( lang == null ) {
					lang = Locale.getDefault().getLanguage();
				}
				this.setHeaderImages(pageType, lang);
				
				pageUrl = intent.getStringExtra("url");
				// A missing "url" extra gives null, which isWebUrl rejects, so nothing is loaded.
				if (isWebUrl(pageUrl))
					webView.loadUrl(pageUrl);
			} else {
				Bundle extras = intent.getExtras();
				if (extras != null) {
					if (!isNetworkAvailable()) {
						Toast.makeText(this, getString(StringRes.connection_failed),
								Toast.LENGTH_LONG).show();
					} else {
						pageUrl = extras.getString("url");
						
						String lang = Locale.getDefault().getLanguage();
						
						// A URL with no "?" gets "?language=en" appended, one with "?" gets
						// "&language=en", and one that already contains "language=" after a "?" is
						// left unchanged (shown for an English device).
						if (pageUrl.contains("?")) {
							if (!pageUrl.contains("language=")) {
								pageUrl += ("&language=" + lang);
							}
						} else {
							pageUrl += ("?language=" + lang);
						}
						
						//default view
						if (isWebUrl(pageUrl))
							webView.loadUrl(pageUrl);
					}
				}
			}
		}
		
		findViewById(IdRes.about_btn_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}
	
	/**
	 * The WebView is destroyed before super.onDestroy, while findViewById can still return it.
	 */
	@Override
	protected void onDestroy() {
		WebView view = findViewById(IdRes.about_web);
		if (view != null) {
			view.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		WebView view = findViewById(IdRes.about_web);
		if (view != null) {
			view.pauseTimers();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		WebView view = findViewById(IdRes.about_web);
		if (view != null) {
			view.resumeTimers();
		}
		super.onResume();
	}
	
	/**
	 * Same routing as AboutActivity's client, except that mailto opens with no prefilled text.
	 */
	private class ParentUrlOverrideClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url.startsWith("http://") || url.startsWith("https://")) {
				return false;
			}
			// 외부 앱으로 해당 url 보기를 요청
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.addCategory(Intent.CATEGORY_BROWSABLE);
			intent.putExtra(Browser.EXTRA_APPLICATION_ID,
					AboutParentActivity.this.getPackageName());

			if (url.startsWith("sms:")) {
				intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
				try {
					AboutParentActivity.this.startActivity(intent);
				} catch (ActivityNotFoundException e) {
				}
				return true;
			}
			if (url.startsWith("tel:")) {
				intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				try {
					AboutParentActivity.this.startActivity(intent);
				} catch (ActivityNotFoundException e) {
				}
				return true;
			}
			if (url.startsWith("mailto:")) {
				intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
				try {
					AboutParentActivity.this.startActivity(intent);
				} catch (ActivityNotFoundException e) {
				}
				return true;
			}

			try {
				AboutParentActivity.this.startActivity(intent);
				return true;
			} catch (ActivityNotFoundException e) {
			}
			return false;
		}
	}

}
