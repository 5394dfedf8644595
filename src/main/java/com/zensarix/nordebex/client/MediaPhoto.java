package com.zensarix.nordebex.client;

/**
 * AJClient holds one instance, returned by doMediaPhoto(); every method returns an int from native
 * code.
 */
public class MediaPhoto
{
	/**
	 * Takes no destination name, unlike the other photo calls.
	 */
	public native int stopDisplayPhoto();
	/**
	 * Display a photo on the client.
	 * 
	 * @param direction Display orientation.
	 */
	public native int displayPhoto(String dstName, String cacheName, int direction,String recvData);
	
	/**
	 * Photo displayed on the client is cached Photo.
	 */
	public native int displayCachedPhoto(String dstName);

	/**
	 * Setting displays the image scaling.
	 * 
	 * @param scale It is the scale of the original image.
	 */
	public native int zoomPhoto(String dstName, float scale);

	/**
	 * Setting moves images, using the percentage of the total length of the image moving.
	 * 
	 * @param xPercent moving percentage in the horizontal direction.
	 * @param yPercent moving percentage in vertical direction.
	 */
	public native int movePhoto(String dstName, float xPercent,float yPercent);
	
	/**
	 * Rotates the displayed image.
	 */
	public native int rotatePhoto(String dstName,int direction);
}
