package cn.nordebex.android.video.network;

import android.os.Handler;

import cn.nordebex.android.video.bean.ListVideoInf;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public final class ListVideoLoader {
	private final int connectTimeout = 10000;
	private final int socketTimeout = 10000;
	private HttpClient httpClient;
	private HttpGet httpGet;
	private HttpResponse response;
	private Handler handler;

	private ArrayList<ListVideoInf> videos;

	public ListVideoLoader(Handler handler) {
		this.handler = handler;
	}

	/**
	 * Failures go to the constructor's handler as message 4 and return the previous list. A
	 * non-200 status also keeps the previous list.
	 */
	public final ArrayList<ListVideoInf> parseVideos() {
		try {
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String videos = EntityUtils
						.toString(response.getEntity());
				this.videos = (new com.google.gson.Gson())
						.fromJson(videos,
								new ListVideoTypeToken(this).getType());
			}
		} catch (Exception e) {
			handler.sendEmptyMessage(4);
		}
		return videos;
	}

	/**
	 * When the request throws, message 4 goes to the handler argument, not to the constructor's
	 * handler. Pages hold 30 items, so index 60 sends start=60&num=30.
	 */
	public final boolean requestVideos(Handler handler, int id, int index) {
		boolean state = false;

		HttpParams httpParameters = new BasicHttpParams();
		// Set the timeout in milliseconds until a connection is established.
		// The default value is zero, that means the timeout is not used.
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				this.connectTimeout);
		// Set the default socket timeout (SO_TIMEOUT)
		// in milliseconds which is the timeout for waiting for data.
		HttpConnectionParams.setSoTimeout(httpParameters, this.socketTimeout);
		// The previous call's client is shut down, which closes its connection.
		if (this.httpClient != null)
			this.httpClient.getConnectionManager().shutdown();
		this.httpClient = new DefaultHttpClient(httpParameters);

		String url = "http://app.m.letv.com/android/index.php?mod=epg&ctl=list&act=index&cid="
				+ id
				+ "&itemid=0&start="
				+ String.valueOf(index)
				+ "&num=30";

		this.httpGet = new HttpGet(ContentBase.url(url));

		try {
			this.response = this.httpClient.execute(this.httpGet);
			state = true;
		} catch (Exception e) {
			handler.sendEmptyMessage(4);
		}
		return state;
	}
}
