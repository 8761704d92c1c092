/*
 * Shows a paged list of unsent letter drafts that the user can reopen for editing or delete.
 * Pull-to-refresh and load-more gestures call the view model, whose list emissions either replace
 * or extend the adapter's data, and whose state emissions stop the refresh animations. Tapping a
 * row opens the text or photo editor for that letter, and the delete button asks for confirmation
 * before the view model removes it. The first resume after the view is built triggers an animated
 * auto-refresh, and every later resume reloads quietly through forceRefresh.
 */
package com.xh.letterpar.modules.letters.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.xh.letterpar.R
import com.xh.letterpar.base.BaseFragment
import com.xh.letterpar.ext.finish
import com.xh.letterpar.ext.isTakePhoto
import com.xh.letterpar.ext.isWord
import com.xh.letterpar.ext.setEnableLoadMore
import com.xh.letterpar.ext.showSimpleAlert
import com.xh.letterpar.ext.toPhotoEditPageParam
import com.xh.letterpar.ext.toTextEditPageParam
import com.xh.letterpar.modules.RouterManager
import com.xh.letterpar.modules.letters.adapter.LetterUnSendAdapter
import com.xh.letterpar.modules.letters.bean.FamilyLetterBean
import com.xh.letterpar.modules.letters.callback.FamilyLetterCallback
import com.xh.letterpar.modules.letters.viewmodels.LetterUnSendViewModel
import com.xh.response.libcommon.extension.shakeClickNoMsg
import com.xh.response.libcommon.widget.SwipeMenuLayout

class LetterUnSendFragment : BaseFragment<LetterUnSendViewModel>() {

    private var srlRefreshLayout: RefreshLayout? = null
    private var rlList: RecyclerView? = null
    private val mAdapter by lazy {
        LetterUnSendAdapter()
    }
    /**
     * Set true in initView so that only the first onResume after the view is built uses the
     * animated autoRefresh.
     */
    private var isFirstVisible = false
    /**
     * Assigned only through newInstance; when it is null, tapping the write-letter button on the
     * empty view does nothing.
     */
    private var mFamilyLetterCallback: FamilyLetterCallback? = null

    companion object {
        @JvmStatic
        fun newInstance(callback: FamilyLetterCallback) = LetterUnSendFragment().apply {
            this.mFamilyLetterCallback = callback
        }
    }

    override fun layoutId(): Int {
        return R.layout.letterpar_fragment_letter_un_send_layout
    }

    override fun initView() {
        srlRefreshLayout = mRootView?.findViewById<SmartRefreshLayout>(R.id.srlRefreshLayout)
        rlList = mRootView?.findViewById(R.id.rlList)
        initList()
        initObserver()
        isFirstVisible = true
    }

    override fun getBundleData() {
    }

    private fun initObserver() {
        // Any emission ends both the refresh and the load-more animations, whatever the result
        // was.
        mViewModel.smartStateData.observe(this) {
            srlRefreshLayout?.apply {
                finish()
            }
        }
        mViewModel.listData.observe(this) { data ->
            mAdapter.isUseEmpty = true
            val resultData = data.data
            // A refresh replaces the whole list. A load-more page is appended, and a null page
            // adds nothing.
            if (data.isRefresh) {
                mAdapter.setList(resultData)
            } else {
                resultData?.apply {
                    mAdapter.addData(this)
                }
            }
            srlRefreshLayout?.apply {
                // Whether load-more stays enabled is decided from the page just received.
                setEnableLoadMore(resultData)
            }
        }
    }

    private fun initList() {
        srlRefreshLayout?.apply {
            setOnRefreshListener {
                mViewModel.onRefresh()
            }
            setOnLoadMoreListener {
                mViewModel.onLoadMore()
            }
        }
        rlList?.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            clipToPadding = false
            adapter = mAdapter
        }
        bindEmptyView()
        mAdapter.apply {
            // Both ids must be registered here, or taps on those child views never reach the
            // listener below.
            addChildClickViewIds(R.id.llLetterItem, R.id.tvDelete)
            setOnItemChildClickListener { adapter, view, position ->
                val data = mAdapter.getItemOrNull(position)
                if (null == data) {
                    return@setOnItemChildClickListener
                }
                if (view.id == R.id.llLetterItem) {
                    openEditLetter(data)
                } else if (view.id == R.id.tvDelete) {
                    delete(position, view, data)
                }
            }
        }
    }


    private fun delete(position: Int, view: View, data: FamilyLetterBean) {
        childFragmentManager.showSimpleAlert {
            disCancelable()
            title("确认删除吗？")
            cancel("取消")
            confirm("删除") {
                it.dismissDialog()
                // Close the swipe menu that holds the delete button before removing the item
                val tag = view.tag
                if (tag is SwipeMenuLayout) {
                    tag.smoothClose()
                }
                // The adapter removes the index reported back by the view model, not the position
                // captured at click time. Clearing the tag drops the button's link to its swipe
                // menu.
                mViewModel.onDelete(position, data) { newPosition ->
                    view.tag = null
                    mAdapter.removeAt(newPosition)
                }
            }
        }
    }

    private fun openEditLetter(letterBean: FamilyLetterBean) {
        // A letter that is neither a word letter nor a photo letter opens nothing.
        if (letterBean.isWord()) {
            RouterManager.openLetterTextEdit(
                activity,
                letterBean.toTextEditPageParam(),
                FamilyLetterAct.TAKE_TEXT_REQUEST_CODE,
            )
        } else if (letterBean.isTakePhoto()) {
            RouterManager.openLetterTakePhoto(
                activity,
                letterBean.toPhotoEditPageParam(),
                FamilyLetterAct.TAKE_PHOTO_REQUEST_CODE,
            )
        }
    }

    /**
     * This does nothing if the fragment has no context. Otherwise the empty view is attached but
     * kept disabled until listData first emits.
     */
    private fun bindEmptyView() {
        context?.let {
            val emptyView = View.inflate(it, R.layout.letterpar_list_empty_layout, null)
            emptyView.findViewById<TextView>(R.id.tvWriteLetter)?.apply {
                shakeClickNoMsg {
                    mFamilyLetterCallback?.onWriteLetter()
                }
            }
            emptyView.findViewById<TextView>(R.id.tvLetterEmptyTips)?.apply {
                text = "没有草稿"
            }
            mAdapter.setEmptyView(emptyView)
            mAdapter.isUseEmpty = false
        }
    }

    /**
     * This reloads through the view model without the pull animation, and only once the refresh
     * layout exists. Clearing the flag means later resumes also take this path.
     */
    fun forceRefresh() {
        isFirstVisible = false
        srlRefreshLayout?.apply {
            mViewModel.onRefresh()
        }
    }

    /**
     * For example, the first resume after initView calls autoRefresh. Returning from an editor
     * resumes again with the flag cleared, so forceRefresh runs instead.
     */
    override fun onResume() {
        super.onResume()
        if (isFirstVisible) {
            isFirstVisible = false
            srlRefreshLayout?.autoRefresh()
        } else {
            forceRefresh()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
