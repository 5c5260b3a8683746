/*
 * Wraps one ContentListEntity so the multitype adapter can route it, by this class, to
 * NewHotItemViewProvider0.
 */
package com.dralelix.android.ycpai.model;

import android.support.annotation.NonNull;

import me.drakeet.multitype.ItemContent;

public class NewHotItemContent0 implements ItemContent {
	@NonNull public TopicsData.TopicEntity.ContentsEntity.ContentListEntity contentListEntity;

	public NewHotItemContent0(@NonNull TopicsData.TopicEntity.ContentsEntity.ContentListEntity contentListEntity) {
		this.contentListEntity = contentListEntity;
    }
}
