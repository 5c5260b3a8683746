/*
 * Wraps one ContentListEntity; being a separate class gives the multitype adapter a distinct type
 * to choose a provider by.
 */
package com.dralelix.android.ycpai.model;

import android.support.annotation.NonNull;

import me.drakeet.multitype.ItemContent;

public class NewHotItemContentLive implements ItemContent {
	@NonNull public TopicsData.TopicEntity.ContentsEntity.ContentListEntity contentListEntity;

	public NewHotItemContentLive(@NonNull TopicsData.TopicEntity.ContentsEntity.ContentListEntity contentListEntity) {
		this.contentListEntity = contentListEntity;
    }
}
