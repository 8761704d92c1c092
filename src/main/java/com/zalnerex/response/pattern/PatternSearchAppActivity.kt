/*
 * Searches a list of apps and lets the user add, remove or install them. Text typed in the search
 * field goes to the view model, and its LiveData streams (suggestion strings, matched app items,
 * market apps and single app changes) each replace the shared adapter's whole item list. The
 * student id and both app lists come from intent extras and are set on the view model in initData
 * before the observers are registered. Row clicks go back to view model methods chosen by the
 * row's type and state. An app change is written into both lists and broadcast through
 * ContextMessage under APP_CHANGED.
 */
package com.zalnerex.response.pattern

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.View.OnClickListener
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.zalnerex.response.R
import com.zalnerex.response.appservice.bean.DistributeApp
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.dialog.CommonItemClickCallBack
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.pattern.adapter.holder.PatternSearchAppMarketDividerItemHolder
import com.zalnerex.response.pattern.adapter.holder.PatternSearchAppMarketItemHolder
import com.zalnerex.response.pattern.adapter.holder.PatternSearchItemHolder
import com.zalnerex.response.pattern.adapter.holder.PatternSearchStringHolder
import com.zalnerex.response.pattern.bean.AppInfoBean
import com.zalnerex.response.pattern.bean.SearchAppStringItem
import com.zalnerex.response.util.InputMethodUtils
import com.zalnerex.response.util.onClick
import com.zalnerex.response.util.showView
import com.zalnerex.response.util.ContextMessage
import kotlinx.android.synthetic.main.activity_pattern_search.*
import java.util.concurrent.CopyOnWriteArrayList

class PatternSearchAppActivity : BaseVmActivity<PatternSeachAppViewModel>(), OnClickListener {

    /**
     * Keys for the intent extras read in initData; APP_CHANGED is the message key sent after an
     * app changes.
     */
    companion object {
        val STU_ID= "stuId"
        val APP_LIST = "appList"
        val ALL_APP_LIST = "allAppList"
        val APP_CHANGED = "appChanged"
    }

    /**
     * One adapter serves every stream, and each observer swaps in a full list, so only the most
     * recent stream's rows are shown.
     */
    val adapter by lazy {
        MultiTypeAdapter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_pattern_search
    }

    override fun initView() {
        tv_cancel.setOnClickListener(this)

        et_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // do nothing
            }

