/*
 * Stand-in for the Vitamio player library's decoder check (io.vov.vitamio.LibsChecker). The
 * stand-in player decodes through android.media.MediaPlayer, so the decoder libraries are always
 * there and nothing is unpacked.
 */
package io.vov.vitamio;

import android.app.Activity;

public class LibsChecker {

	/**
	 * Answers whether the decoder libraries are ready; the message and the packed libraries
	 * (raw resource) would serve their first unpacking.
	 */
	public static boolean checkVitamioLibs(Activity ctx, int msgId, int rawId) {
		// Always true, and both ids go unused, unlike Vitamio's own check, which returns false and
		// starts unpacking while its libraries are not yet in place.
		return true;
	}
}
