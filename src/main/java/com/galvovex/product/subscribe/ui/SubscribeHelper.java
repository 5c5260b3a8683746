/*
 * Keeps the app-wide list of followed accounts in step after an unfollow by deleting every entry
 * whose xyID equals the given entity's xyID.
 */
package com.galvovex.product.subscribe.ui;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.subscribe.bean.XYSelfMediaBean;

import java.util.Iterator;

/**
 * 取消关注后，从已关注的自媒体号列表中去掉它（按 xyID）
 */
public class SubscribeHelper {

    public static void remove(XYSelfMediaBean.XYEntity entity) {
        if (entity == null) {
            return;
        }
        // Removing through the iterator avoids a ConcurrentModificationException while scanning
        // the shared list. Null items and items with a null xyID are skipped, and an entity whose
        // own xyID is null matches nothing.
        Iterator<XYSelfMediaBean.XYEntity> it = ReaderApplication.getInstance().selfMediaList.iterator();
        while (it.hasNext()) {
            XYSelfMediaBean.XYEntity item = it.next();
            if (item != null && item.getXyID() != null && item.getXyID().equals(entity.getXyID())) {
                it.remove();
            }
        }
    }
}
