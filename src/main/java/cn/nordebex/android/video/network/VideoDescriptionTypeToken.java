package cn.nordebex.android.video.network;

import cn.nordebex.android.video.bean.VideoDescriptionInf;

/**
 * Carries the type VideoDescriptionInf used by parseDescription.
 */
final class VideoDescriptionTypeToken extends com.a.a.c.a<VideoDescriptionInf> {

	final VideoDescriptionLoader loader;

	VideoDescriptionTypeToken(VideoDescriptionLoader loader) {
		super();
		this.loader = loader;
	}

}
