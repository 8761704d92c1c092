/*
 * Exposes the single database thread as a coroutine dispatcher; each read of Dispatchers.DB wraps
 * that same executor anew.
 */
@file:JvmName("AppExecutorsKt")

package com.zalnerex.response.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

public val Dispatchers.DB: ExecutorCoroutineDispatcher
    get() = AppExecutors.ExecutorDB.asCoroutineDispatcher()
