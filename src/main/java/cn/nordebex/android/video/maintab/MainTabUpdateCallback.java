/*
 * Holds a reference to the main tab screen for the com.umeng.b.a interface and declares no
 * methods.
 */
package cn.nordebex.android.video.maintab;

final class MainTabUpdateCallback implements com.umeng.b.a {
	final MainTabActivity mainTabActivity;

	MainTabUpdateCallback(MainTabActivity maintabactivity) {
		this.mainTabActivity = maintabactivity;
	}
}
