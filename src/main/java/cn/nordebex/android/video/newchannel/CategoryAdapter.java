/*
 * Feeds the category strip a list that behaves as endless: every position wraps onto one of seven
 * labels by taking it modulo seven, so the strip can scroll both ways without reaching an end.
 * Each label is a centred, light-grey, 15sp TextView one sixth of the screen wide.
 */
package cn.nordebex.android.video.newchannel;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.TextView;

import cn.nordebex.android.video.http.SysApplication;

/**
 * 分类切换的Cover Flow Adapter
 * 
 */
public final class CategoryAdapter extends BaseAdapter {

	private Context context;
	private final String[] categories = { "电影", "电视剧", "动漫", "娱乐", "综艺", "纪录片",
			"公开课" };
	/**
	 * Must equal the length of categories, since every position is reduced by it before indexing
	 * the array.
	 */
	private final int categoryCount = 7;

	public CategoryAdapter(Context context) {
		this.context = context;
	}

	/**
	 * 定义无限滚动
	 */
	@Override
	public final int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public final Object getItem(int i) {
		// Returns the wrapped index rather than a label. For example, position 141 gives 141 % 7 =
		// 1.
		return i % categoryCount;
	}

	@Override
	public final long getItemId(int i) {
		return i % categoryCount;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		CategoryViewHolder holder = null;
		if (view == null) {
			holder = new CategoryViewHolder();
			// The holder has no fields; it is attached only so that the reuse branch finds a tag.
			// For example, a 720-pixel screen gives 720 / 6 = 120-pixel-wide labels.
			view = new TextView(context);
			view
					.setLayoutParams(new Gallery.LayoutParams(
							(int) (((SysApplication) context
									.getApplicationContext()).getScreenWidth() / 6f),
							ViewGroup.LayoutParams.WRAP_CONTENT));
			((TextView) view).setGravity(Gravity.CENTER);
			((TextView) view).setTextSize(15);
			((TextView) view).setTextColor(Color.LTGRAY);

			view.setTag(holder);
		} else {
			holder = (CategoryViewHolder) view.getTag();
		}

		((TextView) view).setText(categories[i % categoryCount]);
		
		return view;
	}

}
