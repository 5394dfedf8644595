package cn.nordebex.android.video.network;

import cn.nordebex.android.video.bean.VideoSerialInf;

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

/**
 * Unlike the other loaders it has no handler. Failures are only printed or ignored, so callers
 * must check the return values.
 */
public final class VideoSerialLoader {
	private final int connectTimeout = 10000;
	private final int socketTimeout = 10000;
	private HttpClient httpClient;
	private HttpGet httpGet;
	private HttpResponse response;
	private ArrayList<VideoSerialInf> serials;

	public VideoSerialLoader() {

	}

	/**
	 * Without a successful request, the null response throws inside the try. The trace is printed
	 * and the previous list is returned.
	 */
	public final ArrayList<VideoSerialInf> parseSerials() {
		try {
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String serials = EntityUtils.toString(response.getEntity());
				this.serials = (new com.google.gson.Gson())
						.fromJson(serials, new VideoSerialTypeToken(this).getType());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this.serials;
	}

	/**
	 * Returns false with no other signal when the request throws. Any received status, not only
	 * 200, counts as true.
	 */
	public final boolean requestSerials(int id) {
		boolean state = false;

		HttpParams httpParameters = new BasicHttpParams();
		// Set the timeout in milliseconds until a connection is established.
		// The default value is zero, that means the timeout is not used.
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				this.connectTimeout);
		// Set the default socket timeout (SO_TIMEOUT)
		// in milliseconds which is the timeout for waiting for data.
		HttpConnectionParams.setSoTimeout(httpParameters, this.socketTimeout);
		this.httpClient = new DefaultHttpClient(httpParameters);

		String url = "http://app.m.letv.com/android/index.php?mod=epg&ctl=serial&act=index&id="
				+ id;

		httpGet = new HttpGet(ContentBase.url(url));

		try {
			this.response = this.httpClient.execute(this.httpGet);
			state = true;
		} catch (Exception e) {
		}
		return state;
	}
}
