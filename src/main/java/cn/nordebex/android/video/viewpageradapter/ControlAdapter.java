/*
 * Lists the other devices from the application's shared server list, reading it live, so a change
 * to the list shows after notifyDataSetChanged. The highlight follows a row position that the
 * caller sets.
 */
package cn.nordebex.android.video.viewpageradapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.nordebex.android.video.R;
import cn.nordebex.android.video.http.SysApplication;
import cn.nordebex.android.video.maintab.ControlActivity;

/**
 * 被控设备列表适配器。Entry 0 of app.serverList is this phone, so row i shows entry i + 1.
 */
public final class ControlAdapter extends BaseAdapter {

	private ControlActivity activity;
	private SysApplication app;
	/**
	 * -1 means no row is highlighted.
	 */
	private int selectedPosition = -1;

	public ControlAdapter(ControlActivity activity) {
		this.activity = activity;
		this.app = (SysApplication) activity.getApplicationContext();
	}

	public final void setSelectedPosition(int position) {
		// The position counts rows, not serverList entries: row 0 is entry 1.
		this.selectedPosition = position;
	}

	@Override
	public final int getCount() {
		// Relies on entry 0 being present; with only that entry, the list is empty.
		return app.serverList.size() - 1;
	}

	@Override
	public final Object getItem(int position) {
		return app.serverList.get(position + 1);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated without a parent, so the row root's layout parameters from the XML are not
			// applied.
			convertView = LayoutInflater.from(activity).inflate(R.layout.tab_control_listitem, null);
		}
		TextView nameView = (TextView) convertView.findViewById(R.id.control_equipment_name);
		// Reads entry position + 1 directly rather than through getItem; both give the same entry.
		nameView.setText(app.serverList.get(position + 1).getName());
		// Both branches set the colour, because a recycled row may still show another row's.
		if (position == selectedPosition) {
			nameView.setTextColor(activity.getResources().getColor(R.color.bar_text_clicked));
		} else {
			nameView.setTextColor(activity.getResources().getColor(R.color.bar_text_normal));
		}
		return convertView;
	}
}
