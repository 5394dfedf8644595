/*
 * Callback interface reporting connection success or failure, network errors, timeouts and
 * disconnection.
 */
package com.zensarix.nordebex.clientlistener;

public interface ConnectServerListener
{
      void didConnectToServerOk();
      void didConnectToServerFailed();
	  void didErrorNet();
	  void didTimeout();
	  void didDisconnected();
}
