/*
 * Runs a chosen About screen under Robolectric and prints its state instead of asserting it. The
 * activity class and Intent extras come from system properties. After setup it reads the loaded
 * URL, the title image and the last toast through Robolectric shadows. For AboutActivity it also
 * prints the visible bottom bar and its selected tab.
 */
package kr.co.sysavan.sspabout;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: does the host app's part under Robolectric. It builds the Intent from the command
 * line (-Dactivity=AboutActivity or AboutParentActivity, -Dextras="name=value name=value"),
 * starts the real activity and prints what the screen then holds. It is no test: the README's
 * test command does not run it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		// The property value is joined to this package name. asSubclass throws ClassCastException
		// if that class is not an Activity.
		Class<? extends Activity> type = Class.forName("kr.co.sysavan.sspabout."
				+ System.getProperty("activity", "AboutActivity")).asSubclass(Activity.class);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		// With no extras property, trim and split give one empty token, which the eq check skips.
		// Only the first '=' splits a token, so "a=b=c" puts extra a with value "b=c".
		for (String extra : System.getProperty("extras", "").trim().split("\\s+")) {
			int eq = extra.indexOf('=');
			// A token with no '=' or starting with '=' has no name and is dropped.
			if (eq > 0)
				intent.putExtra(extra.substring(0, eq), extra.substring(eq + 1));
		}
		// setup() drives the activity through create, start and resume, so the screen has loaded
		// before it is read.
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();

		System.out.println("activity: " + type.getSimpleName());
		System.out.println("loaded url: "
				+ shadowOf((WebView) activity.findViewById(IdRes.about_web)).getLastLoadedUrl());
		// The shadow reports which drawable resource the title image was made from.
		// getResourceEntryName turns that into a readable name.
		int title = shadowOf(((ImageView) activity.findViewById(IdRes.about_title)).getDrawable())
				.getCreatedFromResId();
		System.out.println("title image: " + activity.getResources().getResourceEntryName(title));
		if (activity instanceof AboutActivity) {
			for (int bar : new int[] { IdRes.about_inc_bottom_layout, IdRes.about_inc_bottom_layout_port }) {
				View layout = activity.findViewById(bar);
				// Only one of the two bars is shown, depending on orientation, so hidden bars are
				// skipped.
				if (layout.getVisibility() != View.VISIBLE)
					continue;
				System.out.println("bottom bar: " + activity.getResources().getResourceEntryName(bar));
				for (int tab : new int[] { IdRes.about_btn_smartbooks, IdRes.about_btn_notice,
						IdRes.about_btn_staff, IdRes.about_btn_ssbooks })
					if (layout.findViewById(tab).isSelected())
						System.out.println("selected tab: " + activity.getResources().getResourceEntryName(tab));
			}
		}
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
	}
}
