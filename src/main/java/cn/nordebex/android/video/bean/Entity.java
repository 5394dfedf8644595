/*
 * Holds one video entry from the home page JSON. HomePageLoader fills it in two ways: Gson sets
 * fields by matching JSON keys to these exact field names for focus pictures, and a manual loop
 * fills block videos, where icon_2 is never set.
 */
package cn.nordebex.android.video.bean;

public class Entity {
	private int id;
	private String icon_2;
	/**
	 * isend and count stay as the server's strings; nothing here parses them into numbers or
	 * booleans.
	 */
	private String isend;
	private String subtitle;
	private String rec_icon_1;
	private String count;
	private String title;
	private String icon;

	public String getCount() {
		return count;
	}

	public String getIcon() {
		return icon;
	}

	public String getIcon_2() {
		return icon_2;
	}

	public int getId() {
		return id;
	}

	public String getIsend() {
		return isend;
	}

	public String getRec_icon_1() {
		return rec_icon_1;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getTitle() {
		return title;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setIcon_2(String icon_2) {
		this.icon_2 = icon_2;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsend(String isend) {
		this.isend = isend;
	}

	public void setRec_icon_1(String rec_icon_1) {
		this.rec_icon_1 = rec_icon_1;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
