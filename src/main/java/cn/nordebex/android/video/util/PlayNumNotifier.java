package cn.nordebex.android.video.util;

/**
 * Held by the episode popup's grid adapter, which constructs it and calls nothing on it; the
 * episode number itself goes out as the "com.PlayNumChanged" broadcast.
 */
public class PlayNumNotifier {
}
