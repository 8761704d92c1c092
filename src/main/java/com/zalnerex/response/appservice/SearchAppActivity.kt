/*
 * Runs an app search screen that suggests apps while the user types and opens
 * SearchAppResultActivity on submit or on a tapped suggestion. Each text edit cancels any pending
 * search on the shared main handler and reposts this activity, which is the Runnable, one second
 * later. When that fires, run() asks the view model for suggestions, and the observed LiveData
 * replaces the adapter's items. Clearing the field cancels the pending search and empties the
 * list, and onDestroy removes any callback still queued.
 */
package com.zalnerex.response.appservice

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.xh.xhcore.common.base.XhBaseApplication
import com.zalnerex.launcher.common.util.convertToRippleDrawable
import com.zalnerex.response.R
import com.zalnerex.response.appservice.bean.SearchAppBean
import com.zalnerex.response.appservice.itembinder.SearchAppItemBinder
import com.zalnerex.response.appservice.model.SearchAppViewModel
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.util.onClick
import com.zalnerex.response.util.showView
import kotlinx.android.synthetic.main.activity_search_app.*

class SearchAppActivity : BaseVmActivity<SearchAppViewModel>(), Runnable {
    // Items are always replaced as a whole list, followed by notifyDataSetChanged.
    val adapter by lazy {
        MultiTypeAdapter()
    }


    companion object {
        fun launcher(context: Context, stages: String, childrenId: Long) {
            val intent = Intent(context, SearchAppActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra("stages", stages)
            intent.putExtra("childrenId", childrenId)
            context.startActivity(intent)
        }
    }

    var childrenId: Long? = null
    var stages: String? = null

    override fun initView() {
        // getLongExtra falls back to 0 when the extra is missing, so the later `?: 0` fallbacks
        // only matter before initView runs.
        childrenId = intent.getLongExtra("childrenId", 0)
        stages = intent.getStringExtra("stages")


        tv_cancel.convertToRippleDrawable()
        iv_delete.convertToRippleDrawable()
        mViewModel.searchPreAppInfo.observe(this, Observer {
            // Only the first callback acts, so a non-success state leaves the current suggestions
            // on screen.
            parseState(it, { result ->
                adapter.items = result
                adapter.notifyDataSetChanged()
            }, {

            })
        })
        et_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Cancelling before the empty check ensures that a search queued before the field
                // was cleared cannot refill the list.
                XhBaseApplication.mMainHandler.removeCallbacks(this@SearchAppActivity)
                iv_delete.showView(s.toString().isNotEmpty())
                if (s.toString().isEmpty()) {
                    // Skips a needless full refresh when the list is already empty.
                    if (!adapter.items.isNullOrEmpty()) {
                        adapter.items = ArrayList()
                        adapter.notifyDataSetChanged()
                    }
                    return
                }
                // Debounce: search once typing pauses for a second
                XhBaseApplication.mMainHandler.postDelayed(this@SearchAppActivity, 1000)

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        // Both paths return false, so the event is never reported as consumed by this listener.
        et_search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val text = et_search.text.toString().trim()
                if (text.isEmpty()) {
                    showToastShort("搜索内容不能为空")
                    return@setOnEditorActionListener false
                }

                SearchAppResultActivity.launcher(this, childrenId ?: 0, stages ?: "", text)

            }
            return@setOnEditorActionListener false
        }
        iv_delete.onClick {
            et_search.setText("")
        }

        tv_cancel.onClick {
            finish()
        }
        // Tapping a suggestion searches with that entry's appName as the query text.
        adapter.register(SearchAppBean::class.java, SearchAppItemBinder { t, _, _->
            SearchAppResultActivity.launcher(this, childrenId ?: 0, stages ?: "", t.appName)
        })
        rv_search_list.layoutManager = LinearLayoutManager(this)
        rv_search_list.adapter = adapter
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_search_app
    }

    override fun run() {
        // Reads the field at the moment the delayed callback fires, so the search uses whatever
        // was typed last.
        mViewModel.searchPreAppBeans(stages ?: "", et_search.text.toString().trim())
    }

    override fun onDestroy() {
        super.onDestroy()
        // The application-wide handler outlives this activity, so a queued search must be removed
        // here.
        XhBaseApplication.mMainHandler.removeCallbacks(this)
    }
}
