/*
 * Callback interface for event subscription outcomes, network errors, timeouts and received
 * events.
 */
package com.zensarix.nordebex.clientlistener;

public interface AirClientEventListener				 
{
  void didSubscribeEvent();  
  void didUnsubscribeEvent();
  void didErrorNet();
  void didTimeout();
  void recvEvent(String type,String action,String id,String url,String name,String fromIp);
}
