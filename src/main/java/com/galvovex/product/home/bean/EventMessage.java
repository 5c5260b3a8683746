/*
 * Groups EventBus payload classes; the outer class has no members of its own. SubcibeDataRefreash
 * carries no data, so posting it is the whole signal.
 */
package com.galvovex.product.home.bean;

import com.galvovex.product.newsdetail.bean.CountsBean;
import java.io.Serializable;

/**
 * 列表、直播界面间的 EventBus 消息
 */
public class EventMessage implements Serializable {

    /**
     * 直播的点击数
     */
    public static class CountsMessage implements Serializable {
        /**
         * The counts object is passed by reference to subscribers.
         */
        public CountsBean countsBean;

        public CountsMessage(CountsBean countsBean) {
            this.countsBean = countsBean;
        }
    }

    /**
     * 栏目有新内容（id 为栏目位置）
     */
    public static class RedDot implements Serializable {
        /**
         * This is the column's position, not a server column id.
         */
        public int id;

        public RedDot(int id) {
            this.id = id;
        }
    }

    /**
     * 订阅的自媒体变了
     */
    public static class SubcibeDataRefreash implements Serializable {
    }
}
