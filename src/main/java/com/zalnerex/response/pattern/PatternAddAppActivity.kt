/*
 * Lets the user choose which apps belong to a mode. It reads a saved app list from MMKV, sorts it
 * by pinyin and binds it to a PatternAddAppAdapter. Toggling an item calls eventListener, which
 * asks the view model to save or delete that app. The view model's appInfoChange results and
 * APP_CHANGED events from the search screen both go back into the adapter through updateAppInfo.
 * When the screen closes, finish() returns the adapter's changed data.
 */
package com.zalnerex.response.pattern

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xh.xhcore.common.http.strategy.LogUtils
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.pattern.adapter.PatternAddAppAdapter
import com.zalnerex.response.pattern.bean.AppInfoBean
import com.zalnerex.response.pattern.bean.PatternBean
import com.zalnerex.response.util.Cn2Spell
import com.zalnerex.response.util.GsonUtil
import com.zalnerex.response.util.MMKVManager
import kotlinx.android.synthetic.main.activity_pattern_add_app.*
import java.io.Serializable

/**
 * 说明：情境模式选择应用
 */
class PatternAddAppActivity : BaseVmActivity<PatternListViewModel>() {
    /**
     * Lazy, so findViewById runs on first use after the layout is set, not at construction.
     */
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_view) }
    override fun initView() {
        mViewModel.initData(intent)
        mViewModel.appInfoChange.observe(this ) {
            // A successful result is handed to the adapter's updateAppInfo; a failure only shows
            // its message as a short toast.
            parseState(it, { appInfo ->
               if(recyclerView.adapter is PatternAddAppAdapter){
                  val adapter  = recyclerView.adapter as PatternAddAppAdapter
                    adapter.updateAppInfo(appInfo)
               }
            },{ throwable->
                showToastShort(throwable.errorMsg)
            })
        }
        // The saved mode is JSON and only sets the title: name 学习 gives 学习添加应用. An empty value or
        // a null parse result keeps the default title.
        val clickMode = MMKVManager.getString("PATTERN_MODE","")
        if(clickMode.isNotEmpty()){
            val patternBean = GsonUtil.fromJson(clickMode, PatternBean::class.java)
            patternBean?.let {
                title_bar.setTitleText("${patternBean.name}添加应用")
            }
        }
        val data = MMKVManager.getString("PATTERN_APP_DATA","")
        if (data.isNotBlank()){
            // The key is cleared right after it is read, so the list is used once. A later read
            // finds it blank and binds a null list.
            MMKVManager.put("PATTERN_APP_DATA","")
            val list = GsonUtil.toObjectList(data, AppInfoBean::class.java)
            // sort apps by the pinyin of their lower-cased names
            list.sortWith { app1, app2 ->
                val py1 = Cn2Spell.getPinYin(app1.name?.lowercase())
                val py2  = Cn2Spell.getPinYin(app2.name?.lowercase())
                // This logs every comparison, so it runs many times during one sort.
                LogUtils.d("py1 = $py1   py2 = $py2")
                py1.compareTo(py2)
            }
            bindRecyclerView(list)
            // The search bar shows only when the adapter holds more than one app; with one app it
            // is hidden.
            if (recyclerView.adapter is PatternAddAppAdapter) {
                val size = (recyclerView.adapter as PatternAddAppAdapter).getAdapterData()?.size
                if (size!! > 1 ){
                    ll_searcher.visibility = View.VISIBLE
                    ll_searcher.setOnClickListener {
                        if (recyclerView.adapter is PatternAddAppAdapter) {
                            val intent = Intent(this , PatternSearchAppActivity::class.java)
                            intent.putExtra(PatternSearchAppActivity.STU_ID, mViewModel.stuId)
                            intent.putExtra(PatternSearchAppActivity.APP_LIST,
                                mViewModel.dealSearchData(list,
                                    (recyclerView.adapter as PatternAddAppAdapter).getAdapterData()) as Serializable
                            )
                            // Wrapped in an ArrayList so the full sorted list can travel as a
                            // Serializable extra beside dealSearchData's result.
                            intent.putExtra(PatternSearchAppActivity.ALL_APP_LIST,ArrayList<AppInfoBean?>(list) as Serializable)
                            startActivity(intent)
                        }
                    }
                }else{
                    ll_searcher.visibility = View.GONE
                }
            }

        }else{
            bindRecyclerView(null)
        }
    }

    /**
     * The first call sets the layout manager and creates the adapter; later calls only replace the
     * existing adapter's data.
     */
    private fun bindRecyclerView(list: MutableList<AppInfoBean>?){
        if (recyclerView.adapter is PatternAddAppAdapter) {
            (recyclerView.adapter as PatternAddAppAdapter).setData(list)
        }else{
            recyclerView.layoutManager = LinearLayoutManager(this)
            // With no item animator, in-place updates from updateAppInfo are drawn without the
            // default change animation.
            recyclerView.itemAnimator = null
            recyclerView.adapter = PatternAddAppAdapter(list, eventListener)
        }
    }

    /**
     * Items changed on the search screen arrive as APP_CHANGED events and are applied here, so
     * this list stays in step. Null data is ignored.
     */
    override fun onMsgEvent(action: String, data: Any?) {
        if(action == PatternSearchAppActivity.APP_CHANGED){
            data?.let {
                if (recyclerView.adapter is  PatternAddAppAdapter){
                    (recyclerView.adapter as PatternAddAppAdapter).updateAppInfo(it as AppInfoBean)
                }
            }
        }
    }

    /**
     * This property is initialized at construction, before initView runs, so bindRecyclerView can
     * pass it to the adapter.
     */
    private val eventListener = object : PatternAppInfoChangeListener {
        override fun appInfoChange(appInfoBean: AppInfoBean) {
            // Newly added apps are marked enabled before they are saved; unticked apps are deleted
            // through the view model.
            if(appInfoBean.added){
                appInfoBean.enabled  = true
                mViewModel.updatePatternAppInfo(appInfoBean)
            }else{
                mViewModel.deletePatternAppInfo(appInfoBean)
            }

        }
    }
    override fun getLayoutResId() = R.layout.activity_pattern_add_app
    override fun statusBarColor(): Int = ContextCompat.getColor(this, R.color.color_white)

    override fun finish() {
        if (recyclerView.adapter is PatternAddAppAdapter) {
            val changedData = (recyclerView.adapter as PatternAddAppAdapter).getChangedData()
            // The result is set before super.finish() so the caller receives the changed data
            // under "data" with RESULT_OK.
            setResult(RESULT_OK, Intent().putExtra("data", changedData))
        }
        super.finish()
    }
}
