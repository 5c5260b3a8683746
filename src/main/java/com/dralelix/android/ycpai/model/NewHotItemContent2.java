/*
 * Wraps one ContentListEntity; being a separate class gives the multitype adapter a distinct type
 * to choose a provider by.
 */
package com.dralelix.android.ycpai.model;

import android.support.annotation.NonNull;

import me.drakeet.multitype.ItemContent;

public class NewHotItemContent2 implements ItemContent {
	@NonNull public TopicsData.TopicEntity.ContentsEntity.ContentListEntity contentListEntity;

	public NewHotItemContent2(@NonNull TopicsData.TopicEntity.ContentsEntity.ContentListEntity contentListEntity) {
		this.contentListEntity = contentListEntity;
    }
}
