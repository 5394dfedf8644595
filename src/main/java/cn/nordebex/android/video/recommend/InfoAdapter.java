/*
 * Supplies rows for a list of Entity items, each showing a title, a subtitle, an episode-count
 * label and an image fetched through ImageLoader. Row views are reused through an ItemHolder kept
 * in the view tag, so the findViewById lookups run only when a new row is inflated. The list is
 * held by reference, and getCount reads its size on every call.
 */
package cn.nordebex.android.video.recommend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.nordebex.android.video.R;
import cn.nordebex.android.video.image.ImageLoader;
import cn.nordebex.android.video.bean.Entity;

import java.util.ArrayList;

public final class InfoAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<Entity> items;
	private ImageLoader imageLoader;
	
	public InfoAdapter(ArrayList<Entity> datas, Context cont) {
		this.items = datas;
		this.inflater = LayoutInflater.from(cont);
		this.imageLoader = ImageLoader.getInstance(cont, 0L);
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder picHolder = null;
		// A null convertView means there is no view to recycle, so a row is inflated and its child
		// views are cached in a new holder.
		if (convertView == null) {
			picHolder = new ItemHolder();
			convertView = this.inflater.inflate(R.layout.recommend_item, null);
			picHolder.titleText = ((TextView) convertView
					.findViewById(R.id.rec_video_title));
			picHolder.subtitleText = ((TextView) convertView
					.findViewById(R.id.rec_video_content));
			picHolder.countText = ((TextView) convertView
					.findViewById(R.id.rec_item_content));
			picHolder.image = ((ImageView) convertView.findViewById(R.id.rec_item_list_img));
			picHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			
			convertView.setTag(picHolder);
		} else {
			picHolder = (ItemHolder) convertView.getTag();
		}
		
		final Entity entity = this.items.get(position);
		picHolder.titleText.setText(entity.getTitle());
		picHolder.subtitleText.setText(entity.getSubtitle());
		// isend "0" builds the "updated to N episodes" label, so count 12 gives 更新至12集; "1" builds
		// the "N episodes complete" label. Any other value leaves countText as it was.
		if (entity.getIsend().equals("0")) {
			picHolder.countText.setText("更新至" + entity.getCount() + "集");
		} else if (entity.getIsend().equals("1")) {
			picHolder.countText.setText(entity.getCount() + "集全");
		}
		String url = entity.getRec_icon_1();
		// The placeholder is set before displayImage so a recycled row stops showing the previous
		// row's picture; the tag records which URL this view now belongs to.
		picHolder.image.setTag(url);
		picHolder.image.setImageResource(R.drawable.gallery_photo_1);
		this.imageLoader.displayImage(url, picHolder.image);
		return convertView;
	}
}
