/*
 * Keeps a data version per table in the VersionConfig table, keyed by class or table name. Every
 * read goes through getVersionConfig, which creates a row with version -1 when none exists, so -1
 * means the data was never versioned. versionChange both reports a difference and stores the new
 * value, so a second call with the same version returns false. The suspend and callback variants
 * move the work onto the DB dispatcher or the base class executor.
 */
package com.zalnerex.response.db.dao

import android.database.sqlite.SQLiteDiskIOException

import com.xh.xhcore.common.http.strategy.LogUtils
import com.xh.xhcore.common.util.XHLog
import com.zalnerex.response.base.BaseDaoHelper
import com.zalnerex.response.contact.bean.RequestVersionBean
import com.zalnerex.response.db.DataBaseManager
import com.zalnerex.response.db.bean.IDaoCallBack
import com.zalnerex.response.db.bean.VersionConfig
import com.zalnerex.response.greendao.VersionConfigDao
import com.zalnerex.response.util.DB

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VersionConfigHelper : BaseDaoHelper() {
    /**
     * 检查数据库版本是否一致
     */
    fun versionChange(className: String, version: Long): Boolean {
        val config = getVersionConfig(className)
        val lastVersion = config.dataVersion
        config.dataVersion = version
        versionConfigDao().update(config)
        // Example: with 3 stored and 5 passed, the row is updated to 5 and the call returns true.
        // For a new name the comparison is against -1.
        return lastVersion != version
    }

    private fun versionConfigDao() = DataBaseManager.getInstance().daoSession.versionConfigDao

    /**
     * 获取数据库版本
     */
    fun getVersion(className: String): Long {
        return getVersionConfig(className).dataVersion
    }

    /**
     * 获取通讯录数据库版本
     */
    fun getContactV2Version(): Long {
        return getVersion("ContactV2UserResponseBean")
    }

    /**
     * 根据表名获取配置
     */
    fun loadVersionsByNames(names: List<String>?): List<VersionConfig> {
        return versionConfigDao().queryBuilder()
            .where(VersionConfigDao.Properties.TableName.`in`(names))
            .list()
    }

    fun updateVersionConfigList(configs: List<VersionConfig>) {
        versionConfigDao().insertOrReplaceInTx(configs)
    }

    /**
     * 更新数据库版本
     */
    suspend fun updateVersion(className: String, version: Long) {
        // The load and update run on the DB dispatcher rather than on the caller's thread.
        withContext(Dispatchers.DB) {
            getVersionConfig(className).apply {
                dataVersion = version
                versionConfigDao().update(this)
            }
        }
    }

    /**
     * 根据类名获取版本配置，不存在时新建
     */
    private fun getVersionConfig(className: String): VersionConfig {
        var config: VersionConfig? = null
        try {
            // A disk I/O failure is logged and treated like a missing row, so a fresh -1 row is
            // written in its place.
            config = versionConfigDao().load(className)
        } catch (e: SQLiteDiskIOException) {
            e.printStackTrace()
            LogUtils.d("VersionConfig getVersionConfig", e.message)
        }
        if (config == null) {
            config = VersionConfig().also {
                it.tableName = className
                // -1 marks a table that has never been versioned, and checkContactV2Initialize
                // relies on this value.
                it.dataVersion = -1
            }
            versionConfigDao().insertOrReplace(config)
        }
        return config
    }

    fun createVersionBean(className: String): RequestVersionBean {
        val version = RequestVersionBean()
        version.version = getVersion(className)
        return version
    }

    fun createVersionBean(className: String, callBack: IDaoCallBack<RequestVersionBean>) {
        // The callback fires on the executor's worker thread, not on the caller's thread.
        executorService.execute {
            callBack.onDataBaseBack(createVersionBean(className))
        }
    }

    fun checkContactV2Initialize(): Boolean {
        val version = getVersion("ContactV2UserResponseBean")
        XHLog.d("VersionConfigHelper","version:$version")
        return version != -1L
    }
}
