package com.zalnerex.response.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Global executor pools for the whole application.
 *
 * Grouping tasks like this avoids the effects of task starvation (e.g. disk reads don't wait behind
 * webservice requests).
 */
object AppExecutors {

    // 数据库操作
    @JvmField
    val ExecutorDB = Executors.newSingleThreadExecutor{r -> Thread(r, "DB Thread")}
    // 网络操作控制类
    @JvmField
    var mNetworkIO: Executor = Executors.newFixedThreadPool(3)
    // 主线程
    @JvmField
    var mMainThread: Executor = MainThreadExecutor()

    /**
     * Always posts, even from the main thread, so the command runs on a later loop pass, never
     * inline. Null commands are dropped.
     */
    private class MainThreadExecutor : Executor {
        private val mainThreadHandler = Handler(Looper.getMainLooper())
        override fun execute(command: Runnable?) {
            if (command != null) {
                mainThreadHandler.post(command)
            }
        }
    }
}
