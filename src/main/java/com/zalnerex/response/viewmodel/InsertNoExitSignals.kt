/*
 * Saves signals that have no exit-channel operation; does nothing when signalDaoHelper is null.
 */
package com.zalnerex.response.viewmodel

import com.zalnerex.response.db.bean.SignalBean

/**
 * 保存没有退出信道操作的信号
 */
suspend fun MainViewModel.insertNoExitSignals(noExitList: MutableList<SignalBean>) {
    signalDaoHelper?.insertSignals(noExitList)
}
