/*
 * Read-only holder of one video's description: the fields are filled when the description is
 * parsed, and only getters read them back.
 */
package cn.nordebex.android.video.bean;

/**
 * Parsed by VideoDescriptionLoader.parseDescription from one video's description. VideoIntroduction
 * shows the score as text and half of it as stars; a channel_id of 4 hides the episode grid.
 */
public class VideoDescriptionInf {
	private String icon;
	private String title;
	/**
	 * Shown as text and halved for the stars, so a score of 8.6 gives 4.3 stars.
	 */
	private double score;
	private String director;
	private String actor;
	private String tags;
	private String intro;
	private String play_url;
	/**
	 * Any value other than 4, including the default 0, leaves the episode grid visible.
	 */
	private int channel_id;

	public String getActor() {
		return actor;
	}

	public int getChannel_id() {
		return channel_id;
	}

	public String getDirector() {
		return director;
	}

	public String getIcon() {
		return icon;
	}

	public String getIntro() {
		return intro;
	}

	public String getPlay_url() {
		return play_url;
	}

	public double getScore() {
		return score;
	}

	public String getTags() {
		return tags;
	}

	public String getTitle() {
		return title;
	}
}
