/*
 * Downloads the home page JSON and splits it into a focus-picture list and numbered blocks of
 * videos. fetch must run first: it replaces the HTTP client, sends a GET with connect and read
 * timeouts, and keeps the response. parseHomePage then reads that stored response, returns the
 * focus list and appends each kept block to blocks, which getBlock reads by index. A failure in
 * either step sends empty message 4 to the handler instead of throwing.
 */
package cn.nordebex.android.video.network;

import android.os.Handler;

import cn.nordebex.android.video.bean.Entity;

import java.lang.reflect.Type;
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
import org.json.JSONArray;
import org.json.JSONObject;

public final class HomePageLoader {
	/**
	 * Both timeouts are in milliseconds, so 10000 is ten seconds.
	 */
	private final int connectTimeout = 10000;
	private final int socketTimeout = 10000;

	private HttpClient httpClient;
	private HttpGet httpGet;
	private HttpResponse response;
	private JSONArray videoArray;

	private ArrayList<Entity> entities;
	/**
	 * Created once per loader and only appended to; parseHomePage does not clear it.
	 */
	private ArrayList<ArrayList<Entity>> blocks = new ArrayList<ArrayList<Entity>>();
	private Handler handler;

	public HomePageLoader(Handler handler) {
		this.handler = handler;
	}

	public final ArrayList<Entity> parseHomePage() {
		try {
			// response stays null until fetch succeeds; the call here then throws, the catch
			// signals the handler, and entities from any earlier parse (or null) is returned.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String homePage = EntityUtils.toString(response.getEntity());
				String strFocusPic;
				String strBlock;
				entities = new ArrayList<Entity>();

				// The body field holds JSON as a string, so it is parsed a second time to reach
				// focus_pic and block.
				JSONObject jsonObject = new JSONObject(
						(new JSONObject(homePage)).getString("body"));

				strFocusPic = jsonObject.getString("focus_pic");
				Type entityType = new HomePageTypeToken(this).getType();
				// The token's type makes Gson build Entity elements, replacing the empty list
				// created above.
				entities = (new com.google.gson.Gson()).fromJson(strFocusPic,
						entityType);

				JSONArray jsonArray = jsonObject.getJSONArray("block");
				System.out.print(jsonArray.toString());
				// Skipped categories shift indices: with cates [86, 5, 221, 7], only 5 and 7 are
				// added, as getBlock(0) and getBlock(1).
				for (int i = 0; i < jsonArray.length(); i++) {
					// blocks of category 86 and 221 are skipped
					if (jsonArray.getJSONObject(i).getInt("cate") == 86
							|| jsonArray.getJSONObject(i).getInt("cate") == 221) {
						continue;
					}
					ArrayList<Entity> block = new ArrayList<Entity>();

					videoArray = jsonArray.getJSONObject(i).getJSONArray(
							"video");
					for (int j = 0; j < videoArray.length(); j++) {
						JSONObject entityJson = videoArray.getJSONObject(j);
						Entity video = new Entity();
						// A missing key throws JSONException, aborting the whole parse into the
						// catch while blocks added so far remain.
						video.setId(entityJson.getInt("id"));
						video.setCount(entityJson.getString("count"));
						video.setIcon(entityJson.getString("icon"));
						video.setIsend(entityJson.getString("isend"));
						video.setSubtitle(entityJson.getString("subtitle"));
						video.setTitle(entityJson.getString("title"));
						video.setRec_icon_1(entityJson
								.getString("rec_icon_1"));

						block.add(video);
					}
					videoArray = null;

					blocks.add(block);
				}

			}
		} catch (Exception e) {
			handler.sendEmptyMessage(4);
		}
		return entities;
	}

	public final ArrayList<Entity> getBlock(int i) {
		// Past the end this returns null rather than throwing; a negative index still throws.
		if (i < blocks.size())
			return blocks.get(i);
		else
			return null;
	}

	public final boolean fetch() {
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
		// The timeouts apply only because the params are passed to this constructor.
		this.httpClient = new DefaultHttpClient(httpParameters);
		this.httpGet = new HttpGet(
				ContentBase.url("http://app.m.letv.com/android/mindex.phtml?mod=minfo&ctl=index&act=index&pcode=010210000&version=2.6"));

		try {
			// execute returns for any HTTP status, so true means only that a response arrived;
			// parseHomePage checks for 200.
			this.response = httpClient.execute(httpGet);
			state = true;
		} catch (Exception e) {
			this.handler.sendEmptyMessage(4);
		}
		return state;
	}
}
