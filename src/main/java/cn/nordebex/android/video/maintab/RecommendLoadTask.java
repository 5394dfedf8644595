/*
 * Appends the next page of entities to the grid's data. It asks entityLoader for page pageIndex +
 * 1, adds each entity to loadedEntities, notifies listAdapter, then advances pageIndex. A null
 * block changes nothing, so the next run asks for the same page again.
 */
package cn.nordebex.android.video.maintab;

import cn.nordebex.android.video.bean.Entity;

import java.util.ArrayList;
import java.util.Iterator;

final class RecommendLoadTask implements Runnable
{
	final RecommendActivity recommendActivity;

	RecommendLoadTask(RecommendActivity activity)
	{
		this.recommendActivity = activity;
	}

	public final void run()
	{
		ArrayList<Entity> block = this.recommendActivity.entityLoader.getBlock(recommendActivity.pageIndex + 1);
		if (block != null)
		{
			Iterator<Entity> iterator = block.iterator();
			while (true)
			{
				if (!iterator.hasNext())
				{
					this.recommendActivity.listAdapter.notifyDataSetChanged();
					recommendActivity.pageIndex = (recommendActivity.pageIndex + 1);
					return;
				}
				Entity recommendInf = iterator.next();
				this.recommendActivity.loadedEntities.add(recommendInf);
			}
		}
	}
}
