package com.zensarix.nordebex.clientlistener;

/**
 * Registered through AJClient.setEventListener.
 */
public interface AirClientEventListener				 
{
  void didSubscribeEvent();  
  void didUnsubscribeEvent();
  void didErrorNet();
  void didTimeout();
  /**
   * Passes five string parameters alongside the session id.
   */
  void recvEvent(String sessionID,String param1,String param2,String param3,String param4,String param5);
}
