/*
 * Handles a tap on an episode cell. It uses the cells' Integer tags to move the highlight from the
 * old cell to the tapped one, stores the new number in the popup, posts message 5 to the popup's
 * handler and broadcasts the choice.
 */
package cn.nordebex.android.video.popup;

import android.view.View;
import android.widget.AdapterView;

import cn.nordebex.android.video.R;

/**
 * 视频分集点击事件
 */

final class EpisodeItemClickListener implements AdapterView.OnItemClickListener {

    final EpisodePopup owner;

    EpisodeItemClickListener(final EpisodePopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without the serial data there is no url to play.
        if (owner.serials == null) {
            return;
        }
        // findViewWithTag searches every page in the scroll layout and matches the boxed Integer
        // by equals.
        owner.pageLayout.findViewWithTag(owner.currentEpisode).setBackgroundResource(0);

        // 集数取自条目上保存的tag
        owner.currentEpisode = (Integer) view.findViewById(R.id.tv_item_episode_number).getTag();
        owner.pageLayout.findViewWithTag(owner.currentEpisode).setBackgroundResource(R.drawable.bg_episode_selected);
        owner.handler.sendEmptyMessage(5);

        // grid 换集
        owner.episodeAdapter.selectEpisode(owner.currentEpisode);
    }
}
