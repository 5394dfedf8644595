/*
 * Each displayImage call queues a task on a shared pool of three threads. The task waits out the
 * loader's delay and any pause, then checks the view's tag. It reads the picture from the disk
 * cache, downloading it there first if needed, decodes it and posts it back to the main thread.
 * pause and resume gate every waiting task of one loader through one lock.
 */
package cn.nordebex.android.video.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images off the main thread into image views, through a disk cache in the folder that
 * SysApplication makes and MyYueActivity.clearCache empties. Callers tag the view with the url
 * first; the bitmap is set only while the tag is still that url, so a recycled row never gets an
 * older row's picture.
 */
public final class ImageLoader {
	/**
	 * Keyed by the boxed delay, so every caller that passes the same delay shares one loader and
	 * its pause state.
	 */
	private static final HashMap<Long, ImageLoader> instances = new HashMap<Long, ImageLoader>();
	/**
	 * Shared by all loaders: while one loader is paused, its waiting tasks hold pool threads, so
	 * loads of another loader can queue behind them.
	 */
	private static final ExecutorService executor = Executors.newFixedThreadPool(3);

	/**
	 * Milliseconds a load waits before it starts: the gallery passes 1000 so that pictures its
	 * moving strip passes over are dropped by the tag check instead of fetched; the lists pass 0.
	 */
	private final long delay;
	private final Object pauseLock = new Object();
	private boolean paused;

	private ImageLoader(long delay) {
		this.delay = delay;
	}

	/**
	 * One loader per delay; the context is not kept.
	 */
	public static synchronized ImageLoader getInstance(Context context, long delay) {
		ImageLoader loader = instances.get(delay);
		if (loader == null) {
			loader = new ImageLoader(delay);
			instances.put(delay, loader);
		}
		return loader;
	}

	/**
	 * The cache file of a url: its hash code, in the cache folder.
	 */
	private static File getCacheFile(String url) {
		return new File(Environment.getExternalStorageDirectory() + "/YUEXIANG/cache/",
				String.valueOf(url.hashCode()));
	}

	public final void displayImage(final String url, final ImageView imageView) {
		// A null url is dropped before anything is queued, and the view keeps whatever it shows.
		if (url == null) {
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				load(url, imageView);
			}
		});
	}

	/**
	 * Held loads wait until resume, e.g. while a list scrolls.
	 */
	public final void pause() {
		synchronized (pauseLock) {
			paused = true;
		}
	}

	public final void resume() {
		synchronized (pauseLock) {
			paused = false;
			pauseLock.notifyAll();
		}
	}

	private void load(final String url, final ImageView imageView) {
		try {
			if (delay > 0) {
				Thread.sleep(delay);
			}
			synchronized (pauseLock) {
				// A loop rather than a single wait, so a wake-up that comes while still paused
				// waits again.
				while (paused) {
					pauseLock.wait();
				}
			}
		} catch (InterruptedException e) {
			// An interrupted task gives up without touching the view.
			return;
		}
		if (!url.equals(imageView.getTag())) {
			return;
		}
		File file = getCacheFile(url);
		// Once a file sits at the cache name, it is reused and never fetched again.
		if (!file.exists()) {
			download(url, file);
		}
		final Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
		// A failed download leaves no file, so decoding yields null and the view keeps its
		// placeholder.
		if (bitmap == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// Checked again on the main thread, because the view may have been given another
				// url while the picture was being fetched.
				if (url.equals(imageView.getTag())) {
					imageView.setImageBitmap(bitmap);
				}
			}
		});
	}

	private static void download(String url, File file) {
		// The body is written to a .part file and renamed only when complete, so a broken transfer
		// never leaves a partial image at the cache name.
		File part = new File(file.getPath() + ".part");
		try {
			file.getParentFile().mkdirs();
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				conn.disconnect();
				return;
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(part);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			conn.disconnect();
			part.renameTo(file);
		} catch (Exception e) {
			part.delete();
		}
	}
}
