/*
 * Stand-in for the Vitamio player library's log helper (io.vov.utils.Log): the message is a
 * format string when arguments follow it, and goes to android.util.Log under one tag.
 */
package io.vov.utils;

import java.util.Locale;

public class Log {
	public static final String TAG = "Vitamio";

	public static void e(String msg, Object... args) {
		android.util.Log.e(TAG, format(msg, args));
	}

	public static void d(String msg, Object... args) {
		android.util.Log.d(TAG, format(msg, args));
	}

	public static void i(String msg, Object... args) {
		android.util.Log.i(TAG, format(msg, args));
	}

	// A message without arguments is taken as it is, so a '%' in it needs no escaping.
	private static String format(String msg, Object... args) {
		return args.length == 0 ? msg : String.format(Locale.US, msg, args);
	}
}
