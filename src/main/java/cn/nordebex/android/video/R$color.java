/*
 * Gives twelve color resources int handles for Resources.getColor and similar calls. The values
 * are distinct and fill 0x7f060000 through 0x7f06000b, out of step with the alphabetical
 * declaration order.
 */
package cn.nordebex.android.video;

public final class R$color {
	public static final int black_75_transparent = 0x7f060000;

	public static final int grey_normal = 0x7f060007;

	public static final int help_color = 0x7f060001;

	public static final int pink_pressed = 0x7f060008;

	public static final int pupmenu_text = 0x7f06000b;

	public static final int search_hint = 0x7f060003;

	public static final int tab_normal = 0x7f06000a;

	public static final int tab_select = 0x7f060009;

	public static final int title_black = 0x7f060006;

	public static final int transparent = 0x7f060004;

	public static final int transparent_all = 0x7f060005;

	public static final int white_board_bg = 0x7f060002;
}
