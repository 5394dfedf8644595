/*
 * Callback interface for media session and command results, where every result method takes
 * resultCode first. handleResult is overloaded: one form takes an integer command code, the other
 * a string command code plus a result string. Video and audio each have a progress callback, which
 * reports total and current time, and an info callback, which delivers an AJPlayBackInfo.
 */
package com.zensarix.nordebex.clientlistener;

public interface AirMediaClientListener
{
  public abstract void didInitSessionOk();
  public abstract void didCloseSessionOk();
  
  public abstract void handleResult(int resultCode, int commandCode);
  public abstract void handleResult(int resultCode, String commandCode, String resultStr);

  public abstract void handleGetVideoInfoResult(int resultCode,float totalTime,float currTime);
  public abstract void handleGetVolumeResult(int resultCode,int code,int volume);

  //video
  
  public abstract void handleGetPlayVideoProgressResult(int resultCode,int callBackPage,float totalTime,float currTime);
  public abstract void handleGetPlayVideoInfoResult(int resultCode,int callBackPage,AJPlayBackInfo playBackInfo);
  
  //audio
  public abstract void handleGetPlayAudioProgressResult(int resultCode,int callBackPage,float totalTime,float currTime);
  public abstract void handleGetPlayAudioInfoResult(int resultCode,int callBackPage,AJPlayBackInfo playBackInfo);
}
