/*
 * Callback interface for services appearing or disappearing, given name, address, port and type.
 */
package com.zensarix.nordebex.clientlistener;

public interface NordeBexNsdDiscoveryListener
{
	  void onServiceFound(String name,String ipAddress,int port,int type);
	  void onServiceLost(String name,String ipAddress,int port,int type);
}
