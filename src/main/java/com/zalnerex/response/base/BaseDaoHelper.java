/*
 * Gives subclasses one shared executor, AppExecutors.ExecutorDB, for their database work.
 */
package com.zalnerex.response.base;

import com.zalnerex.response.util.AppExecutors;

import java.util.concurrent.ExecutorService;

public class BaseDaoHelper {
  protected static ExecutorService executorService = AppExecutors.ExecutorDB;
}
