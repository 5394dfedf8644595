/*
 * Feeds an endless-looking gallery of Entity banners: getCount reports Integer.MAX_VALUE, and
 * every position is folded onto the real list with position % itemCount. Cells reuse an
 * ImageHolder stored in the view tag and load each item's icon_2 URL through ImageLoader.
 */
package cn.nordebex.android.video.recommend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.nordebex.android.video.R;
import cn.nordebex.android.video.image.ImageLoader;
import cn.nordebex.android.video.bean.Entity;

import java.util.ArrayList;

public final class RecommendAdapter extends BaseAdapter {
	private Context context;
	private int itemCount;
	private ArrayList<Entity> items;
	private ImageLoader imageLoader;

	public RecommendAdapter(ArrayList<Entity> datas, Context cont) {
		this.items = datas;
		this.context = cont;
		this.imageLoader = ImageLoader.getInstance(this.context, 1000L);
		// Captured once, so the modulo ignores later changes to the list's size; an empty list
		// gives zero, and then any position % itemCount throws ArithmeticException.
		this.itemCount = datas.size();
	}

	@Override
	public final int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position % this.itemCount;
	}

	@Override
	public final View getView(int position, View v, ViewGroup g) {
		ImageHolder holder;
		if (v == null) {
			holder = new ImageHolder();
			v = LayoutInflater.from(this.context).inflate(R.layout.sub_demo_gallery, null);
			holder.image = ((ImageView) v.findViewById(R.id.test_image));
			v.setTag(holder);
		} else {
			holder = (ImageHolder) v.getTag();
		}
		// With three items, position 7 maps to 7 % 3 = 1, the second item.
		Entity item = this.items.get(position % this.itemCount);
		String url = item.getIcon_2();
		holder.image.setTag(url);
		// The stub covers the recycled cell's old picture before the new load is requested.
		holder.image.setImageResource(R.drawable.recommend_stub_640x160_s);
		this.imageLoader.displayImage(url, holder.image);
		return v;
	}

}
