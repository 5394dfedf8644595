/*
 * Caches a gallery cell's ImageView in its tag for RecommendAdapter reuse.
 */
package cn.nordebex.android.video.recommend;

import android.widget.ImageView;

final class ImageHolder {

	ImageView image;

}
