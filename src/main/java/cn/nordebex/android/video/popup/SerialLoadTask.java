/*
 * Fetches the episode list for the popup's serialId off the UI thread and stores the parsed list
 * in the popup; if the request fails, serials stays null.
 */
package cn.nordebex.android.video.popup;

import cn.nordebex.android.video.network.VideoSerialLoader;

/**
 * 请求分集数据线程
 */
final class SerialLoadTask implements Runnable {

    final EpisodePopup owner;

    SerialLoadTask(final EpisodePopup owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        VideoSerialLoader videoSerialLoader = new VideoSerialLoader();
        if (videoSerialLoader.requestSerials(owner.serialId)) {
            owner.serials = videoSerialLoader.parseSerials();
        }
    }
}
