/*
 * Caches one list row's child views in its tag for InfoAdapter.
 */
package cn.nordebex.android.video.recommend;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemHolder {
	TextView titleText;
	TextView subtitleText;
	TextView countText;
	ImageView image;
}
