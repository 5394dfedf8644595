/*
 * Caches a search row's icon and title so that a reused row skips findViewById.
 */
package cn.nordebex.android.video.newchannel;

import android.widget.ImageView;
import android.widget.TextView;

final class SearchViewHolder {
	
	ImageView icon;
	TextView title;
	
	SearchViewHolder() {
	}
}
