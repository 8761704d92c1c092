/*
 * Shows a full-width drop-down with a horizontal list of letter papers, and loads that list as
 * soon as the window is built. The constructor inflates the layout, sets up the list and adapter,
 * then calls load. load fills MyAdapter and passes the list to handleDef, which picks the initial
 * paper. MyAdapter remembers the selected index and repaints only the old and new rows by sending
 * string payloads. A tap on an item, or the initial choice made in handleDef, reaches the caller
 * through CallBack once setCallBack has installed it.
 */
package com.xh.letterpar.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xh.letterpar.R
import com.xh.letterpar.base.BaseViewModel
import com.xh.letterpar.helper.LetterParPaperHelper
import com.xh.letterpar.http.res.LetterPaperInfoDto
import com.xh.response.libcommon.extension.dp2px
import com.xh.response.libcommon.extension.shakeClickNoMsg
import com.xh.response.libcommon.extension.show
import com.xh.response.libcommon.extension.toast

class BGLetterSelectPopupWindow(
    val context: Context, private val viewModel: BaseViewModel,
    val defPaperId: String? = null,
    val defPaperNeedCall: Boolean
) :
    PopupWindow(context) {
    /**
     * Stays null until setCallBack is called. Until then, selections still move the highlight but
     * nothing is notified.
     */
    private var mCallBack: CallBack? = null
    /**
     * Each lazy delegate is read through the plain getter below it, so the first read inside init
     * creates it.
     */
    private val myAdapterDelegate: MyAdapter by lazy {
        MyAdapter()
    }
    private val viewDelegate: View by lazy {
        LayoutInflater.from(context)
            .inflate(R.layout.letterpar_pop_letter_select, FrameLayout(context), false)
    }
    private val rvContentDelegate: RecyclerView by lazy {
        // Reads through the view getter, so the first use inflates the layout.
        view.findViewById(R.id.rv_pv_content)
    }
    private val dividerDelegate: Int by lazy {
        dp2px(6F)
    }
    private val myAdapter: MyAdapter
        get() = myAdapterDelegate
    private val view: View
        get() = viewDelegate
    private val rvContent: RecyclerView
        get() = rvContentDelegate
    private val divider: Int
        get() = dividerDelegate

    init {
        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Outside touch together with focus lets a tap outside the window close it.
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isClippingEnabled = false
        rvContent.run {
            layoutManager = LinearLayoutManager(this@BGLetterSelectPopupWindow.context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            setHasFixedSize(true)
            itemAnimator = null
            // Adds a divider-wide gap on the left of every item except adapter position 0, so
            // space appears only between items. With 6 dp and three items, the offsets are 0, 6 dp
            // and 6 dp.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    childView: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val childAdapterPosition = parent.getChildAdapterPosition(childView)
                    outRect.left = divider
                    if (childAdapterPosition == 0) {
                        outRect.left = 0
                    }
                }
            })
            adapter = myAdapter.apply {
                // Items that are not LetterPaperInfoDto are ignored. Otherwise the highlight moves
                // first, then the window closes, then the callback receives the paper.
                setOnItemClickListener { baseAdapter, _, position ->
                    val data = baseAdapter.getItem(position) as? LetterPaperInfoDto
                        ?: return@setOnItemClickListener
                    changeSelect(position)
                    dismiss()
                    mCallBack?.onItemClick(data)
                }
            }
        }
        // Any click on the root content view dismisses the window.
        contentView.shakeClickNoMsg {
            dismiss()
        }
        // Loading starts during construction. The initial selection reaches mCallBack only if
        // setCallBack has run before the result arrives.
        load()
    }

    // Selects the requested paper if present, otherwise falls back to the default paper.
    private fun handleDef(list: List<LetterPaperInfoDto>) {
        // If the id matches, that paper is selected and the method returns, and the callback fires
        // only when defPaperNeedCall is true. With no match, a toast appears only when
        // defPaperNeedCall is true, and control falls through to the default-paper branch.
        if (!defPaperId.isNullOrEmpty()) {
            val defPaper = list.firstOrNull { it.letterPaperId == defPaperId }
            if (defPaper != null) {
                val index = list.indexOf(defPaper)
                if (index != -1) {
                    myAdapter.changeSelect(index)
                }
                if (defPaperNeedCall) {
                    mCallBack?.onItemClick(defPaper)
                }
                return
            } else {
                if (defPaperNeedCall) {
                    "没有找到指定信纸，自动切换成默认信纸".toast()
                }
            }
        }

        // The first item flagged defaultPaper is selected and reported regardless of
        // defPaperNeedCall. If no item is flagged, nothing is selected.
        list.firstOrNull { it.defaultPaper }?.let {
            val index = list.indexOf(it)
            if (index != -1) {
                myAdapter.changeSelect(index)
            }
            mCallBack?.onItemClick(it)
        }
    }

    private fun load() {
        // An empty list only shows a toast and leaves the adapter unchanged. Otherwise the list is
        // set before handleDef, so the selection indices refer to the new rows.
        LetterParPaperHelper.getLetterPaper(viewModel) { list: List<LetterPaperInfoDto> ->
            if (list.isEmpty()) {
                "获取信纸列表为空".toast()
            } else {
                myAdapter.setList(list)
                handleDef(list)
            }
        }
    }

    fun show(view: View, showCall: () -> Unit) {
        // The show is deferred with post. If the hosting Activity is finishing when the post runs,
        // neither showCall nor the popup happens. Otherwise showCall runs just before the window
        // is anchored below view with no offset.
        view.post {
            if (isActFinish()) {
                return@post
            }
            showCall.invoke()
            showAsDropDown(view,0,0)
        }
    }

    private fun isActFinish(): Boolean {
        // Checks the Activity directly, or one level down inside a ContextThemeWrapper. Any other
        // context counts as not finishing.
        val context = context
        if (context is Activity) {
            return context.isFinishing
        }
        if (context is ContextThemeWrapper) {
            val baseContext = context.baseContext
            if (baseContext is Activity) {
                return baseContext.isFinishing
            }
        }
        return false
    }

    class MyAdapter :
        BaseQuickAdapter<LetterPaperInfoDto, BaseViewHolder>(R.layout.letterpar_item_bg_letter_select) {
        /**
         * Index of the highlighted row, or -1 when none is highlighted.
         */
        var position = -1
        /**
         * Stores the new index, then sends an unSelect payload to the previous row and a select
         * payload to the new one. For example, moving from 2 to 5 repaints only rows 2 and 5.
         */
        fun changeSelect(selectPosition: Int) {
            val previousPosition = this.position
            this.position = selectPosition
            if (previousPosition != -1) {
                notifyItemChanged(previousPosition, "unSelect")
            }
            notifyItemChanged(selectPosition, "select")
        }

        override fun convert(holder: BaseViewHolder, item: LetterPaperInfoDto) {
            holder.getView<ImageView>(R.id.img).run {
                // runCatching swallows errors thrown while starting the image load, so binding
                // continues.
                runCatching {
                    Glide.with(this@MyAdapter.context).load(item.icon).into(this)
                }
            }
            // A full bind compares the stored index with the holder's layout position to set the
            // mark's visibility and the selected state.
            val select = position == holder.layoutPosition
            holder.getView<View>(R.id.icon).show(select)
            holder.getView<View>(R.id.v_select).isSelected = select
        }

        override fun convert(
            holder: BaseViewHolder,
            item: LetterPaperInfoDto,
            payloads: List<Any>
        ) {
            // Only the first payload is read. If it is not a String, the method returns without
            // changing anything.
            when (payloads.firstOrNull() as? String ?: return) {
                "unSelect" -> {
                    holder.getView<View>(R.id.icon).show(false)
                    holder.getView<View>(R.id.v_select).isSelected = false
                }
                "select" -> {
                    holder.getView<View>(R.id.icon).show(true)
                    holder.getView<View>(R.id.v_select).isSelected = true
                }
                else -> {}
            }
        }
    }

    fun setCallBack(callBack: CallBack?) {
        mCallBack = callBack
    }

    /**
     * Called both for taps and for the initial choice made in handleDef.
     */
    interface CallBack {
        fun onItemClick(bean: LetterPaperInfoDto)
    }
}
