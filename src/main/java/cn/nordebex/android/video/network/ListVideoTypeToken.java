/*
 * The subclass captures ArrayList<ListVideoInf>, letting Gson build ListVideoInf elements rather
 * than generic maps.
 */
package cn.nordebex.android.video.network;

import cn.nordebex.android.video.bean.ListVideoInf;

import java.util.ArrayList;

final class ListVideoTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<ListVideoInf>> {

	final ListVideoLoader loader;

	ListVideoTypeToken(ListVideoLoader loader) {
		super();
		this.loader = loader;
	}

}
