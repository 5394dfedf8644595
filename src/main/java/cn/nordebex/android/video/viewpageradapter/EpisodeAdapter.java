/*
 * Builds plain centred text cells in code, not from a layout, and reuses a recycled cell by
 * relabelling and retagging it.
 */
package cn.nordebex.android.video.viewpageradapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.nordebex.android.video.R;
import cn.nordebex.android.video.bean.VideoSerialInf;

import java.util.ArrayList;

/**
 * Episode grid of the detail page: one cell per episode, showing its 1-based number. Each cell is
 * tagged with its 0-based index, which the detail page finds with findViewWithTag to restyle it.
 */
public class EpisodeAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<VideoSerialInf> serials;

	public EpisodeAdapter(Context context, ArrayList<VideoSerialInf> serials) {
		this.context = context;
		this.serials = serials;
	}

	@Override
	public int getCount() {
		return serials.size();
	}

	@Override
	public Object getItem(int position) {
		return serials.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, matching the 0-based tag each cell carries.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView cell = (TextView) convertView;
		// A new cell starts with the normal background; later backgrounds are the callers' to set.
		if (cell == null) {
			cell = new TextView(context);
			cell.setGravity(Gravity.CENTER);
			// The padding is in pixels, so the cell height varies with screen density.
			cell.setPadding(0, 12, 0, 12);
			cell.setTextColor(Color.WHITE);
			cell.setBackgroundResource(R.drawable.serial_list_normal);
		}
		// Position 0 shows 1, and position 9 shows 10.
		cell.setText(String.valueOf(position + 1));
		// Retagged on every bind, so a recycled cell is found under its new index, not its old
		// one.
		cell.setTag(position);
		return cell;
	}
}
