/*
 * Drives AboutActivity under Robolectric through small static helpers that open it with four page
 * URLs, cut the network, and read the WebView, images and client. The tests cover the first page
 * and tab, tab clicks with titles and event logs, rotation, offline start, rejecting a non-web
 * URL, the back button, and link routing by scheme. They also check the storage figures in mail
 * text and links no app can take. AboutParentActivityTest reuses several of these helpers, so
 * changing them changes both classes.
 */
package kr.co.sysavan.sspabout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	/**
	 * The order of these tabs must match the pages and titles arrays in the tab test, which are
	 * indexed in step with it.
	 */
	static final int[] TABS = { IdRes.about_btn_smartbooks, IdRes.about_btn_notice,
			IdRes.about_btn_staff, IdRes.about_btn_ssbooks };
	static final int LAND = IdRes.about_inc_bottom_layout;
	static final int PORT = IdRes.about_inc_bottom_layout_port;

	static Intent urls(String noticeUrl) {
		return new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class)
				.putExtra("recommend_url", "https://example.com/recommend")
				.putExtra("notice_url", noticeUrl)
				.putExtra("staff_url", "https://example.com/staff")
				.putExtra("ssbooks_url", "https://example.com/ssbooks");
	}

	/**
	 * Only notice_url varies between tests, so non-web values can be tried there.
	 */
	static AboutActivity open(String noticeUrl) {
		return Robolectric.buildActivity(AboutActivity.class, urls(noticeUrl)).setup().get();
	}

	/**
	 * Clearing the active network makes the screen see no connection. It must run before open,
	 * because the offline test expects the toast right after start.
	 */
	static void goOffline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/**
	 * This is null when the WebView has loaded nothing, which the offline and non-web tests rely
	 * on.
	 */
	static String loadedUrl(Activity activity) {
		return shadowOf((WebView) activity.findViewById(IdRes.about_web)).getLastLoadedUrl();
	}

	static int imageOf(Activity activity, int viewId) {
		return shadowOf(((ImageView) activity.findViewById(viewId)).getDrawable()).getCreatedFromResId();
	}

	static WebViewClient client(Activity activity) {
		return shadowOf((WebView) activity.findViewById(IdRes.about_web)).getWebViewClient();
	}

	/** Hands a page's link to the screen's WebViewClient; gives the Intent that it started. */
	static Intent route(Activity activity, String url) {
		// The client must claim the link with true; only then is an Intent expected to have been
		// started.
		assertTrue(client(activity).shouldOverrideUrlLoading(activity.findViewById(IdRes.about_web), url));
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Checks tabs inside one bar only, since both bars hold a copy of each tab id.
	 */
	static List<Integer> selectedTabs(AboutActivity activity, int bar) {
		List<Integer> selected = new ArrayList<Integer>();
		for (int tab : TABS)
			if (activity.findViewById(bar).findViewById(tab).isSelected())
				selected.add(tab);
		return selected;
	}

	@Test
	public void openLoadsNoticeSelectsNoticeTabAndShowsPortraitBar() {
		AboutActivity activity = open("https://example.com/notice");

		assertEquals("https://example.com/notice", loadedUrl(activity));
		assertEquals(List.of(IdRes.about_btn_notice), selectedTabs(activity, PORT));
		assertEquals(View.VISIBLE, activity.findViewById(PORT).getVisibility());
		assertEquals(View.GONE, activity.findViewById(LAND).getVisibility());
	}

	@Test
	public void eachTabLoadsItsPageShowsItsTitleAndLogs() {
		AboutActivity activity = open("https://example.com/notice");
		String[] pages = { "recommend", "notice", "staff", "ssbooks" };
		int[] titles = { DrawableRes.about_title_smartbooks, DrawableRes.about_title_notice,
				DrawableRes.about_title_staff, DrawableRes.about_title_ssbooks };

		for (int i = 0; i < TABS.length; i++) {
			// Clearing the log makes get(0) below the event from this click alone.
			ShadowLog.clear();
			activity.findViewById(PORT).findViewById(TABS[i]).performClick();

			assertEquals("https://example.com/" + pages[i], loadedUrl(activity));
			assertEquals(titles[i], imageOf(activity, IdRes.about_title));
			assertEquals(List.of(TABS[i]), selectedTabs(activity, PORT));
			// Each tab logs its page name with an ab_ prefix, for example ab_staff for the third
			// tab.
			assertEquals("ab_" + pages[i], ShadowLog.getLogsForTag("sspatcher").get(0).msg);
		}
	}

	@Test
	public void rotationKeepsActivityShowsOtherBarAndKeepsTab() {
		ActivityController<AboutActivity> controller = Robolectric
				.buildActivity(AboutActivity.class, urls("https://example.com/notice")).setup();
		AboutActivity activity = controller.get();
		activity.findViewById(PORT).findViewById(IdRes.about_btn_staff).performClick();

		// Adding the land qualifier and sending a configuration change simulates rotation.
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();

		// The same instance means the activity handles the change itself rather than being
		// recreated. It swaps bars and carries the staff tab to the landscape bar.
		assertSame(activity, controller.get());
		assertEquals(View.VISIBLE, activity.findViewById(LAND).getVisibility());
		assertEquals(View.GONE, activity.findViewById(PORT).getVisibility());
		assertEquals(List.of(IdRes.about_btn_staff), selectedTabs(activity, LAND));
	}

	@Test
	public void offlineShowsLongToastAndLoadsNothing() {
		goOffline();
		AboutActivity activity = open("https://example.com/notice");

		assertEquals(activity.getString(StringRes.connection_failed), ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		// A tab click while offline still loads nothing.
		activity.findViewById(PORT).findViewById(IdRes.about_btn_staff).performClick();
		assertNull(loadedUrl(activity));
	}

	@Test
	public void nonWebNoticeUrlIsNotLoaded() {
		assertNull(loadedUrl(open("javascript:alert(1)")));
	}

	@Test
	public void backButtonClosesScreen() {
		AboutActivity activity = open("https://example.com/notice");
		activity.findViewById(IdRes.about_btn_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void linksRouteBySchemeAndMailCarriesDeviceInfo() {
		AboutActivity activity = open("https://example.com/notice");
		// Plain web links return false, so the WebView loads them itself. A null view suffices
		// here.
		assertFalse(client(activity).shouldOverrideUrlLoading(null, "http://example.com/a"));
		assertFalse(client(activity).shouldOverrideUrlLoading(null, "https://example.com/b"));

		Intent sms = route(activity, "sms:0101234");
		assertEquals(Intent.ACTION_SENDTO + " sms:0101234", sms.getAction() + " " + sms.getDataString());
		Intent tel = route(activity, "tel:0101234");
		assertEquals(Intent.ACTION_DIAL + " tel:0101234", tel.getAction() + " " + tel.getDataString());
		Intent mail = route(activity, "mailto:help@example.com");
		assertEquals(Intent.ACTION_SENDTO + " mailto:help@example.com", mail.getAction() + " " + mail.getDataString());
		// Mail text begins with the package name and version in parentheses.
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("PkgName: kr.co.sysavan.sspabout(1.0)\n"));
		Intent other = route(activity, "market://details?id=x");
		assertEquals(Intent.ACTION_VIEW + " market://details?id=x", other.getAction() + " " + other.getDataString());
		// Any other scheme is opened with ACTION_VIEW in the browsable category.
		assertTrue(other.hasCategory(Intent.CATEGORY_BROWSABLE));
	}

	@Test
	public void mailGivesStorageInWholeMegabytesAndNoExternalWhenUnmounted() {
		// 786432 blocks of 4096 bytes are 3072 MB.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 786432 * 2, 0, 786432);
		// External storage: 256 available blocks are 1 MB and 1024 total blocks are 4 MB, giving
		// 1/4.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 256 * 4, 0, 256);
		AboutActivity activity = open("https://example.com/notice");

		// The state is set after open, and the two routes give different text, so storage is read
		// when each mail link is routed.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(route(activity, "mailto:a@example.com").getStringExtra(Intent.EXTRA_TEXT)
				.contains("Storage: int: 3072/6144 ext: 1/4\n"));
		// With external storage not mounted, its figures are given as 0/0 whatever the registered
		// stats say.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertTrue(route(activity, "mailto:a@example.com").getStringExtra(Intent.EXTRA_TEXT)
				.contains("Storage: int: 3072/6144 ext: 0/0\n"));
	}

	/** With no app on the device: sms, tel and mailto are still taken without a crash, any other scheme stays with the WebView. */
	static void linksThatNoAppTakes(Activity activity) {
		// Makes startActivity throw ActivityNotFoundException when no activity resolves the
		// Intent, as on a device without the app.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		for (String url : new String[] { "sms:0101234", "tel:0101234", "mailto:a@example.com" })
			assertTrue(client(activity).shouldOverrideUrlLoading(activity.findViewById(IdRes.about_web), url));
		// An unknown scheme that nothing handles returns false and stays with the WebView.
		assertFalse(client(activity).shouldOverrideUrlLoading(activity.findViewById(IdRes.about_web), "nowhere:x"));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void linksThatNoAppTakesDoNotCrashAndOtherSchemesStayWithWebView() {
		linksThatNoAppTakes(open("https://example.com/notice"));
	}
}
