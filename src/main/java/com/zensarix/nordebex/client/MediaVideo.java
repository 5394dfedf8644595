package com.zensarix.nordebex.client;

/**
 * AJClient holds one instance, returned by doMediaVideo(); every method returns an int from native
 * code.
 */
public class MediaVideo
{
	/**
	 * Unlike the other calls, this takes no destination name.
	 */
	public native int getPlayVideoInfo();
	
	/**
	 * Get play video progress
	 * 
	 * @param dstName Which client device will get the progress
	 */
	public native int getPlayVideoProgress(String dstName);
	
	/**
	 * Play video file.
	 * @param dstName Which client device will play the video
	 * @param videoID
	 * @param videoProgress video play progress
	 */
	public native int playVideo(String dstName, 
			                    String videoID,
			                    String callBackPage,
			                    float  videoProgress);

	/**
	 * Set play video progress. 
	 * @param dstName Which client device will set the progress
	 * @param progress	video play progress
	 */
	public native int setPlayVideoProgress(String dstName,float progress); 
 
	/**
	 * Set play video speed.
	 * @param dstName Which client device will set the video play speed
	 * @param rate	video play speed
	 */
	public native int setPlayVideoRate(String dstName,float rate); 
	
	/**
	 * Stop play video file.
	 * 
	 * @param dstName Which client device will stop the video play
	 */
	public native int stopPlayVideo(String dstName);  
}
