/*
 * The subclass captures ArrayList<ListVideoInf>, so Gson turns search results into ListVideoInf
 * elements, not maps.
 */
package cn.nordebex.android.video.network;

import cn.nordebex.android.video.bean.ListVideoInf;

import java.util.ArrayList;

final class SearchVideoTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<ListVideoInf>> {

	final SearchVideoLoader loader;

	SearchVideoTypeToken(SearchVideoLoader loader) {
		super();
		this.loader = loader;
	}

}
