/*
 * Stand-in for Baidu's map SDK (com.baidu.mapapi; no registry serves it): a search result's status.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
