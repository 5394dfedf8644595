/*
 * The subclass captures ArrayList<VideoSerialInf>, letting Gson build VideoSerialInf elements
 * instead of generic maps.
 */
package cn.nordebex.android.video.network;

import cn.nordebex.android.video.bean.VideoSerialInf;

import java.util.ArrayList;

final class VideoSerialTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<VideoSerialInf>> {

	final VideoSerialLoader loader;

	VideoSerialTypeToken(VideoSerialLoader loader) {
		super();
		this.loader = loader;
	}
}
