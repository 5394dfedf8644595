/*
 * Gives int handles to two animation resources, both in the 0x7f04 block.
 */
package cn.nordebex.android.video;

public final class R$anim {
	public static final int dialog_enter = 0x7f040000;

	public static final int dialog_exit = 0x7f040001;
}
