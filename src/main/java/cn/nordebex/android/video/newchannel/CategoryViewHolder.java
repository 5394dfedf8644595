package cn.nordebex.android.video.newchannel;

/**
 * 分类切换的ViewHolder
 * 
 */
final class CategoryViewHolder {
	// 这里没有需要保存的东西，所以保持为空
	CategoryViewHolder() {
	}
}
