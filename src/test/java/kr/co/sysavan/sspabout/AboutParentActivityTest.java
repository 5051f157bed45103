/*
 * Drives AboutParentActivity under Robolectric, reusing AboutActivityTest's helpers. With type
 * "new", it checks the new images and a title chosen by title and lang extras or the device
 * language. In that case the URL loads as given even offline. Without that type, it checks that
 * the device language is appended to the URL, the offline toast, non-web URLs, back, mail without
 * device text, and links no app takes.
 */
package kr.co.sysavan.sspabout;

import static kr.co.sysavan.sspabout.AboutActivityTest.client;
import static kr.co.sysavan.sspabout.AboutActivityTest.goOffline;
import static kr.co.sysavan.sspabout.AboutActivityTest.imageOf;
import static kr.co.sysavan.sspabout.AboutActivityTest.linksThatNoAppTakes;
import static kr.co.sysavan.sspabout.AboutActivityTest.loadedUrl;
import static kr.co.sysavan.sspabout.AboutActivityTest.route;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Toast;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutParentActivityTest {

	/** Starts the screen with the given extras, as name and value pairs. */
	static AboutParentActivity open(String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutParentActivity.class);
		for (int i = 0; i < extras.length; i += 2)
			intent.putExtra(extras[i], extras[i + 1]);
		return Robolectric.buildActivity(AboutParentActivity.class, intent).setup().get();
	}

	@Test
	public void newTypeSetsNewImagesAndLoadsUrlUnchangedWithoutNetworkCheck() {
		// The network is cut, yet the page still loads and no toast appears, so this type skips
		// the connection check.
		goOffline();
		AboutParentActivity activity = open("type", "new", "title", "privacy", "lang", "ko",
				"url", "https://example.com/privacy?x=1");

		assertEquals("https://example.com/privacy?x=1", loadedUrl(activity));
		assertEquals(DrawableRes.about_title_privacy_ko, imageOf(activity, IdRes.about_title));
		assertEquals(DrawableRes.about_title_bar_new, imageOf(activity, IdRes.about_title_bar));
		assertEquals(DrawableRes.about_btn_close_new, imageOf(activity, IdRes.about_btn_back));
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void newTypeTitleFollowsTitleAndLanguageElseDeviceLanguage() {
		assertEquals(DrawableRes.about_title_terms_en,
				imageOf(open("type", "new", "title", "terms", "lang", "en"), IdRes.about_title));
		// Unknown title help falls back to the notice title, and unknown language fr falls back to
		// English.
		assertEquals(DrawableRes.about_title_notice_en,
				imageOf(open("type", "new", "title", "help", "lang", "fr"), IdRes.about_title));
		// The default locale is saved and restored in finally, so later tests keep the device
		// language.
		Locale device = Locale.getDefault();
		try {
			Locale.setDefault(Locale.KOREA);
			// With no title or lang extra, the title is the notice image in the device language,
			// here Korean.
			assertEquals(DrawableRes.about_title_notice_ko,
					imageOf(open("type", "new"), IdRes.about_title));
		} finally {
			Locale.setDefault(device);
		}
	}

	@Test
	public void otherIntentAddsDeviceLanguageToUrl() {
		// language is added with ? when the URL has no query, and with & after an existing one.
		assertEquals("https://example.com/p?language=en", loadedUrl(open("url", "https://example.com/p")));
		assertEquals("https://example.com/p?x=1&language=en", loadedUrl(open("url", "https://example.com/p?x=1")));
		// A URL that already carries language is left as it is.
		assertEquals("https://example.com/p?language=ko", loadedUrl(open("url", "https://example.com/p?language=ko")));
		// A non-web URL is not loaded on this path either.
		assertNull(loadedUrl(open("url", "javascript:alert(1)")));
	}

	@Test
	public void otherIntentOfflineShowsLongToastAndLoadsNothing() {
		goOffline();
		AboutParentActivity activity = open("url", "https://example.com/p");

		assertEquals(activity.getString(StringRes.connection_failed), ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		assertNull(loadedUrl(activity));
	}

	@Test
	public void backClosesAndMailCarriesNoDeviceInfo() {
		AboutParentActivity activity = open("url", "https://example.com/p");
		assertFalse(client(activity).shouldOverrideUrlLoading(null, "https://example.com/next"));
		Intent mail = route(activity, "mailto:help@example.com");
		assertEquals(Intent.ACTION_SENDTO + " mailto:help@example.com", mail.getAction() + " " + mail.getDataString());
		// Unlike AboutActivity, the mail Intent carries no device text.
		assertFalse(mail.hasExtra(Intent.EXTRA_TEXT));

		activity.findViewById(IdRes.about_btn_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void linksThatNoAppTakesDoNotCrash() {
		linksThatNoAppTakes(open("url", "https://example.com/p"));
	}
}
