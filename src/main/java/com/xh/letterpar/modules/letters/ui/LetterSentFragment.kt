/*
 * Shows a paged list of family letters, either the sent ones or the received ones depending on
 * letterListTypeEnum, backed by LetterSentViewModel. newInstance sets the list type and callback,
 * then initView wires pull-to-refresh and load-more to the view model, binds the adapter and empty
 * view, observes results and picks the view model's filter mode. Each listData result either
 * replaces or extends the adapter's items. Rows open a letter's detail or ask for confirmation and
 * then delete it. Every method brackets its body with AppMethodBeat.i/o trace calls.
 */
package com.xh.letterpar.modules.letters.ui

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.letterpar.R
import com.xh.letterpar.base.BaseFragment
import com.xh.letterpar.bean.SmartRefreshState
import com.xh.letterpar.consts.LetterListTypeEnum
import com.xh.letterpar.ext.finish
import com.xh.letterpar.ext.setEnableLoadMore
import com.xh.letterpar.ext.showSimpleAlert
import com.xh.letterpar.modules.RouterManager
import com.xh.letterpar.modules.letters.adapter.LetterSentAdapter
import com.xh.letterpar.modules.letters.bean.FamilyLetterBean
import com.xh.letterpar.modules.letters.callback.FamilyLetterCallback
import com.xh.letterpar.modules.letters.viewmodels.LetterSentViewModel
import com.xh.response.libcommon.extension.gone
import com.xh.response.libcommon.extension.shakeClickNoMsg
import com.xh.response.libcommon.extension.visible
import com.xh.response.libcommon.widget.SwipeMenuLayout

class LetterSentFragment : BaseFragment<LetterSentViewModel>() {

    /**
     * True from initView until the next onResume, so only the first resume after the view is
     * created uses the animated autoRefresh.
     */
    private var isFirstVisible = false

    /**
     * Assigned only by newInstance, so the fragment must be built there before initView or
     * mAdapter is read, or the lateinit read throws.
     */
    private lateinit var letterListTypeEnum: LetterListTypeEnum

    private var mFamilyLetterCallback: FamilyLetterCallback? = null

    private var srlRefreshLayout: RefreshLayout? = null

    private var rlList: RecyclerView? = null

