// Stand-in for the Baidu search (geocoding) SDK: com.baidu.mapapi.search.core.SearchResult (not the real library; written from the app's calls).
package com.baidu.mapapi.search.core;

/**
 * Stand-in for the Baidu search SDK's result base: the error state of an answer.
 */
public class SearchResult {

    /**
     * NO_ERROR: the answer holds a result; RESULT_NOT_FOUND: nothing was found for the request.
     */
    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
