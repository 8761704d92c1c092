/*
 * Wraps the greenDAO SignalBean table with lookups by channel name, bulk insert-or-replace, and a
 * query for rows still marked as calling. The DAO is taken once from the shared database session
 * at construction, and every method uses that same session.
 */
package com.zalnerex.response.db.dao

import com.zalnerex.agora.VoiceCallStatusEnum
import com.zalnerex.response.db.DataBaseManager
import com.zalnerex.response.db.bean.SignalBean
import com.zalnerex.response.greendao.SignalBeanDao

class SignalDaoHelper {

    private val signalDao: SignalBeanDao

    init {
        signalDao = DataBaseManager.getInstance().daoSession.signalBeanDao
    }

    fun loadSignal(channelName: String): SignalBean? {
        val list: MutableList<SignalBean> = signalDao.queryBuilder()
            .where(SignalBeanDao.Properties.ChannelName.eq(channelName))
            .list()
        // When several rows share the channel name, the first row the query returns wins, and an
        // empty result gives null.
        return if (list.size >= 1) list[0] else null
    }

    fun insertSignal(bean: SignalBean) {
        signalDao.insertOrReplaceInTx(bean)
    }

    fun insertSignals(list: List<SignalBean>) {
        signalDao.insertOrReplaceInTx(list)
    }

    /**
     * 查询异常数据，把正在通话的数据找出来
     */
    fun queryExceptionSignal(): List<SignalBean> {
        // Rows whose type equals the CALLING status are treated as abnormal leftovers of calls
        // that were in progress.
        return signalDao.queryBuilder().where(SignalBeanDao.Properties.Type.eq(VoiceCallStatusEnum.CALLING.type)).list()
    }

    /**
     * 根据频道名返回通话对象
     */
    fun querySignalByChannel(channelNames: List<String>?): HashMap<String, SignalBean> {
        val response = hashMapOf<String, SignalBean>()

        channelNames?.let {
            signalDao.queryBuilder()
                .where(SignalBeanDao.Properties.ChannelName.`in`(it))
                .list()?.forEach {
                    // A later row with the same channel name overwrites an earlier one, and a null
                    // name list yields an empty map.
                    response[it.channelName] = it
                }
        }
        return response
    }
}
