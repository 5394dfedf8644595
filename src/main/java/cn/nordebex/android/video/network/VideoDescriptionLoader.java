/*
 * Fetches one video's description by id and maps the JSON body to a VideoDescriptionInf with Gson.
 * requestDescription must run first and stores the response, which parseDescription and isEmpty
 * then read. Network and parse errors send empty message 4 to the handler instead of throwing.
 */
package cn.nordebex.android.video.network;

import android.os.Handler;

import cn.nordebex.android.video.bean.VideoDescriptionInf;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.ParseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public final class VideoDescriptionLoader {
	private final int connectTimeout = 10000;
	private final int socketTimeout = 10000;
	private HttpClient httpClient;
	private HttpGet httpGet;
	private HttpResponse response;

	private Handler handler;

	private VideoDescriptionInf description;

	public VideoDescriptionLoader(Handler handler) {
		this.handler = handler;
	}

	public final VideoDescriptionInf parseDescription() {
		try {
			// A non-200 status skips parsing without signalling the handler, so the previous
			// description is returned.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String videoDescription = EntityUtils.toString(response
						.getEntity());
				description = (new com.google.gson.Gson()).fromJson(
						videoDescription,
						new VideoDescriptionTypeToken(this).getType());
			}
		} catch (Exception e) {
			handler.sendEmptyMessage(4);
		}

		// After a failure this is the result of the last successful parse, or null if none
		// happened.
		return description;
	}

	public final boolean requestDescription(int id) {
		boolean state = false;

		HttpParams httpParameters = new BasicHttpParams();
		// Set the timeout in milliseconds until a connection is established.
		// The default value is zero, that means the timeout is not used.
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				this.connectTimeout);
		// Set the default socket timeout (SO_TIMEOUT)
		// in milliseconds which is the timeout for waiting for data.
		HttpConnectionParams.setSoTimeout(httpParameters, this.socketTimeout);
		// The params carrying both timeouts must be passed here for them to take effect.
		this.httpClient = new DefaultHttpClient(httpParameters);

		// The int id is appended as decimal text, so id 123 gives a query ending in id=123.
		String url = "http://app.m.letv.com/android/index.php?mod=epg&ctl=video&act=index&id="
				+ id;

		this.httpGet = new HttpGet(ContentBase.url(url));

		try {
			// true means only that some response arrived; the status code is checked later in
			// parseDescription.
			this.response = this.httpClient.execute(this.httpGet);
			state = true;
		} catch (Exception e) {
			handler.sendEmptyMessage(4);
		}
		return state;
	}

	public final boolean isEmpty() {
		try {
			// True only when the body is exactly the two characters [] with no whitespace; read
			// errors are printed and count as not empty.
			if (EntityUtils.toString(response.getEntity()).equals("[]")) {
				return true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
}
