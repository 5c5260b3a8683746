/*
 * Base for list headers that keeps the host activity, an inflater built from it and the latest
 * data. setData turns away null data and empty lists by returning false, and otherwise stores the
 * data and calls attachHeader. updateData stores the data and calls refreshContent with no such
 * check.
 */
package com.dralelix.android.ycpai.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ListView;

import java.util.List;

public abstract class HeaderViewInterface<T> {
    protected Activity activity;
    protected LayoutInflater inflater;
    protected T data;
    
    public HeaderViewInterface(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }
    
    /**
     * Returns true only when attachHeader ran; the emptiness check applies only to List data, and
     * other non-null data always passes.
     */
    public boolean setData(T data, ListView listView) {
        if (data == null) {
            return false;
        } else if (data instanceof List && ((List)data).size() == 0) {
            return false;
        } else {    
            this.data = data;
            this.attachHeader(data, listView);
            return true;
        }
    }
  
    public void updateData(T data) {
        this.data = data;
        refreshContent(data);
    }
    
    /**
     * 更新列表
     */
    protected abstract void refreshContent(T data);
    
    /**
     * 将此Listview对应的head添加到List顶部
     */
    protected abstract void attachHeader(T data, ListView listView);
}
