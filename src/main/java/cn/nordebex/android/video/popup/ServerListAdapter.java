/*
 * Lists the names from the application's serverList and marks the first row, whatever the user
 * picked; no other row is marked.
 */
package cn.nordebex.android.video.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.nordebex.android.video.R;
import cn.nordebex.android.video.http.SysApplication;

/**
 * 服务器列表适配器
 */
public final class ServerListAdapter extends BaseAdapter {

    private Context context;
    private SysApplication app;

    public ServerListAdapter(Context context) {
        this.context = context;
        // The application object must be a SysApplication, or this cast throws.
        this.app = (SysApplication) context.getApplicationContext();
    }

    @Override
    public final int getCount() {
        // The row count comes straight from the shared list each time the list view asks.
        return app.serverList.size();
    }

    @Override
    public final Object getItem(int position) {
        // Rows are built from the position alone, so no item object is returned.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ServerListViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ServerListViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.popup_item_server_name, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_item_server_name);
            viewHolder.markView = (ImageView) convertView.findViewById(R.id.ic_item_server_name_mark);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ServerListViewHolder) convertView.getTag();
        }
        // Position 0 is the only row with a visible mark. Every other row, recycled or new, has it
        // hidden so that stale marks do not carry over.
        if (position == 0) {
            viewHolder.markView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.markView.setVisibility(View.GONE);
        }
        viewHolder.nameView.setText(app.serverList.get(position).getName());

        return convertView;
    }
}
