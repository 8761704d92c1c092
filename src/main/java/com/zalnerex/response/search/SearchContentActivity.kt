/*
 * Searches contacts, group sessions and chat messages for the keyword typed into the search field,
 * and opens a chat for a tapped result. Typing triggers a search 300 ms after the last change, and
 * Enter triggers one at once. Both paths reach search(), which runs the view-model queries on the
 * database executor, builds one result list, and hands it to the adapter on the main thread. A
 * tapped item reaches chatDetail through itemCallback, which search() attaches to the adapter
 * after each run.
 */
package com.zalnerex.response.search

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.business.chat.ChatDetailActivity
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.listener.AbstractTextChangeListener
import com.zalnerex.response.search.adapter.ISearchCallBack
import com.zalnerex.response.search.adapter.SearchContentAdapter
import com.zalnerex.response.search.bean.SearchResult
import com.zalnerex.response.search.viewmodel.SearchContentViewModel
import com.zalnerex.response.util.AppExecutors
import com.zalnerex.response.util.ViewUtils
import com.zalnerex.response.widget.ClearEditText
import com.zalnerex.response.widget.ObserveScrollStateRecyclerView

class SearchContentActivity : BaseVmActivity<SearchContentViewModel>(), View.OnKeyListener {

    /**
     * Created in initView, so search() uses a safe call and does nothing with it before then.
     */
    private var searchContentAdapter: SearchContentAdapter? = null
    /**
     * When true, chat messages are not searched, so only contacts and group sessions can appear.
     */
    private var onlyContact = false


    override fun getLayoutResId(): Int {
        return R.layout.activity_search_content
    }

    override fun initView() {
        // Falls back to false when the launching intent has no such extra.
        onlyContact = intent.getBooleanExtra("onlyContact", false)

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { v -> finish() }
        findViewById<ClearEditText>(R.id.search_et).setOnKeyListener(this)

        // One shared instance, so removeCallbacks in the text listener can cancel a search that is
        // still pending.
        val keyWordSearchRunnable =
            Runnable {
                if (findViewById<ClearEditText>(R.id.search_et) == null ||
                    findViewById<ClearEditText>(R.id.search_et).text == null
                ) {
                    return@Runnable
                }
                search()
            }

        // Debounce typing: search 300 ms after the last change
        findViewById<ClearEditText>(R.id.search_et).addTextChangedListener(object :
            AbstractTextChangeListener() {
            override fun afterChange(string: String?) {
                // Empty text schedules nothing, so clearing the field leaves the previous results
                // on screen; the handler is null while the view is detached.
                if (findViewById<ClearEditText>(R.id.search_et).handler == null || TextUtils.isEmpty(string)) {
                    return
                }
                // Cancelling before posting means typing "abc" quickly runs only one search, 300
                // ms after the "c".
                findViewById<ClearEditText>(R.id.search_et).handler.removeCallbacks(keyWordSearchRunnable)
                findViewById<ClearEditText>(R.id.search_et).handler.postDelayed(keyWordSearchRunnable, 300)
            }
        })

        findViewById<ObserveScrollStateRecyclerView>(R.id.recycler_search).layoutManager = LinearLayoutManager(this)
        searchContentAdapter = SearchContentAdapter()
        findViewById<ObserveScrollStateRecyclerView>(R.id.recycler_search).adapter = searchContentAdapter
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            ViewUtils.hideIme(v as EditText)
            search()
        }
        // Returning false does not consume the key, so the field still gets its default key
        // handling.
        return false
    }


    private fun search() {
        if (TextUtils.isEmpty(findViewById<ClearEditText>(R.id.search_et).text)) {
            return
        }
        AppExecutors.ExecutorDB.execute {
            if (findViewById<ClearEditText>(R.id.search_et) == null) return@execute
            val keyword = findViewById<ClearEditText>(R.id.search_et).text.toString().trim()
            val result: MutableList<SearchResult> = ArrayList()
            val sContacts = mViewModel.searchContact(keyword)
            // Contacts go in as individual entries, while group sessions and chat messages are
            // each wrapped below in one titled SearchResult.
            if (sContacts.isNotEmpty()) {
                result.addAll(sContacts)
            }
            val info = LoginManagerUtils.getUserInfo()
            // A null user or a permission that is false or null skips the group-session section
            // entirely.
            if (info != null && info.schoolMessagePermission == true) {
                val sGroupSession = mViewModel.searchGroupSession(keyword)
                if (sGroupSession != null && sGroupSession.isNotEmpty()) {
                    result.add(SearchResult("群聊/群发", sGroupSession.toMutableList()))
                }
            }
            if (!onlyContact) {
                // Copied to a mutable list so the filter below can remove items from it.
                val sChatMsg = mViewModel.searchChatmsg(keyword)?.toMutableList()
                if (sChatMsg != null && sChatMsg.isNotEmpty()) {
                    val userInfo = LoginManagerUtils.getUserInfo()
                    // Without school message permission, drop group messages and
                    // messages from sessions without one of the given relations
                    if (userInfo != null && userInfo.schoolMessagePermission == false) {
                        sChatMsg.removeIf {
                            it.sessionType == "GROUP" ||
                                    !mViewModel.hasRelation(
                                        it.sessionId, mutableListOf("10", "9", "13")
                                    )
                        }
                    }
                    // Filtering can empty the list, in which case no chat-record section is added.
                    if (sChatMsg.isNotEmpty()) {
                        result.add(SearchResult("聊天记录", sChatMsg.toMutableList()))
                    }
                }
            }
            // Adapter and view changes must happen on the main thread, so the finished list is
            // posted back there.
            AppExecutors.mMainThread.execute {
                if (findViewById<ClearEditText>(R.id.search_et) == null) return@execute
                searchContentAdapter?.apply {
                    // The keyword goes to the adapter together with the results for the matching
                    // row.
                    setSearchContent(keyword)
                    setResultList(result)
                    notifyDataSetChanged()
                    setItemCallback(this@SearchContentActivity.itemCallback)
                }
                // An empty result list shows the no-data text; otherwise it is hidden.
                if (result.isNotEmpty()){
                    findViewById<TextView>(R.id.txt_no_data).visibility = View.GONE
                }else{
                    findViewById<TextView>(R.id.txt_no_data).visibility = View.VISIBLE
                }
            }
        }
    }



    /**
     * An existing session opens first. Otherwise id is read as a contact id; a non-numeric id
     * throws NumberFormatException, which is caught, and nothing opens.
     */
    private fun chatDetail(id : String ){
        // The id is first treated as a session id.
        val session = mViewModel.getSessionById(id)
        if (session != null){
            // The saved session supplies the chat's type and name.
            ChatDetailActivity.launch(this@SearchContentActivity, id, session.sessionType, session.name, true, false, false , null)
            return
        }
        try {
            val contact = mViewModel.getContactById(id.toLong())
            if (contact != null) {
                ChatDetailActivity.launch(
                    this@SearchContentActivity,
                    id,
                    "SINGLE",
                    contact.name
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    /**
     * Receives the session id of a tapped result and opens that chat through chatDetail.
     */
    private val itemCallback: ISearchCallBack =
        object : ISearchCallBack {
            override fun onItemClick(sessionId : String) {
                chatDetail(sessionId)
            }
        }

}
