/*
 * Holds a server's name, IP, port and int type; setters store values unchecked, so callers own
 * valid ranges.
 */
package cn.nordebex.android.video.bean;

public class MyServerInfo {
	private String mName;
	private String mIP;
	private int mPort;
	private int mType;

	public String getIP() {
		return mIP;
	}

	public String getName() {
		return mName;
	}

	public int getPort() {
		return mPort;
	}

	public int getType() {
		return mType;
	}

	public void setIP(String mIP) {
		this.mIP = mIP;
	}

	public void setName(String mName) {
		this.mName = mName;
	}

	public void setPort(int mPort) {
		this.mPort = mPort;
	}

	public void setType(int mType) {
		this.mType = mType;
	}

}
