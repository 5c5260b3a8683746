package com.galvovex.product.newsdetail.data;

/**
 * 文章详情界面的 EventBus 事件
 */
public class NewsDetailEvent {
}
