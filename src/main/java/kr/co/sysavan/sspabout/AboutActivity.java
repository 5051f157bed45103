/*
 * Shows a WebView with four bottom-bar tabs, each loading one of four URLs passed in the launching
 * intent's extras. The bar exists twice, once for landscape and once for portrait.
 * updateBottomLayout shows the copy that matches the orientation, findVisibleBarView reads buttons
 * from whichever copy is visible, and the click listener is attached to both copies. selectedTab
 * holds the current tab's button id so the selection is restored after rotation. Links with
 * schemes other than http and https are handed to other apps, and mailto messages are prefilled
 * with package, device and storage details.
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
import android.os.Build;
import android.os.Bundle;
import android.provider.Browser;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.util.Locale;

import kr.co.sysavan.sspatcher.k;
import kr.co.sysavan.sspatcher.w;

public class AboutActivity extends Activity {

	/**
	 * All four start empty and are replaced in onCreate, becoming null when an extra is missing;
	 * isWebUrl rejects both empty and null, so such a tab loads nothing.
	 */
	private String recommendUrl = "";
	private String noticeUrl = "";
	private String staffUrl = "";
	private String ssbooksUrl = "";
	/**
	 * Holds a view id rather than an index; onCreate sets it to the notice button, and the click
	 * listener sets it to the clicked button's id.
	 */
	private int selectedTab = 0;

	/**
	 * Both bars contain buttons with the same ids, so the lookup is scoped to the landscape layout
	 * when that is visible and to the portrait one otherwise; it depends on updateBottomLayout
	 * having set the visibilities.
	 */
	private View findVisibleBarView(int viewId) {
		RelativeLayout _layoutLand = findViewById(IdRes.about_inc_bottom_layout);
		RelativeLayout _layoutPort = findViewById(IdRes.about_inc_bottom_layout_port);

		return _layoutLand.getVisibility() == View.VISIBLE ? _layoutLand
				.findViewById(viewId) : _layoutPort.findViewById(viewId);
	}

	private View findBarView(int layoutId, int viewId) {
		return findViewById(layoutId).findViewById(viewId);
	}

	/**
	 * Only the http and https schemes pass, compared case-insensitively; for example "tel:123", a
	 * relative path, "" or null all give false.
	 */
	private static boolean isWebUrl(String url) {
		if (url == null)
			return false;
		String scheme = Uri.parse(url).getScheme();
		return "http".equalsIgnoreCase(scheme)
				|| "https".equalsIgnoreCase(scheme);
	}

	/**
	 * Builds the prefilled mail body from three lines: package name with versionName, or "err" if
	 * the lookup throws; model and OS release; and free and total storage in MB for the two File
	 * values obtained from k. A null versionName prints as "null".
	 */
	private static String buildDeviceInfo(Context ctx) {
		StringBuilder sb = new StringBuilder();

		String pkg = ctx.getPackageName();
		String ver = "err";
		try {
			ver = ctx.getPackageManager().getPackageInfo(pkg, 0).versionName;
		} catch (Exception e) {

		}
		sb.append(String.format("PkgName: %s(%s)\n", pkg, ver));
		sb.append(String.format("Model: %s , OS: %s , INC:%s\n", Build.MODEL,
				Build.VERSION.RELEASE, Build.VERSION.INCREMENTAL));

		File cache = k.c("");
		File extcache = k.b("");
		// Two integer divisions convert bytes to MB, truncating; for example 5,767,168 / 1024 =
		// 5632, and 5632 / 1024 = 5.
		long free_int = k.a(cache) / 1024 / 1024;
		long total_int = k.c(cache) / 1024 / 1024;
		long free_ext = 0;
		long total_ext = 0;
		// The external figures stay 0 unless k.a() returns true.
		if (k.a()) {
			free_ext = k.a(extcache) / 1024 / 1024;
			total_ext = k.c(extcache) / 1024 / 1024;
		}

		// Locale.US keeps the digits ASCII whatever the device locale is.
		sb.append(String.format(Locale.US, "Storage: int: %d/%d ext: %d/%d\n",
				free_int, total_int, free_ext, total_ext));

		sb.append("\n");

		return sb.toString();
	}

	/**
	 * The four deselect calls act on the bar that is visible before the switch. The final
	 * setSelected runs after the visibility change, so it marks the tab in the bar that has just
	 * been shown.
	 */
	private void updateBottomLayout() {
		findVisibleBarView(IdRes.about_btn_smartbooks).setSelected(false);
		findVisibleBarView(IdRes.about_btn_notice).setSelected(false);
		findVisibleBarView(IdRes.about_btn_staff).setSelected(false);
		findVisibleBarView(IdRes.about_btn_ssbooks).setSelected(false);

		int layout_hide;

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			findViewById(IdRes.about_inc_bottom_layout)
					.setVisibility(View.VISIBLE);
			layout_hide = IdRes.about_inc_bottom_layout_port;
		} else {
			findViewById(IdRes.about_inc_bottom_layout_port).setVisibility(
					View.VISIBLE);
			layout_hide = IdRes.about_inc_bottom_layout;
		}
		// GONE rather than INVISIBLE, so the hidden bar takes up no space in the layout.
		findViewById(layout_hide).setVisibility(View.GONE);

		RelativeLayout root = findViewById(IdRes.about_root_layout);
		// Raising the top layout and then the bottom layout draws both over the root's other
		// children.
		root.bringChildToFront(findViewById(IdRes.about_top_layout));
		root.bringChildToFront(findViewById(IdRes.about_bottom_layout));

		// selectedTab must already hold one of the four button ids; onCreate assigns it before its
		// first call here.
		findVisibleBarView(selectedTab).setSelected(true);
	}

	/**
	 * Wi-Fi, or mobile of a known network type, counts as online. No active network, or a missing
	 * system service, gives false.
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

			// Any other network type gives false, as does a mobile connection whose subtype is
			// NETWORK_TYPE_UNKNOWN.
			if (type == ConnectivityManager.TYPE_WIFI
					|| (type == ConnectivityManager.TYPE_MOBILE && subType != TelephonyManager.NETWORK_TYPE_UNKNOWN))
				return true;
		}

		return false;
	}

	/**
	 * When the activity handles the change itself, this swaps to the bar for the new orientation
	 * and restores the selected tab.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		updateBottomLayout();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Notice is the default tab, matching the notice URL loaded further down.
		selectedTab = IdRes.about_btn_notice;

		setContentView(LayoutRes.about);
		
		WebView webView = findViewById(IdRes.about_web);
		webView.setWebViewClient(new UrlOverrideClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		updateBottomLayout();
		
		Intent intent = getIntent();
		if (intent != null) {
			Bundle extras = intent.getExtras();
			if (extras != null) {
				// Without a network, only a toast is shown and all four URLs stay empty, so
				// clicking a tab changes the title but loads no page.
				if (!isNetworkAvailable()) {
					Toast.makeText(this, getString(StringRes.connection_failed),
							Toast.LENGTH_LONG).show();
				} else {
					recommendUrl = extras.getString("recommend_url");
					noticeUrl = extras.getString("notice_url");
					staffUrl = extras.getString("staff_url");
					ssbooksUrl = extras.getString("ssbooks_url");

					// default view
					if (isWebUrl(noticeUrl))
						webView.loadUrl(noticeUrl);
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

		// One listener serves all eight buttons. It deselects the visible bar, marks the clicked
		// button, records its id in selectedTab, then loads that tab's URL if it is a web URL and
		// sets the matching title image. A fixed key is passed to w.f().a, or an empty string if
		// the id matched none of the four buttons.
		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WebView webView = findViewById(IdRes.about_web);
				ImageView title = findViewById(IdRes.about_title);

				findVisibleBarView(IdRes.about_btn_smartbooks).setSelected(false);
				findVisibleBarView(IdRes.about_btn_notice).setSelected(false);
				findVisibleBarView(IdRes.about_btn_staff).setSelected(false);
				findVisibleBarView(IdRes.about_btn_ssbooks).setSelected(false);

				v.setSelected(true);
				selectedTab = v.getId();

				String log = "";
				if (v.getId() == IdRes.about_btn_smartbooks) {
					if (isWebUrl(recommendUrl))
						webView.loadUrl(recommendUrl);
					title.setImageResource(DrawableRes.about_title_smartbooks);

					log = "ab_recommend";
				} else if (v.getId() == IdRes.about_btn_notice) {
					if (isWebUrl(noticeUrl))
						webView.loadUrl(noticeUrl);
					title.setImageResource(DrawableRes.about_title_notice);

					log = "ab_notice";
				} else if (v.getId() == IdRes.about_btn_staff) {
					if (isWebUrl(staffUrl))
						webView.loadUrl(staffUrl);
					title.setImageResource(DrawableRes.about_title_staff);

					log = "ab_staff";
				} else if (v.getId() == IdRes.about_btn_ssbooks) {
					if (isWebUrl(ssbooksUrl))
						webView.loadUrl(ssbooksUrl);
					title.setImageResource(DrawableRes.about_title_ssbooks);

					log = "ab_ssbooks";
				}

				w.f().a(log);
			}
		};

		// Listeners go on both copies because either may be visible after a rotation; findBarView
		// scopes each lookup to the named layout because the button ids repeat.
		findBarView(IdRes.about_inc_bottom_layout, IdRes.about_btn_smartbooks)
				.setOnClickListener(clickListener);
		findBarView(IdRes.about_inc_bottom_layout, IdRes.about_btn_notice)
				.setOnClickListener(clickListener);
		findBarView(IdRes.about_inc_bottom_layout, IdRes.about_btn_staff)
				.setOnClickListener(clickListener);
		findBarView(IdRes.about_inc_bottom_layout, IdRes.about_btn_ssbooks)
				.setOnClickListener(clickListener);

		findBarView(IdRes.about_inc_bottom_layout_port,
				IdRes.about_btn_smartbooks).setOnClickListener(clickListener);
		findBarView(IdRes.about_inc_bottom_layout_port, IdRes.about_btn_notice)
				.setOnClickListener(clickListener);
		findBarView(IdRes.about_inc_bottom_layout_port, IdRes.about_btn_staff)
				.setOnClickListener(clickListener);
		findBarView(IdRes.about_inc_bottom_layout_port, IdRes.about_btn_ssbooks)
				.setOnClickListener(clickListener);

	}

	/**
	 * pauseTimers applies to every WebView in the process, not only this one, so it is paired with
	 * resumeTimers in onResume.
	 */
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
	 * http and https links stay in the WebView (false). sms and mailto go to ACTION_SENDTO and tel
	 * to ACTION_DIAL, each returning true even when no app handles them. Any other scheme goes out
	 * as a browsable ACTION_VIEW intent.
	 */
	private class UrlOverrideClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url.startsWith("http://") || url.startsWith("https://")) {
				return false;
			}

			// 외부 앱으로 해당 url 보기를 요청
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			// The category and application-id extra apply only to the ACTION_VIEW fallback; the
			// sms, tel and mailto branches build new intents without them.
			intent.addCategory(Intent.CATEGORY_BROWSABLE);
			intent.putExtra(Browser.EXTRA_APPLICATION_ID,
					AboutActivity.this.getPackageName());

			if (url.startsWith("sms:")) {
				intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
				try {
					AboutActivity.this.startActivity(intent);
				} catch (ActivityNotFoundException e) {
				}
				return true;
			}
			if (url.startsWith("tel:")) {
				intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				try {
					AboutActivity.this.startActivity(intent);
				} catch (ActivityNotFoundException e) {
				}
				return true;
			}
			if (url.startsWith("mailto:")) {
				intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
				// The mail body is the device and storage summary from buildDeviceInfo.
				intent.putExtra(Intent.EXTRA_TEXT,
						buildDeviceInfo(view.getContext()));
				try {
					AboutActivity.this.startActivity(intent);
				} catch (ActivityNotFoundException e) {
				}
				return true;
			}

			try {
				AboutActivity.this.startActivity(intent);
				return true;
			} catch (ActivityNotFoundException e) {
			}
			// Returning false when no activity accepts the intent leaves the WebView to try
			// loading the URL itself.
			return false;
		}
	}

}
