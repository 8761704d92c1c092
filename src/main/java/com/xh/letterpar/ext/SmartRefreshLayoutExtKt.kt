/*
 * Helpers for a RefreshLayout that may be null: end whichever of refresh or load-more is running,
 * and enable load-more only when a list has items.
 */
package com.xh.letterpar.ext

import com.scwang.smart.refresh.layout.api.RefreshLayout

fun RefreshLayout?.finish() {
    this?.apply {
        if (this.isRefreshing) {
            this.finishRefresh()
        } else if (this.isLoading) {
            this.finishLoadMore()
        }
    }
}

fun <E> RefreshLayout?.setEnableLoadMore(list: Collection<E>?) {
    this?.setEnableLoadMore(!(list.isNullOrEmpty()))
}
