/*
 * Defines the callback a search result row uses to report the clicked item's id.
 */
package com.zalnerex.response.search.adapter;

/**
 * 搜索item点击
 */
public interface ISearchCallBack {

    void onItemClick(String id);
}
