/*
 * Subclassing TypeToken keeps the generic ArrayList<Entity> type so Gson builds Entity elements.
 */
package cn.nordebex.android.video.network;

import cn.nordebex.android.video.bean.Entity;

import java.util.ArrayList;

final class HomePageTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<Entity>> {

	final HomePageLoader loader;

	HomePageTypeToken(HomePageLoader loader) {
		super();
		this.loader = loader;
	}

}
