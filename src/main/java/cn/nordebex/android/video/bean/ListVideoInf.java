/*
 * Holds one list or search result. Gson fills it through ListVideoTypeToken and
 * SearchVideoTypeToken by matching JSON keys to these field names, so renaming a field stops that
 * value from loading.
 */
package cn.nordebex.android.video.bean;

public class ListVideoInf {
	private String icon_src;
	/**
	 * album_id is an int, so Gson must find a number under this key for parsing to succeed.
	 */
	private int album_id;
	private String play_url;
	private String title;
	private String actor;
	private String director;

	public String getActor() {
		return actor;
	}

	public int getAlbum_id() {
		return album_id;
	}

	public String getDirector() {
		return director;
	}

	public String getIcon_src() {
		return icon_src;
	}

	public String getPlay_url() {
		return play_url;
	}

	public String getTitle() {
		return title;
	}

	public void setActor(String actor) {
		this.actor = actor;
	}

	public void setAlbum_id(int album_id) {
		this.album_id = album_id;
	}

	public void setDirector(String director) {
		this.director = director;
	}

	public void setIcon_src(String icon_src) {
		this.icon_src = icon_src;
	}

	public void setPlay_url(String play_url) {
		this.play_url = play_url;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
