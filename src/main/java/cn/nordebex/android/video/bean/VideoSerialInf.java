/*
 * Pairs a play URL with its order number; Gson fills both fields from matching JSON keys.
 */
package cn.nordebex.android.video.bean;

public class VideoSerialInf {
	private String play_url;
	private int videoorder;

	public String getPlay_url() {
		return play_url;
	}

	public int getVideoorder() {
		return videoorder;
	}

	public void setPlay_url(String play_url) {
		this.play_url = play_url;
	}

	public void setVideoorder(int videoorder) {
		this.videoorder = videoorder;
	}
}
