package cn.nordebex.android.video.network;

import android.net.Uri;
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

public final class SearchVideoLoader {
	private final int connectTimeout = 10000;
	private final int socketTimeout = 10000;
	private HttpClient httpClient;
	private HttpGet httpGet;
	private HttpResponse response;

	private Handler handler;

	ArrayList<ListVideoInf> results;

	public SearchVideoLoader(Handler handler) {
		this.handler = handler;
	}

	/**
	 * Needs a successful requestSearch first. Any exception is printed and sent as message 4, and
	 * the previous results are returned.
	 */
	public final ArrayList<ListVideoInf> parseResults() {
		try {
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String results = EntityUtils.toString(response.getEntity());
				// an empty JSON array means nothing was found
				if (results.equals("[]")) {
					// Parsing still continues after this message.
					handler.sendEmptyMessage(3);
				}
				this.results = (new com.google.gson.Gson()).fromJson(results,
						new SearchVideoTypeToken(this).getType());
			}
		} catch (Exception e) {
			e.printStackTrace();
			handler.sendEmptyMessage(4);
		}
		return results;
	}

	/**
	 * The key is encoded for the URL (UTF-8). Each page holds 30 items starting at index.
	 */
	public final boolean requestSearch(String key, int index) {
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

		String url = "http://app.letv.com/android/index.php?mod=epg&ctl=search&act=index&keyword="
				+ Uri.encode(key)
				+ "&start="
				+ String.valueOf(index)
				+ "&num="
				+ String.valueOf(30);

		httpGet = new HttpGet(ContentBase.url(url));

		try {
			this.response = this.httpClient.execute(this.httpGet);
			state = true;
		} catch (Exception e) {
			handler.sendEmptyMessage(4);
		}
		return state;
	}
}
