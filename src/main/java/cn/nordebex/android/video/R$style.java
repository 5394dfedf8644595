/*
 * Gives ten style resources int handles. The values are distinct and fill 0x7f090000 through
 * 0x7f090009, out of step with the ASCII declaration order.
 */
package cn.nordebex.android.video;

public final class R$style {
	public static final int MediaController_SeekBar = 0x7f090002;

	public static final int MediaController_Text = 0x7f090003;

	public static final int MyLargeYue_TextView = 0x7f090006;

	public static final int MyYue_TextView = 0x7f090005;

	public static final int Theme_ActivityBg = 0x7f090007;

	public static final int main_tab_bottom = 0x7f090000;

	public static final int myDialogStyle = 0x7f090008;

	public static final int roomRatingBar = 0x7f090001;

	/**
	 * It shares its name with R$color.transparent_all (0x7f060005), a different resource type.
	 */
	public static final int transparent_all = 0x7f090004;

	public static final int volumeRatingBar = 0x7f090009;
}