            override fun afterTextChanged(s: Editable?) {
                // The delete icon shows only while there is text, and every change is passed to
                // searchStringChange, including the clear done by iv_delete.
                iv_delete.showView(!s.toString().isNullOrEmpty())
                mViewModel.searchStringChange(s.toString())

                if (s.toString().isNullOrEmpty()) {

               }
            }
        })
        // On the keyboard search action, a blank trimmed query only shows a toast. Otherwise the
        // keyboard is hidden and searchEnter runs. Both paths return false, so the event is not
        // marked as consumed.
        et_search.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                val searchKey = et_search.text.toString().trim()
                if (searchKey.isNullOrEmpty()) {
                    showToastShort("搜索内容不能为空")
                    return@setOnEditorActionListener false
                }
                InputMethodUtils.hideKeyBoard(this)
                mViewModel.searchEnter(searchKey)

            }
            return@setOnEditorActionListener false
        }
        iv_delete.onClick {
            et_search.setText("")
        }

        initAdapter()
        initData()
    }

    private fun initAdapter() {
        // Rows are matched by class: suggestion strings, local AppInfoBean apps, a plain String
        // used as the divider, and DistributeApp market apps.
        adapter.register(
            SearchAppStringItem::class.java,
            PatternSearchStringHolder(
                object :
                    CommonItemClickCallBack<String> {
                    override fun onItemClick(data: String?,position: Int, itemView: View?) {
                        if (data?.isNotEmpty()==true) {
                        }
                        // Tapping a suggestion hides the keyboard and runs the search with that
                        // text; both itemView and data are asserted non-null here.
                        InputMethodUtils.hideKeyBoard(itemView!!.context)
                        mViewModel.searchEnter(data!!)

                    }
                })
        )
        adapter.register(
            AppInfoBean::class.java,PatternSearchItemHolder(object: CommonItemClickCallBack<AppInfoBean> {
            override fun onItemClick(data: AppInfoBean?, position: Int, itemView: View?) {
                // A local app with added == false goes to appStateChange; an added app, or a null
                // one, goes to deletePatternAppInfo.
                if (data?.added == false) {
                    mViewModel.appStateChange(data)
                } else {
                    mViewModel.deletePatternAppInfo(data)
                }

            }
        }))

        adapter.register(
            String::class.java,
            PatternSearchAppMarketDividerItemHolder())
        adapter.register(
            DistributeApp::class.java,PatternSearchAppMarketItemHolder(object: CommonItemClickCallBack<DistributeApp> {
            override fun onItemClick(data: DistributeApp?, position: Int, itemView: View?) {
                // Market apps with status 0, 4 or 5 send an install request; any other status goes
                // to appStateChange.
                if (data?.installationStatus==0||data?.installationStatus==4) {
                    mViewModel.requestInstallAppByPackageName(data)
                } else if(data?.installationStatus==5) {
                    mViewModel.requestInstallAppByPackageName(data)
                } else {
                    mViewModel.appStateChange(data)

                }


            }
        }))
        rc_content.layoutManager = LinearLayoutManager(this)
        rc_content.adapter = adapter
    }


    private fun initData() {
        // stuId falls back to 0 when absent, but both list extras must be present ArrayLists or
        // the casts throw.
        mViewModel.stuId = intent.getLongExtra(STU_ID, 0L)
        mViewModel.appList = intent.getSerializableExtra(APP_LIST) as ArrayList<AppInfoBean>
        mViewModel.allAppList =
            intent.getSerializableExtra(ALL_APP_LIST) as ArrayList<AppInfoBean>
        mViewModel.searchAppStringData.observe(this, Observer {
            adapter?.items = it
            adapter?.notifyDataSetChanged()

        })
        mViewModel.searchAppItemData.observe(this, Observer {
            adapter?.items = it
            adapter?.notifyDataSetChanged()


            // The empty label is shown only when the list has no rows.
            tv_empty.visibility = if (it.size > 0) View.GONE else View.VISIBLE
        })
        mViewModel.searchAppInfo.observe(this) {
            parseState(this, it, {
                // The old rows come first, followed by market apps whose packageName is not a pkg
                // in allAppList. If allAppList is null, the contains check yields null,
                // isNotNeedAdd is true, and no market app is added.
                val newList= arrayListOf<Any>()
                val oldList = mViewModel.searchAppItemData.value
                newList.addAll(oldList?: arrayListOf())
                val allPkgList = mViewModel.allAppList?.map { it.pkg }

                it.forEach { newApp->
                    var isNotNeedAdd = allPkgList?.contains(newApp.packageName) != false

                    if (!isNotNeedAdd) {
                        newList.add(newApp)
                    }
                }
                // The divider is placed only when market apps were appended. For example, with 3
                // old rows and 2 new market apps, size 5 > 3, so "divider" goes in at index 3,
                // giving 3 rows, the divider, then 2 market rows.
                if (newList.size > (oldList?.size ?: 0)) {
                    newList.add(oldList?.size ?: 0, "divider")

                }

                adapter.items=newList
                adapter.notifyDataSetChanged()

                tv_empty.visibility = if (newList.size > 0) View.GONE else View.VISIBLE

            },{showToastShort(it.errorMsg)})

        }
        mViewModel.appInfoChange.observe(this, Observer {
            parseState(this,it,{
                // Iterating a copy-on-write copy lets rows be removed and inserted during forEach
                // without a concurrent-modification error. Any market row whose packageName
                // matches the changed app's pkg is replaced by the changed AppInfoBean at the top.
                var dataSources = CopyOnWriteArrayList(adapter.items)
                dataSources.forEach {data->
                    if (data is DistributeApp) {
                        if (data.packageName == it.pkg) {
                            dataSources.remove(data)
                            dataSources.add(0, it)
                        }

                    }
                }
                // Every entry with the same pkg is removed from appList and allAppList, and the
                // changed item is then appended. Each non-null list is left with exactly one entry
                // for that package.
                val appIterator = mViewModel.appList?.iterator()
                while (appIterator?.hasNext()==true) {
                    var next = appIterator.next()
                    if (next.pkg == it.pkg) {
                        appIterator.remove()

                    }
                }
                val allAppIterator = mViewModel.allAppList?.iterator()
                while (allAppIterator?.hasNext()==true) {
                    var next = allAppIterator.next()
                    if (next.pkg == it.pkg) {
                        allAppIterator.remove()

                    }
                }
                mViewModel.appList?.add(it)
                mViewModel.allAppList?.add(it)
                adapter?.items = dataSources
                adapter.notifyDataSetChanged()
                // Tells listeners outside this screen which app changed.
                ContextMessage.sendMsg(APP_CHANGED,it)
            },{showToastShort(it.errorMsg)})


        })

        mViewModel.installApp.observe(this,
            Observer { item ->



            })
        // Non-null view model messages are shown as toasts.
        mViewModel.message.observe(this) {
            it?.let {
                showToastShort(it)
            }
        }
    }

    /**
     * The cancel button closes the screen.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            com.xh.module.taskrewardpar.R.id.tv_cancel -> {
                finish()
            }

        }
    }


}
