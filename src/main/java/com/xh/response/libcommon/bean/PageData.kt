package com.xh.response.libcommon.bean

/**
 * One page of a list: [isRefresh] for the first page (replaces the list), else a page to append.
 */
data class PageData<T>(val isRefresh: Boolean, val data: List<T>?)
