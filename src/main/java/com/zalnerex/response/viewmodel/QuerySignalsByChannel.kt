package com.zalnerex.response.viewmodel

/**
 * 根据信道name查询信道的信息
 */
suspend fun MainViewModel.querySignalsByChannel(channelNames: MutableList<String>) =
    signalDaoHelper?.querySignalByChannel(channelNames)
