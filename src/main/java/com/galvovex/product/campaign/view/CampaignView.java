package com.galvovex.product.campaign.view;

/**
 * 活动详情界面
 */
public interface CampaignView {
}
