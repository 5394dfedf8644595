/*
 * Stand-in for the Vitamio player library's string helper (io.vov.utils.StringUtils): only the
 * time label the players show.
 */
package io.vov.utils;

import java.util.Locale;

public class StringUtils {

	/**
	 * Formats milliseconds as a time label: minutes and seconds below an hour (307000 gives
	 * "05:07"), hours in front from one hour on (3723000 gives "1:02:03").
	 */
	public static String generateTime(long time) {
		long totalSeconds = time / 1000;
		long seconds = totalSeconds % 60;
		long minutes = (totalSeconds / 60) % 60;
		long hours = totalSeconds / 3600;
		if (hours > 0)
			return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
		return String.format(Locale.US, "%02d:%02d", minutes, seconds);
	}
}
