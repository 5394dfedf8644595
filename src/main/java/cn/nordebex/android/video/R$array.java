/*
 * Gives each of thirteen array resources an int handle to pass to Android's Resources API. The
 * values are distinct and fill 0x7f070000 through 0x7f07000c. Declarations are alphabetical rather
 * than in value order.
 */
package cn.nordebex.android.video;

public final class R$array {
	public static final int MediaImage = 0x7f070008;

	public static final int MediaMusic = 0x7f07000a;

	public static final int MediaVideo = 0x7f070009;

	public static final int UMageList = 0x7f07000b;

	public static final int UMgenderList = 0x7f07000c;

	public static final int fileSuffixApk = 0x7f070003;

	public static final int fileSuffixAudio = 0x7f070001;

	public static final int fileSuffixDoc = 0x7f070006;

	public static final int fileSuffixImage = 0x7f070000;

	public static final int fileSuffixPackage = 0x7f070002;

	public static final int fileSuffixVideo = 0x7f070005;

	public static final int fileSuffixWebText = 0x7f070004;

	public static final int fileSuffixWord = 0x7f070007;
}
