/*
 * Lists the servers held in the application's serverList, one row per entry, and shows a mark on
 * the row whose name equals selectedName. The popup sets this name at construction. The click
 * listener changes it and calls notifyDataSetChanged so the mark moves.
 */
package cn.nordebex.android.video.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.nordebex.android.video.R;
import cn.nordebex.android.video.bean.MyServerInfo;
import cn.nordebex.android.video.http.SysApplication;

/**
 * 服务器列表适配器
 */

public final class ServerAdapter extends BaseAdapter {

    /**
     * Compared by equals with each row's name; null marks no row.
     */
    private String selectedName;
    private Context context;
    private SysApplication app;

    public ServerAdapter(Context context) {
        this.context = context;
        // Requires the application object to be a SysApplication; otherwise the cast throws
        // ClassCastException.
        this.app = (SysApplication) context.getApplicationContext();
    }

    public final void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
    }

    @Override
    public final int getCount() {
        // Reads the shared list on every call, so the rows follow changes to it after
        // notifyDataSetChanged.
        return app.serverList.size();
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
        ServerViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ServerViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            RelativeLayout nameLayout = (RelativeLayout) inflater.inflate(R.layout.popup_item_server_name, null);
            viewHolder.nameView = (TextView) nameLayout.findViewById(R.id.tv_item_server_name);
            viewHolder.markView = (ImageView) nameLayout.findViewById(R.id.ic_item_server_name_mark);
            nameLayout.setTag(viewHolder);
            convertView = nameLayout;
        } else {
            viewHolder = (ServerViewHolder) convertView.getTag();
        }
        MyServerInfo item = app.serverList.get(position);
        viewHolder.nameView.setText(item.getName());

        // 增加文字阴影
        viewHolder.nameView.setShadowLayer(10.0f, 0, 3.0f, context.getResources().getColor(R.color.color_videos_text_shadow));
        if (selectedName != null && selectedName.equals(item.getName())) {
            viewHolder.markView.setVisibility(View.VISIBLE);
        } else {
            // A recycled row may still show a mark from an earlier position, so the mark is hidden
            // explicitly.
            viewHolder.markView.setVisibility(View.GONE);
        }

        return convertView;
    }
}
