/*
 * Lets the user look up another user by phone number and act on the result. initView wires the
 * click and input handlers, registers the list item types and then starts observing the view
 * model. Pressing the keyboard search action sends the cleaned input to requestSearchData, and the
 * searchData result fills the shared adapter. Tapping a row opens a chat if the user is already a
 * friend. Otherwise it starts the apply check, whose result either accepts an existing application
 * through agreeApplyFriend or opens a dialog that sends requestAddFriend.
 */
package com.zalnerex.response.friend.ui

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.business.chat.ChatDetailActivity
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.dialog.CommonDialogCallback
import com.zalnerex.response.dialog.CommonInputDialog
import com.zalnerex.response.dialog.CommonTipDialog
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.friend.bean.SearchFriendBean
import com.zalnerex.response.friend.model.SearchFriendViewModel
import com.zalnerex.response.friend.viewbinder.SearchEmptyItemViewBinder
import com.zalnerex.response.friend.viewbinder.SearchFriendItemViewBinder
import com.zalnerex.response.util.InputMethodUtils
import com.zalnerex.response.util.onClick
import com.zalnerex.response.util.showView
import kotlinx.android.synthetic.main.activity_search_friend.*

/**
 * 搜索好友
 */
class SearchFriendActivity : BaseVmActivity<SearchFriendViewModel>() {

    // Shared list adapter: initRecycler registers its item types, the searchData observer replaces
    // its items, and the agreeFriend observer edits rows in place.
    val adapter: MultiTypeAdapter by lazy {
        MultiTypeAdapter()
    }

    /**
     * 初始化视图
     */
    override fun initView() {
        initEvent()
        // Item types are registered before the observers start, so any items the observers put
        // into the adapter already have a binder.
        initRecycler()
        initObserve()
    }

