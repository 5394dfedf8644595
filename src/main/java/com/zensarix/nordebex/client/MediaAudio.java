package com.zensarix.nordebex.client;

/**
 * AJClient holds one instance, returned by doMediaAudio(); every method returns an int from native
 * code.
 */
public class MediaAudio
{
	/**
	 * Unlike the other calls, this takes no destination name.
	 */
	public native int getPlayAudioInfo();
	
	/**
	 * Get play audio progress
	 * 
	 * @param dstName Which client device will get the progress
	 */
	public native int getPlayAudioProgress(String dstName);
	
	/**
	 * Play audio file.
	 * @param dstName Which client device will play the audio
	 * @param audioProgress audio play progress
	 */
	public native int playAudio(String dstName, 
			                    String audioID,
			                    String callBackPage,
			                    float  audioProgress);

	/**
	 * Set play audio progress. 
	 * @param dstName Which client device will set the progress
	 * @param progress	audio play progress
	 */
	public native int setPlayAudioProgress(String dstName,float progress); 
 
	/**
	 * Set play audio speed.
	 * @param dstName Which client device will set the audio play speed
	 * @param rate	audio play speed
	 */
	public native int setPlayAudioRate(String dstName,float rate); 
	
	/**
	 * Stop play audio file.
	 * 
	 * @param dstName Which client device will stop the audio play
	 */
	public native int stopPlayAudio(String dstName);  
}
