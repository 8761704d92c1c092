package com.xh.response.libcommon.extension

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.lang.reflect.ParameterizedType

/**
 * The first type argument of the nearest parameterized superclass of [obj] (its ViewModel class).
 */
@Suppress("UNCHECKED_CAST")
fun <VM> getVmClazz(obj: Any): VM {
    var type = obj.javaClass.genericSuperclass
    while (type !is ParameterizedType) {
        type = (type as Class<*>).genericSuperclass
    }
    return type.actualTypeArguments[0] as VM
}

/**
 * Ends the running refresh or load-more of this layout.
 */
fun RefreshLayout?.finish() {
    this ?: return
    if (isRefreshing) {
        finishRefresh()
    } else if (isLoading) {
        finishLoadMore()
    }
}

/**
 * Runs [block] with the holder's adapter position, unless the holder no longer stands for an item.
 */
fun BaseQuickAdapter<*, *>.checkPositionContinue(holder: BaseViewHolder, block: (Int) -> Unit) {
    val position = holder.bindingAdapterPosition - headerLayoutCount
    if (position in data.indices) {
        block(position)
    }
}

/**
 * An http(s) address.
 */
fun String?.isUrl(): Boolean = this != null && (startsWith("http://") || startsWith("https://"))

/**
 * Null counts as empty.
 */
fun CharSequence?.isEmpty(): Boolean = this == null || length == 0