    private val mAdapter: LetterSentAdapter by lazy {
        LetterSentAdapter(letterListTypeEnum)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            listTypeEnum: LetterListTypeEnum,
            callback: FamilyLetterCallback
        ): LetterSentFragment {
            // Each i call is paired with an o call using the same number, including on early
            // returns.
            AppMethodBeat.i(94142)
            return LetterSentFragment().apply {
                letterListTypeEnum = listTypeEnum
                mFamilyLetterCallback = callback
            }.also {
                AppMethodBeat.o(94142)
            }
        }
    }

    override fun layoutId() = R.layout.letterpar_fragment_letter_sent_layout

    override fun getBundleData() {
    }

    override fun initView() {
        AppMethodBeat.i(94363)
        srlRefreshLayout = mRootView?.findViewById<SmartRefreshLayout>(R.id.srlRefreshLayout)
        rlList = mRootView?.findViewById(R.id.rlList)
        initList()
        initObserver()
        isFirstVisible = true
        // LETTER_SENT selects filter mode 1, and every other list type selects 2.
        val type = if (letterListTypeEnum == LetterListTypeEnum.LETTER_SENT) 1 else 2
        mViewModel.switchFilterMode(type)
        AppMethodBeat.o(94363)
    }

    private fun initObserver() {
        AppMethodBeat.i(94366)
        // Any state value ends the refresh or load-more animation, whatever the outcome.
        mViewModel.smartStateData.observe(this, Observer<SmartRefreshState> {
            AppMethodBeat.i(94405)
            srlRefreshLayout?.finish()
            AppMethodBeat.o(94405)
        })
        mViewModel.listData.observe(this, Observer {
            AppMethodBeat.i(94408)
            // The empty view stays hidden until the first result arrives, so an empty list is not
            // shown as "no letters" while loading.
            mAdapter.isUseEmpty = true
            val resultList = it.data
            // A refresh result replaces the whole list, while a load-more result is appended only
            // when its data is non-null.
            when (it.isRefresh) {
                true -> {
                    mAdapter.setList(resultList)
                }
                else -> {
                    resultList?.let { mAdapter.addData(it) }
                }
            }
            srlRefreshLayout?.setEnableLoadMore(resultList)
            AppMethodBeat.o(94408)
        })
        AppMethodBeat.o(94366)
    }

    private fun initList() {
        AppMethodBeat.i(94372)
        srlRefreshLayout?.apply {
            setOnRefreshListener { mViewModel.onRefresh() }
            setOnLoadMoreListener { mViewModel.onLoadMore() }
        }
        rlList?.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            clipToPadding = false
            adapter = mAdapter
        }
        bindEmptyView()
        // Only these two child views report clicks: the row body and the swipe-menu delete button.
        mAdapter.addChildClickViewIds(R.id.llLetterItem, R.id.tvDelete)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            AppMethodBeat.i(94419)
            // The position can be stale after removals, so a missing item ends the handler and
            // still closes the trace pair.
            val familyLetterBean = mAdapter.getItemOrNull(position) ?: run {
                AppMethodBeat.o(94419)
                return@setOnItemChildClickListener
            }
            when (view.id) {
                R.id.llLetterItem -> {
                    RouterManager.openLetterDetail(familyLetterBean) {
                        AppMethodBeat.i(94224)
                        // Runs when the detail page calls back. An unread letter gets read = 2 and
                        // only its row is rebound, with the payload true.
                        if (familyLetterBean.isUnread) {
                            familyLetterBean.read = 2
                            mAdapter.notifyItemChanged(position, true)
                        }
                        AppMethodBeat.o(94224)
                    }
                }
                R.id.tvDelete -> {
                    delete(position, view, familyLetterBean)
                }
            }
            AppMethodBeat.o(94419)
        }
        AppMethodBeat.o(94372)
    }

    private fun bindEmptyView() {
        AppMethodBeat.i(94379)
        // Without an attached context, no empty view is set and isUseEmpty keeps its previous
        // value.
        context?.let {
            val view = View.inflate(it, R.layout.letterpar_list_empty_layout, null)
            val tvLetterEmptyTips = view.findViewById<TextView>(R.id.tvLetterEmptyTips)
            val tvWriteLetter = view.findViewById<TextView>(R.id.tvWriteLetter)
            // Only the sent list offers a write-letter button, which hands the action to the
            // callback.
            if (letterListTypeEnum == LetterListTypeEnum.LETTER_SENT) {
                tvLetterEmptyTips?.text = "没有已发送的手书"
                tvWriteLetter?.visible()
                tvWriteLetter?.shakeClickNoMsg {
                    AppMethodBeat.i(94158)
                    mFamilyLetterCallback?.onWriteLetter()
                    AppMethodBeat.o(94158)
                }
            } else {
                tvLetterEmptyTips?.text = "没有收到的手书"
                tvWriteLetter?.gone()
            }
            mAdapter.setEmptyView(view)
            mAdapter.isUseEmpty = false
        }
        AppMethodBeat.o(94379)
    }

    /**
     * Skips the reload when the refresh layout was not found, for example before initView ran.
     */
    fun forceRefresh() {
        AppMethodBeat.i(94383)
        isFirstVisible = false
        srlRefreshLayout?.let { mViewModel.onRefresh() }
        AppMethodBeat.o(94383)
    }

    override fun onResume() {
        AppMethodBeat.i(94388)
        super.onResume()
        // The first resume shows the refresh animation, and later resumes reload silently through
        // forceRefresh.
        if (isFirstVisible) {
            isFirstVisible = false
            srlRefreshLayout?.autoRefresh()
        } else {
            forceRefresh()
        }
        AppMethodBeat.o(94388)
    }

    private fun delete(position: Int, view: View, data: FamilyLetterBean) {
        AppMethodBeat.i(94393)
        // The dialog cannot be dismissed by tapping outside it, so only cancel or confirm closes
        // it.
        childFragmentManager.showSimpleAlert {
            AppMethodBeat.i(94206)
            disCancelable()
            title("确认删除吗？")
            cancel("取消")
            confirm("删除") {
                AppMethodBeat.i(94196)
                it.dismissDialog()
                // The row's SwipeMenuLayout is kept in the clicked view's tag. It is closed before
                // deleting so the menu does not stay open.
                val tag = view.tag
                if (tag is SwipeMenuLayout) {
                    tag.smoothClose()
                }
                // The adapter removes the index passed back by the view model, which may differ
                // from the position captured when the menu was tapped.
                mViewModel.onDelete(position, data) {
                    AppMethodBeat.i(94173)
                    view.tag = null
                    mAdapter.removeAt(it)
                    AppMethodBeat.o(94173)
                }
                AppMethodBeat.o(94196)
            }
            AppMethodBeat.o(94206)
        }
        AppMethodBeat.o(94393)
    }

    override fun onDestroyView() {
        AppMethodBeat.i(94443)
        super.onDestroyView()
        AppMethodBeat.o(94443)
    }
}
