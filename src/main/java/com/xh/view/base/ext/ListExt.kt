package com.xh.view.base.ext

/**
 * A new list of [transform] applied to each element.
 */
inline fun <T, R> Iterable<T>.transformList(transform: (T) -> R): MutableList<R> = mapTo(ArrayList(), transform)
