/*
 * Receives a column's sub-columns on success, or a status string on failure.
 */
package com.galvovex.product.home.view;

import com.galvovex.product.bean.Column;

import java.util.ArrayList;

/**
 * 二级栏目
 */
public interface SubColumnView {

    void getSubColumns(ArrayList<Column> columns);

    void getSubColumnsFailed(String status);
}
