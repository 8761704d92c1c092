package com.zalnerex.response.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher

/**
 * The DB dispatcher (Dispatchers.DB) in the two call forms the callers use:
 * Dispatchers.getDB() and getDB(Dispatchers).
 */
fun Dispatchers.getDB(): ExecutorCoroutineDispatcher = DB

@JvmName("getDBOf")
fun getDB(dispatchers: Dispatchers): ExecutorCoroutineDispatcher = dispatchers.DB