    /**
     * 点击事件
     */
    private fun initEvent() {

        //点击跳转到搜索界面
        fl_hint.onClick {
            // Swaps the hint bar for an empty search box, then focuses it and shows the keyboard;
            // the delete icon stays hidden until text is typed.
            fl_hint.showView(false)
            fl_search.showView(true)
            iv_search_delete.showView(false)
            et_search_content.setText("")
            et_search_content.setSelection(0)
            requestEditTextFocus(true)
        }
        //点击删除搜索框内的数据
        iv_search_delete.onClick {
            // Reverses the hint click: clears the text, brings the hint back, drops focus and
            // hides the keyboard.
            iv_search_delete.showView(false)
            et_search_content.setText("")
            et_search_content.setSelection(0)
            fl_hint.showView(true)
            fl_search.showView(false)
            requestEditTextFocus(false)
        }

        et_search_content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(cs: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(cs: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(eds: Editable) {
                val content = et_search_content.text.toString()
                // The delete icon is visible only while the box holds any text.
                iv_search_delete.showView(!content.isNullOrEmpty())
            }
        })
        // Only returns true when the search input is empty, which leaves the keyboard open for
        // retyping. Every other action, search or not, hides the keyboard and returns false.
        et_search_content.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The text passes through replaceBlank first, and the result is what gets checked
                // for emptiness and sent.
                val phone = mViewModel.replaceBlank(et_search_content.text.toString())
                if (phone.isNullOrEmpty()) {
                    showToastShort("请输入手机号")
                    return@setOnEditorActionListener true
                }
                //输入搜索的内容然后发送到服务器
                mViewModel.requestSearchData(phone)
            }
            //关闭软键盘
            InputMethodUtils.hideKeyBoard(et_search_content)
            return@setOnEditorActionListener false
        }

    }

    /**
     * 获取或清除输入框的焦点
     */
    private fun requestEditTextFocus(needFocus: Boolean) {
        if (needFocus) {
            // The view is made focusable in touch mode before requestFocus, so the focus request
            // is not ignored.
            et_search_content.setFocusable(true)
            et_search_content.setFocusableInTouchMode(true)
            et_search_content.requestFocus()
            InputMethodUtils.showKeyBoard(this)
        } else {
            et_search_content.clearFocus()
            InputMethodUtils.hideKeyBoard(et_search_content)
        }
    }

    /**
     * 初始化RecyclerView
     */
    private fun initRecycler() {
        // A plain String in the item list is drawn as the empty placeholder, which the third
        // searchData callback relies on.
        adapter.register(String::class.java,SearchEmptyItemViewBinder())
        adapter.register(
            SearchFriendBean::class.java,
            SearchFriendItemViewBinder { searchFriendBean, position, view ->
                if (searchFriendBean.isFriend){
                    // A friend's row opens a single chat, passing the numeric user id as a string.
                    ChatDetailActivity.launch(this,searchFriendBean.userId.toString(),"SINGLE",searchFriendBean.name)
                }else{
                    val userId = searchFriendBean.userId
                    val myUserId = LoginManagerUtils.getUserId()
                    // Blocks self-adding only when a logged-in id exists; a null id skips the
                    // check and goes straight to the apply lookup.
                    if(myUserId != null && userId== myUserId){
                        CommonTipDialog.newInstance("不能添加自己为好友","我知道了").show(supportFragmentManager)
                    }else{
                        mViewModel.judgeApplyFriendRequestExist(searchFriendBean.userId)
                    }
                }
            })
        rv_content.layoutManager = LinearLayoutManager(this)
        rv_content.adapter = adapter
    }


    /**
     * 初始化数据
     */
    private fun initObserve() {
        mViewModel.searchData.observe(this, Observer {
            parseState(it, { searchList ->
                adapter.items = searchList
                adapter.notifyDataSetChanged()
            }, {
                showToastShort(it.errorMsg)
            }, {
                // Replaces the list with the single string "empty", so the list shows exactly one
                // placeholder row.
                val searchList = ArrayList<Any>()
                searchList.add("empty")
                adapter.items = searchList
                adapter.notifyDataSetChanged()
            })
        })
        //判断申请记录是否存在
        mViewModel.judgeIsExitApply.observe(this, Observer {
            parseState(it, {
                // second holds an existing application for this user. If it is present, that
                // application is accepted directly and no new request is sent.
                if (it.second!=null){
                    val existingApply = it.second
                    if (existingApply!=null){
                        mViewModel.agreeApplyFriend(existingApply)
                    }
                }else{
                    // Prefills the dialog with "我是" plus the user name. If the name is empty or
                    // "暂无", the mobile number is used instead; for example, a name of "暂无" with
                    // mobile 138… gives "我是138…".
                    val greeting: String = if(!TextUtils.isEmpty(LoginManagerUtils.getUserName()) && !TextUtils.equals("暂无",LoginManagerUtils.getUserName())){
                        "我是${LoginManagerUtils.getUserName()}"
                    }else{
                        "我是${LoginManagerUtils.getMobile()}"
                    }
                    CommonInputDialog.newInstance(
                        "好友申请说明",
                        "请输入", 50,
                        object : CommonDialogCallback<String> {
                            override fun onSure(data: String?): Boolean {
                                // A blank or whitespace-only note is rejected with a toast and
                                // false. A valid note sends the request to the user id in first
                                // and returns true.
                                if (data.isNullOrEmpty() || data.trim().isNullOrEmpty()) {
                                    showToastShort("申请说明不能为空")
                                    return false
                                }
                                mViewModel.requestAddFriend(it.first,data.orEmpty())
                                return true
                            }

                            override fun cancel() {
                            }
                        },resources.getDimensionPixelOffset(R.dimen.dp_120),false,"",greeting).show(supportFragmentManager)
                }
            }, {
                showToastShort(it.errorMsg)
            })
        })
        mViewModel.agreeFriend.observe(this, Observer {
            parseState(it, {userId->
                showToastShort("添加好友成功")
                // Every row whose userId equals the accepted id is marked as a friend and redrawn,
                // so tapping it again opens the chat.
                adapter.items.forEachIndexed { index, item ->
                    if (item is SearchFriendBean){
                        if (item.userId == userId){
                            item.isFriend = true
                            adapter.notifyItemChanged(index)
                        }
                    }
                }
            }, {
                showToastShort(it.errorMsg)
            })
        })
        //请求添加好友
        mViewModel.requestFriend.observe(this, Observer {
            parseState(it, {
                // Only confirms that the request was sent; the list rows are left unchanged.
                showToastShort("已申请，请等待")
            }, {
                showToastShort(it.errorMsg)
            })
        })

    }

    override fun getLayoutResId(): Int {
        // Supplies the layout that holds the hint bar, search box, delete icon and rv_content used
        // above.
        return R.layout.activity_search_friend
    }


}
