/*
 * Stand-in for the sspatcher library's k (storage helpers), which can't be had here: only the
 * members that AboutActivity calls, doing the real work on Android's own file system APIs.
 */
package kr.co.sysavan.sspatcher;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public final class k {

	/** A file of that name under the internal data folder. */
	public static File c(String name) {
		return new File(Environment.getDataDirectory(), name);
	}

	/** A file of that name under external storage. */
	public static File b(String name) {
		return new File(Environment.getExternalStorageDirectory(), name);
	}

	/** Free bytes of the file system that holds the file. */
	public static long a(File file) {
		return new StatFs(file.getPath()).getAvailableBytes();
	}

	/** Total bytes of the file system that holds the file. */
	public static long c(File file) {
		return new StatFs(file.getPath()).getTotalBytes();
	}

	/** Whether external storage is mounted. */
	public static boolean a() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
