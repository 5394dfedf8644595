/*
 * Holds the handle of the single menu resource, which is inflated with MenuInflater.
 */
package cn.nordebex.android.video;

public final class R$menu {
	public static final int activity_main = 0x7f0a0000;
}
