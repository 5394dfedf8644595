/*
 * The subclass captures VideoDescriptionInf as a concrete type so Gson builds that object
 * directly.
 */
package cn.nordebex.android.video.network;

import cn.nordebex.android.video.bean.VideoDescriptionInf;

final class VideoDescriptionTypeToken extends com.google.gson.reflect.TypeToken<VideoDescriptionInf> {

	final VideoDescriptionLoader loader;

	VideoDescriptionTypeToken(VideoDescriptionLoader loader) {
		super();
		this.loader = loader;
	}

}
