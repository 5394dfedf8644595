/*
 * Rewrites content URLs at request time from a system property, and keeps no state of its own.
 */
package cn.nordebex.android.video.network;

/**
 * The five loaders pass their URLs through here. When the system property nordebex.content.base
 * is set (e.g. http://127.0.0.1:8080), it takes the place of the URL's http://host part; unset,
 * the URL stays as it is.
 */
final class ContentBase {

	static String url(String url) {
		String base = System.getProperty("nordebex.content.base");
		return base == null ? url : base + url.substring(url.indexOf('/', 7));
	}
}
