/*
 * Holds the search parameters for an app-search screen, runs network searches and install requests
 * in viewModelScope, and publishes their outcomes through LiveData. initIntent fills stages,
 * keyword and childrenId from the launching Intent, and searchAppInfoByKeyWord and
 * requestInstallAppByPackageName read those fields, so initIntent or the setters should run first.
 * Search results are enriched before they are published. Install progress is reported by changing
 * and re-posting the same DistributeApp object.
 */
package com.zalnerex.response.appservice.model

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalnerex.response.app.SingleLiveEvent
import com.zalnerex.response.appservice.bean.DistributeApp
import com.zalnerex.response.appservice.bean.PeriodEnum
import com.zalnerex.response.appservice.bean.SearchAppBean
import com.zalnerex.response.http.NetRequest
import com.zalnerex.response.http.ResultState
import kotlinx.coroutines.launch

class SearchAppViewModel : BaseInstallViewModel() {

    /**
     * Intent extra keys that initIntent reads.
     */
    companion object {
        val STAGES = "stages"
        val KEYWORDS = "keywords"
        val CHILDREN_ID = "children_id"
    }

    private var stages: String? = null
    private var keyword: String? = null
    private var childrenId: Long? = null

    val searchPreAppInfo = MutableLiveData<ResultState<List<SearchAppBean>>>()
    val searchAppInfo = MutableLiveData<ResultState<List<DistributeApp>>>()
    val installApp = MutableLiveData<DistributeApp>()
    val message = SingleLiveEvent<String>()

    fun getStages(): String? {
        return stages
    }

    fun setStages(stages: String?) {
        this.stages = stages
    }

    fun getKeyword(): String? {
        return keyword
    }

    fun setKeyword(keyword: String?) {
        this.keyword = keyword
    }

    fun getChildrenId(): Long? {
        return childrenId
    }

    fun setChildrenId(childrenId: Long?) {
        this.childrenId = childrenId
    }

    /**
     * 根据学段和关键字搜索预安装应用
     *
     * @param stages
     * @param keyword
     */
    fun searchPreAppBeans(stages: String, keyword: String) {
        // The request's ResultState is assigned as it comes back, with no loading state set first
        // and no enrichment of the returned beans.
        viewModelScope.launch {
            searchPreAppInfo.value = NetRequest.searchPreAppByKeyWords(stages, keyword)
        }
    }

    /**
     * 根据学段和关键字搜索应用
     */
    fun searchAppInfoByKeyWord() {
        viewModelScope.launch {
            // Observers see this loading state first, then either the error or the enriched list.
            searchAppInfo.value = ResultState.onAppLoading("加载中")
            // Missing parameters fall back to an empty string and 0, so the search still runs.
            val searchAppByKeyWords = NetRequest.searchAppByKeyWords(
                stages ?: "",
                keyword ?: "",
                childrenId ?: 0
            )
            // Any other ResultState variant is ignored, which leaves searchAppInfo in the loading
            // state.
            when (searchAppByKeyWords) {
                is ResultState.Error -> searchAppInfo.value = searchAppByKeyWords
                is ResultState.Success -> {
                    val apps = searchAppByKeyWords.data
                    for (app in apps) {
                        val stageList = app.applicableStages
                        if (stageList != null) {
                            // periodContent is derived from the stage keys through PeriodEnum, and
                            // apps without applicableStages keep their existing periodContent.
                            app.periodContent = PeriodEnum.getPeriodContentByKeys(stageList)
                        }
                        //程序类型为0时标记为pad应用
                        if (app.programType == 0) {
                            app.isPadApp = true
                        }
                    }
                    searchAppInfo.value = ResultState.onAppSuccess(apps)
                }
                else -> {}
            }
        }

    }

    fun initIntent(intent: Intent) {
        stages = intent.getStringExtra(STAGES);
        keyword = intent.getStringExtra(KEYWORDS);
        // If the extra is absent, childrenId becomes 0 rather than null, which matches the 0
        // fallback the requests use.
        childrenId = intent.getLongExtra(CHILDREN_ID, 0L);
    }

    /**
     * 根据应用信息安装应用至设备
     *
     * @param app
     */
    fun requestInstallAppByPackageName(app: DistributeApp) {
        viewModelScope.launch {
            // Status 1 is posted before the request so observers can show the install as in
            // progress. On error it is reset to 0 and the error text is sent once through message.
            app.installationStatus = 1
            installApp.postValue(app)
            val result = NetRequest.installAppToPadByAppName(app, childrenId ?: 0)
            when (result) {
                is ResultState.Error -> {
                    app.installationStatus = 0
                    installApp.postValue(app)
                    message.postValue(result.error.errorMsg)
                }
                is ResultState.Success -> {
                    // On success the status stays 1 and the same app is posted again.
                    installApp.postValue(app)
                }
                else -> {}
            }
        }
    }
}
