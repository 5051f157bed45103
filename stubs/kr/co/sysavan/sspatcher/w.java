/*
 * Stand-in for the sspatcher library's w (event logger), which can't be had here: the one
 * logger, writing each event name to the Android log.
 */
package kr.co.sysavan.sspatcher;

import android.util.Log;

public final class w {

	private static final w INSTANCE = new w();

	/** The one event logger. */
	public static w f() {
		return INSTANCE;
	}

	/** Logs the event name. */
	public void a(String event) {
		Log.i("sspatcher", event);
	}
}
