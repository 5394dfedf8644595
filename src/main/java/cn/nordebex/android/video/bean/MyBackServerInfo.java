/*
 * Holds one event from a box as plain string fields, filled through the setters and read through
 * the getters, and travels as a Serializable extra; any field that is never set stays null.
 */
package cn.nordebex.android.video.bean;

import java.io.Serializable;

/**
 * One event a box sent (ClientEventHandler.recvEvent), carried in the "com.recvEvent" broadcast:
 * what it shows (type), what happened (action), the video's id, url and name, and the address of
 * the phone that sent it the video (fromIp).
 */
public class MyBackServerInfo implements Serializable {
	/**
	 * Fixed, so that the serialized form written into the broadcast reads back into this same
	 * class.
	 */
	private static final long serialVersionUID = 1L;
	private String type;
	private String action;
	private String id;
	private String url;
	private String name;
	private String fromIp;

	public String getAction() {
		return action;
	}

	public String getFromIp() {
		return fromIp;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setFromIp(String fromIp) {
		this.fromIp = fromIp;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
