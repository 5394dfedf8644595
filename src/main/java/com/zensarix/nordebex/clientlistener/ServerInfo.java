/*
 * Holds a server's ID, IP, name, port and type as a serializable value with plain getters and
 * setters. equals and hashCode both use all five fields, so instances with identical values match
 * as map keys or set entries. Changing a field after insertion changes the hash, so later lookups
 * can miss. printInfo writes every field at error log level under the caller's tag.
 */
package com.zensarix.nordebex.clientlistener;

import android.util.Log;

import java.io.Serializable;

public class ServerInfo implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String mID; 
	private String mIP; 
	private String mName; 
	private int    mPort; 
	private int    mType;
	
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class comparison, not instanceof, so a subclass instance never equals a
		// ServerInfo.
		if (getClass() != obj.getClass())
			return false;
		ServerInfo other = (ServerInfo) obj;
		// Null-safe comparison: two null IDs count as equal, while null against non-null does not.
		if (mID == null) 
		{
			if (other.mID != null)
				return false;
		}
		else if (!mID.equals(other.mID))
			return false;
		if (mIP == null)
		{
			if (other.mIP != null)
				return false;
		}
		else if (!mIP.equals(other.mIP))
			return false;
		if (mName == null)
		{
			if (other.mName != null)
				return false;
		}
		else if (!mName.equals(other.mName))
			return false;
		if (mPort != other.mPort)
			return false;
		if (mType != other.mType)
			return false;
		return true;
	}

	public String getID()
	{
		return mID;
	}
	public String getIP()
	{
		return mIP;
	}

	public String getName()
	{
		return mName;
	}

	public int getPort()
	{
		return mPort;
	}

	public int getType()
	{
		return mType;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((mID == null) ? 0 : mID.hashCode());
		result = prime * result + ((mIP == null) ? 0 : mIP.hashCode());
		result = prime * result + ((mName == null) ? 0 : mName.hashCode());
		result = prime * result + mPort;
		result = prime * result + mType;
		return result;
	}
	
    public void printInfo(String tag)
    {
    	Log.e(tag,"Name="+mName+" "+"ID="+mID+" "+"IP="+mIP+" "+"Type="+mType+" "+"Port="+mPort);
    }

	public void setID(String id)
	{
		mID = id;
	}
	
	public void setIP(String ip)
	{
		mIP = ip;
	}

	public void setName(String name)
	{
		mName = name;
	}

	public void setPort(int port)
	{
		mPort = port;
	}

	public void setType(int type)
	{
		mType = type;
	}


}
