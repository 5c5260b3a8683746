/*
 * Serializable container whose public columns list stays null until something assigns it.
 */
package com.galvovex.product.welcome.beans;

import com.galvovex.product.bean.Column;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 栏目列表
 */
public class ColumnsResponse implements Serializable {

    public ArrayList<Column> columns;
}
