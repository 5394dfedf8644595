/*
 * Holds handles for two raw resources, which are opened through Resources.openRawResource.
 */
package cn.nordebex.android.video;

public final class R$raw {
	public static final int libarm = 0x7f050000;

	public static final int pub = 0x7f050001;
}
