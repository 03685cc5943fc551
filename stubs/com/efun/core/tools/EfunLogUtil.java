/* Stand-in for the publisher's SDK (com.efun.*), which can't be had here. */
package com.efun.core.tools;

import android.util.Log;

public class EfunLogUtil {
	private static boolean debug, info;

	public static void enableDebug(boolean enable) {
		debug = enable;
	}

	public static void enableInfo(boolean enable) {
		info = enable;
	}

	public static void log(String message) {
		if (debug || info) Log.i("EfunSDK", message);
	}
}
