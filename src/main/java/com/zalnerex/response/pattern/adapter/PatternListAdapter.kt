/*
 * Turns a list of PatternBean into the flat row list a RecyclerView shows. Each pattern becomes a
 * HEAD row, then a body, then a FOOT row. The body is APP rows when the pattern is open, one
 * HORIZONTAL row when it is folded, or an APP_EMPTY row when it has no added apps. Hint rows go
 * before the first unusable pattern and before the first expired one. setData, onRefreshByAddApp
 * and deleteSelectList rebuild every row through innerSetData; updateAppInfo, deleteAppInfo and
 * the fold handlers edit rows in place and send range notifications. The adapter is also the fold
 * listener handed to every PatternFootHolder, and mOpenPatternIds carries the fold state across
 * rebuilds.
 */
package com.zalnerex.response.pattern.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.http.strategy.LogUtils
import com.zalnerex.response.pattern.PatternEventListener
import com.zalnerex.response.pattern.adapter.holder.PatternAppEmptyHolder
import com.zalnerex.response.pattern.adapter.holder.PatternAppHolder
import com.zalnerex.response.pattern.adapter.holder.PatternAppHorizontalHolder
import com.zalnerex.response.pattern.adapter.holder.PatternFootHolder
import com.zalnerex.response.pattern.adapter.holder.PatternHeadHolder
import com.zalnerex.response.pattern.adapter.holder.PatternHintNotUseHolder
import com.zalnerex.response.pattern.bean.AppInfoBean
import com.zalnerex.response.pattern.bean.PatternBean
import com.zalnerex.response.pattern.bean.PatternItemBean
import com.zalnerex.response.pattern.bean.PatternItemType

/**
 * list only seeds mSourceData; after setData this property still holds the constructor's list, not
 * the current source.
 */
class PatternListAdapter(val list: List<PatternBean>?,
                         private val eventListener: PatternEventListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), OnPatternFootFoldListener {
    /**
     * Row count reported by getItemCount; each method here that changes the length of mItemList
     * reassigns it afterwards, so RecyclerView's count matches the rows.
     */
    private var mSize = 0
    private var mSourceData: List<PatternBean>? = list
    val mItemList = mutableListOf<PatternItemBean>()

    /**
     * Ids of expanded patterns; convert copies membership into each bean's isOpen, so fold state
     * survives rebuilds from setData or onRefreshByAddApp.
     */
    private var mOpenPatternIds: MutableSet<String> = mutableSetOf()

    /**
     * Always true, so onFootFoldClick only ever takes the single-open branch.
     */
    private val onlyOpenOne = true

    /**
     * Rows are built here so the count is correct before the adapter is attached.
     */
    init {
        AppMethodBeat.i(4970)
        innerSetData()
        AppMethodBeat.o(4970)
    }

    private fun innerSetData() {
        AppMethodBeat.i(4976)
        mItemList.clear()
        mItemList.addAll(convert(mSourceData))
        mSize = mItemList.size
        AppMethodBeat.o(4976)
    }

    /**
     * Example: pattern A with apps x (added) and y (not added). When A is open this yields
     * HEAD(A), APP(x), FOOT(A); when folded, HEAD(A), HORIZONTAL([x, y]), FOOT(A).
     */
    private fun convert(list: List<PatternBean>?): List<PatternItemBean> {
        AppMethodBeat.i(4986)
        val result = mutableListOf<PatternItemBean>()
        list?.forEach { bean ->
            bean.isOpen = mOpenPatternIds.contains(bean.id)
            result.add(PatternItemBean(PatternItemType.HEAD, bean))
            val item = when (val appList = bean.appInfoList) {
                // when compares with equals, so any empty list matches here, not only the
                // emptyList instance.
                null, emptyList<AppInfoBean>() -> {
                    PatternItemBean(PatternItemType.APP_EMPTY, bean)
                }
                else -> {
                    // A pattern whose apps all have added false gets APP_EMPTY, the same as one
                    // with no apps.
                    if (appList.indexOfFirst { it.added } >= 0) {
                        if (bean.isOpen) {
                            val partList = mutableListOf<PatternItemBean>()
                            appList.forEach {
                                if (it.added) {
                                    // APP rows hold the same AppInfoBean objects as the source
                                    // list, so later edits through these rows change mSourceData
                                    // too.
                                    partList.add(PatternItemBean(PatternItemType.APP, it))
                                }
                            }
                            result.addAll(partList)
                            // Returning null tells the line below that the body rows were already
                            // added directly.
                            null
                        } else {
                            // The folded row carries the whole app list, including entries whose
                            // added is false.
                            PatternItemBean(PatternItemType.HORIZONTAL, appList)
                        }
                    } else {
                        PatternItemBean(PatternItemType.APP_EMPTY, bean)
                    }
                }
            }
            item?.let { result.add(it) }
            result.add(PatternItemBean(PatternItemType.FOOT, bean))
        }

        // The size is taken before any insert; this is fine because the loop stops right after its
        // single insert.
        val size = result.size

        var index = 0
        // Marks the first pattern that is disabled, or that comes after a locked pattern of
        // modeType 1 or 3. Example: P1 is locked with modeType 1 and P2 is enabled, so the hint
        // goes before P2's HEAD. A pattern's own lock is set only after its check, so it never
        // flags itself.
        var laterModesUnusable = false
        while (index < size) {
            val itemBean = result[index++]
            if (itemBean.type === PatternItemType.HEAD) {
                val pattern = itemBean.data as PatternBean
                if (!pattern.enabled || laterModesUnusable) {
                    //应用模块不可用
                    result.add(index - 1, PatternItemBean(PatternItemType.HINT_NOT_USE_OR_EXPIRE, pattern))
                    break
                }
                if (pattern.isLock && (pattern.modeType == 1 || pattern.modeType == 3)) {
                    laterModesUnusable = true
                }
            }
        }

        // This second pass adds at most one more hint, before the first expired pattern, and sets
        // isExpireHint on that bean. A pattern that is both the first disabled and the first
        // expired one gets two hint rows.
        index = 0
        while (index < result.size) {
            val itemBean = result[index++]
            if (itemBean.type === PatternItemType.HEAD) {
                val pattern = itemBean.data as PatternBean
                if (pattern.responsePatternBean.isExpire) {
                    //模式过期
                    result.add(index - 1, PatternItemBean(PatternItemType.HINT_NOT_USE_OR_EXPIRE, pattern.apply {
                        isExpireHint = true
                    }))
                    break
                }
            }
        }

        AppMethodBeat.o(4986)
        return result
    }

    /**
     * mOpenPatternIds is kept, so a pattern in the new list with an id that was open stays
     * expanded.
     */
    fun setData(list: List<PatternBean>?){
        AppMethodBeat.i(4987)
        mSourceData = list
        innerSetData()
        notifyDataSetChanged()
        AppMethodBeat.o(4987)
    }

    /**
     * Returns the source list, including in-place changes to app flags and durations made by the
     * update methods.
     */
    fun getPatternByChange(): List<PatternBean>? {
        return mSourceData
    }

    @SuppressLint("NotifyDataSetChanged")
    fun onRefreshByAddApp(data: String?) {
        AppMethodBeat.i(5005)
        if (data.isNullOrBlank()) {
            AppMethodBeat.o(5005)
            return
        }
        // Expects comma-separated "key:value" pairs, where the key is "<patternId>_<pkg>" and the
        // value is an integer duration. Example: "7_a:30,8_b:x,c:d:e" gives {7_a=30, 8_b=null};
        // "c:d:e" is dropped because it splits into three parts. If a key repeats, associate keeps
        // the last value.
        val stat = data.split(",")
                .map {
                    return@map it.split(":")
                }
                .filter { it.size == 2 }
                .associate {
                    return@associate it[0] to it[1].toIntOrNull()
                }
        if (stat.isEmpty()) {
            AppMethodBeat.o(5005)
            return
        }

        mSourceData?.forEach { pattern ->
            pattern.appInfoList?.forEach { appInfo ->
                val key = "${appInfo.patternId}_${appInfo.pkg}"
                // containsKey is used instead of a null check, so an entry whose duration did not
                // parse still marks the app as added.
                if (stat.containsKey(key)) {
                    appInfo.added = true
                    appInfo.duration = stat[key]
                }
            }
        }
        innerSetData()
        notifyDataSetChanged()
        AppMethodBeat.o(5005)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateAppInfo(bean: AppInfoBean) {
        AppMethodBeat.i(5024)
        val patternId = bean.patternId
        val pkg = bean.pkg
        // Walks from the last row to the first, so removing a row never shifts the rows not yet
        // visited.
        val range = (mItemList.size - 1) downTo 0
        // range.first is size - 1, so this returns for lists of zero or one row.
        if (range.first <= 0) {
            AppMethodBeat.o(5024)
            return
        }
        range.forEach {
            val item = mItemList[it]
            // Only APP rows match, so apps of a folded pattern (inside a HORIZONTAL row) are not
            // updated.
            if (item.type === PatternItemType.APP && item.data is AppInfoBean) {
                item.data.apply {
                    if (patternId == this.patternId && pkg == this.pkg) {
                        enabled = bean.enabled
                        duration = bean.duration
                        added = bean.added
                        // added was just cleared on the shared bean, so the source lookup below
                        // already sees it. Example: with apps x and y both added, removing x finds
                        // y and drops the row; removing y then finds none and the row becomes
                        // APP_EMPTY. If the pattern is missing from the source, the ?: -1 also
                        // leads to APP_EMPTY, with null data.
                        if (!bean.added) {
                            //删除
                            val i = mSourceData?.find { it.id == patternId }?.appInfoList?.indexOfFirst { it.added }
                                    ?: -1
                            if (i < 0) {
                                mItemList[it] = PatternItemBean(PatternItemType.APP_EMPTY, mSourceData?.find { p -> p.id == patternId })
                                notifyItemChanged(it)
                            } else {
                                mItemList.remove(item)
                                mSize = mItemList.size
                                notifyItemRemoved(it)
                            }
                        } else {
                            notifyItemChanged(it)
                        }
                    }
                }
            }
        }
        AppMethodBeat.o(5024)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun deleteAppInfo(bean: AppInfoBean) {
        AppMethodBeat.i(5039)
        val patternId = bean.patternId
        val pkg = bean.pkg
        val range = (mItemList.size - 1) downTo 0
        if (range.first <= 0) {
            AppMethodBeat.o(5039)
            return
        }
        range.forEach {
            val item = mItemList[it]
            if (item.type === PatternItemType.APP && item.data is AppInfoBean) {
                item.data.apply {
                    if (patternId == this.patternId && pkg == this.pkg) {
                        added = false
                        val i = mSourceData?.find { it.id == patternId }?.appInfoList?.indexOfFirst { it.added }
                                ?: -1
                        if (i < 0) {
                            mItemList[it] = PatternItemBean(PatternItemType.APP_EMPTY, mSourceData?.find { p -> p.id == patternId })
                            notifyItemChanged(it)
                        } else {
                            mItemList.remove(item)
                            mSize = mItemList.size
                            notifyItemRemoved(it)
                        }
                    }
                }

            }
        }
        AppMethodBeat.o(5039)
    }

    override fun getItemViewType(position: Int): Int {
       AppMethodBeat.i(5041)
       // type.value is the viewType that onCreateViewHolder maps back to a holder class.
       val itemViewType =  mItemList[position].type.value
       AppMethodBeat.o(5041)
       return itemViewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        AppMethodBeat.i(5051)
        val viewHolder =  when (viewType) {
            PatternItemType.APP.value -> PatternAppHolder(parent, eventListener)
            // The footer gets this adapter as its fold listener, so footer clicks reach
            // onFootFoldClick.
            PatternItemType.FOOT.value -> PatternFootHolder(parent, this, eventListener)
            PatternItemType.HEAD.value -> PatternHeadHolder(parent, eventListener)
            PatternItemType.HINT_NOT_USE_OR_EXPIRE.value -> PatternHintNotUseHolder(parent)
            PatternItemType.HORIZONTAL.value -> PatternAppHorizontalHolder(parent)
            PatternItemType.APP_EMPTY.value -> PatternAppEmptyHolder(parent, eventListener)
            else -> {
                // As at every early return, the exit mark is recorded before leaving so each
                // AppMethodBeat.i has a matching o.
                AppMethodBeat.o(5051)
                throw UnknownError("有未知的item类型，请检查代码")
            }
        }
        AppMethodBeat.o(5051)
        return viewHolder
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        AppMethodBeat.i(5065)
        val item = mItemList[position]
        val itemData = item.data
        val itemType = item.type
        // Safe casts mean a row whose data has the wrong type, such as APP_EMPTY built with a null
        // pattern, is left unbound instead of throwing.
        when (itemType) {
            PatternItemType.APP -> {
                (itemData as? AppInfoBean)?.let {
                    (holder as? PatternAppHolder)?.bindData(it)
                }
            }
            PatternItemType.FOOT -> {
                (itemData as? PatternBean)?.let {
                    (holder as? PatternFootHolder)?.bindData(it)
                }
            }
            PatternItemType.HEAD -> {
                (itemData as? PatternBean)?.let {
                    (holder as? PatternHeadHolder)?.bindData(it)
                }
            }
            PatternItemType.HINT_NOT_USE_OR_EXPIRE -> {
                (itemData as? PatternBean)?.let {
                    (holder as? PatternHintNotUseHolder)?.bindData(it)
                }
            }
            PatternItemType.HORIZONTAL -> {
                (holder as? PatternAppHorizontalHolder)?.bindData(itemData as? List<AppInfoBean>)

            }
            PatternItemType.APP_EMPTY -> {
                (itemData as? PatternBean)?.let {
                    (holder as? PatternAppEmptyHolder)?.bindData(it)
                }
            }
        }
        AppMethodBeat.o(5065)
    }

    override fun getItemCount(): Int {
        return mSize
    }

    /**
     * The body is rebuilt from bean.isOpen as it is at call time, so the caller must already have
     * set the new fold state.
     */
    override fun onFootFoldClick(bean: PatternBean) {
        AppMethodBeat.i(5073)
        if (onlyOpenOne) {
            updateFoldStateOnlyOne(bean)
            // In single-open mode the id set shrinks to the clicked pattern, or to nothing when it
            // was just folded.
            mOpenPatternIds.clear()
            if (bean.isOpen) {
                mOpenPatternIds.add(bean.id)
            }
        } else {
            updateFoldState(bean)
            if (bean.isOpen) {
                mOpenPatternIds.add(bean.id)
            } else {
                mOpenPatternIds.remove(bean.id)
            }
        }
        AppMethodBeat.o(5073)
    }

    /**
     *     只保留一个处于展开的状态，多余的全部变成折叠状态
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateFoldStateOnlyOne(bean: PatternBean) {
        AppMethodBeat.i(5078)
        // Walks upward so each FOOT is seen before its HEAD. A FOOT stores its index unless it
        // belongs to another pattern that is already folded; an open one is folded. The HEAD then
        // rebuilds the rows in between. Example: A is open (0 HEAD, 1–2 APP, 3 FOOT) and B is
        // folded (4 HEAD, 5 HORIZONTAL, 6 FOOT). Clicking B rebuilds 5..5 as APP rows, then folds
        // A and turns 1..2 into one HORIZONTAL row. Rebuilding lower rows never shifts the indices
        // above.
        val id = bean.id

        val range = (mItemList.size - 1) downTo 0
        if (range.isEmpty()) {
            AppMethodBeat.o(5078)
            return
        }
        var openItemFootIndex = -1

        range.forEach {
            val item = mItemList[it]
            if (item.type === PatternItemType.FOOT) {
                val pb = item.data
                if (pb is PatternBean) {
                    openItemFootIndex = it
                    if (pb.id != id) {
                        if (pb.isOpen) {
                            pb.isOpen = false
                        } else {
                            openItemFootIndex = -1
                        }
                    }
                }
            } else if (item.type === PatternItemType.HEAD) {
                val pb = item.data
                if (pb is PatternBean) {
                    // True when no rows lie between HEAD and FOOT, or when the FOOT was skipped
                    // (index -1); both cases only log.
                    if ((it + 1) > (openItemFootIndex - 1)) {
                        if (openItemFootIndex < 0) {
                            LogUtils.i(pb.name + "：该模式为折叠状态")
                        } else {
                            LogUtils.w(pb.name + "：该模式下没有应用，并且没有添加空白视图")
                        }
                    } else {
                        updatePattern(pb, it + 1, openItemFootIndex - 1)
                    }

                    // Runs for every HEAD row visited, after any range notifications from
                    // updatePattern.
                    notifyDataSetChanged()
                }
            }
        }

        AppMethodBeat.o(5078)
    }

    /**
     * Replaces rows start..end inclusive with a new body. It returns early when the pattern has no
     * added app, so APP_EMPTY bodies stay as they are.
     */
    private fun updatePattern(pb: PatternBean, start: Int, end: Int) {
        AppMethodBeat.i(5102)
        val appInfoList = pb.appInfoList
        if (appInfoList == null || appInfoList.isEmpty()) {
            AppMethodBeat.o(5102)
            return
        }
        if (appInfoList.indexOfFirst { it.added } < 0) {
            AppMethodBeat.o(5102)
            return
        }
        val bodyItems = mutableListOf<PatternItemBean>()

        if (pb.isOpen) {
            appInfoList.filter { it.added }
                    .forEach {
                        bodyItems.add(PatternItemBean(PatternItemType.APP, it))
                    }
        } else {
            bodyItems.add(PatternItemBean(PatternItemType.HORIZONTAL, appInfoList))
        }

        val endEx = end + 1

        var cnt = end - start + 1
        var listSize = bodyItems.size
        // Example: two APP rows collapse to one HORIZONTAL row, so listChange is -1. One row at
        // end is reported removed, then one row at start changed. Going from 1 row to 3 gives 1
        // changed at start and 2 inserted at end + 1.
        var listChange = listSize - cnt
        if (listChange == 0) {
            //change
            mItemList.subList(start, endEx).clear()
            mItemList.addAll(start, bodyItems)
            mSize = mItemList.size
            notifyItemRangeChanged(start, listSize)
        } else {
            if (listChange > 0) {
                //insert
                mItemList.subList(start, endEx).clear()
                mItemList.addAll(start, bodyItems)
                mSize = mItemList.size
                notifyItemRangeChanged(start, cnt)
                notifyItemRangeInserted(endEx, listChange)
            } else {
                //remove
                mItemList.subList(start, endEx).clear()
                mItemList.addAll(start, bodyItems)
                mSize = mItemList.size
                notifyItemRangeRemoved(endEx + listChange, -listChange)
                notifyItemRangeChanged(start, listSize)
            }
        }
        AppMethodBeat.o(5102)
    }

    /**
     *    前端点击展开或折叠,只修改对应的item,不影响别的item
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateFoldState(bean: PatternBean) {
        AppMethodBeat.i(5130)
        val appInfoList = bean.appInfoList
        if (appInfoList == null || appInfoList.isEmpty()) {
            AppMethodBeat.o(5130)
            return
        }
        if (appInfoList.indexOfFirst { it.added } < 0) {
            AppMethodBeat.o(5130)
            return
        }
        // Finds this pattern's HEAD and FOOT by id across all rows; if an id appears twice, the
        // last match wins.
        val id = bean.id
        var openItemHeadIndex = -1
        var openItemFootIndex = -1
        for (i in mItemList.indices) {
            val itemBean = mItemList[i]
            if (itemBean.data is PatternBean && itemBean.data.id == id) {
                if (itemBean.type === PatternItemType.HEAD) {
                    openItemHeadIndex = i
                } else if (itemBean.type === PatternItemType.FOOT) {
                    openItemFootIndex = i
                }
            }
        }
        if (openItemHeadIndex < 0 || openItemFootIndex < 0) {
            AppMethodBeat.o(5130)
            return
        }

        val startIndex = openItemHeadIndex + 1
        val endIndex = openItemFootIndex - 1
        if (startIndex > endIndex) {
            //说明 没有应用
            AppMethodBeat.o(5130)
            return
        }

        val bodyItems = mutableListOf<PatternItemBean>()

        if (bean.isOpen) {
            appInfoList.filter { it.added }
                    .forEach {
                        bodyItems.add(PatternItemBean(PatternItemType.APP, it))
                    }
        } else {
            bodyItems.add(PatternItemBean(PatternItemType.HORIZONTAL, appInfoList))
        }

        // Same counting as updatePattern, with openItemFootIndex serving as the exclusive end,
        // since it equals endIndex + 1.
        var cnt = endIndex - startIndex + 1
        var listSize = bodyItems.size
        var listChange = listSize - cnt
        if (listChange == 0) {
            //change
            mItemList.subList(startIndex, openItemFootIndex).clear()
            mItemList.addAll(startIndex, bodyItems)
            mSize = mItemList.size
            notifyItemRangeChanged(startIndex, listSize)
        } else {
            if (listChange > 0) {
                //insert
                mItemList.subList(startIndex, openItemFootIndex).clear()
                mItemList.addAll(startIndex, bodyItems)
                mSize = mItemList.size
                notifyItemRangeChanged(startIndex, cnt)
                notifyItemRangeInserted(openItemFootIndex, listChange)
            } else {
                //remove
                mItemList.subList(startIndex, openItemFootIndex).clear()
                mItemList.addAll(startIndex, bodyItems)
                mSize = mItemList.size
                notifyItemRangeRemoved(openItemFootIndex + listChange, -listChange)
                notifyItemRangeChanged(startIndex, listSize)
            }
        }
        AppMethodBeat.o(5130)
    }


    fun setSelectMode(selectMode:Boolean) {
        AppMethodBeat.i(5139)
        // HEAD, FOOT and APP_EMPTY rows share one PatternBean per pattern, so the same bean can be
        // set up to three times. Entering select mode clears isCheck; leaving it keeps the checks.
        mItemList.forEachIndexed { index, data ->
            if ((data.type == PatternItemType.HEAD || data.type == PatternItemType.FOOT ||data.type==PatternItemType.APP_EMPTY )&&data.data!=null) {
                (data.data as PatternBean).isSelectMode=selectMode
                if (selectMode) {
                    (data.data as PatternBean).isCheck = false
                }
                notifyItemChanged(index)
            }
        }
        AppMethodBeat.o(5139)
    }

    fun getModeSelectCount():Int {
        AppMethodBeat.i(5143)
        var cout=0
        mItemList.forEach {
            // Each pattern has exactly one HEAD row, so this counts checked patterns.
            if (it.type == PatternItemType.HEAD) {
                if ((it.data as PatternBean).isCheck) {
                    cout += 1
                }
            }
        }
        AppMethodBeat.o(5143)
        return cout
    }

    fun getModeSelectList():ArrayList<Long> {
        AppMethodBeat.i(5152)
        var selectList=ArrayList<Long>()
        mItemList.forEach {
            if (it.type == PatternItemType.HEAD) {
                if ((it.data as PatternBean).isCheck) {
                    // The String id is parsed with toLong, which throws NumberFormatException for
                    // a non-numeric id.
                    selectList.add((it.data as PatternBean).id.toLong())
                }
            }
        }
        AppMethodBeat.o(5152)
        return selectList
    }

    fun getNotDelete():Boolean {
        AppMethodBeat.i(5164)
        //被选中模式的个数和可以删除的模式个数
        var selectCount=0
        var deleteCount=0
        mItemList.forEach {
            if (it.type == PatternItemType.HEAD) {
               if ((it.data as PatternBean).isCheck) {
                   selectCount +=1
               }
               if ((it.data as PatternBean).modeType==0
                   ||(it.data as PatternBean).modeType==4
                   ||(it.data as PatternBean).modeType==2) {
                   deleteCount+=1
               }
            }
        }
        AppMethodBeat.o(5164)
        return selectCount==deleteCount
    }


    fun getCanAdd(): Boolean {
        AppMethodBeat.i(5172)
        var patternCount = 0
        mSourceData?.forEach {
            // Example: five patterns whose modeType is neither 1 nor 3 allow adding; a sixth does
            // not.
            if (it.modeType != 1 && it.modeType != 3) {
                patternCount += 1
            }
        }
        AppMethodBeat.o(5172)
        return patternCount < 6
    }


    fun deleteSelectList(){
        AppMethodBeat.i(5724)
        // Selected ids are read from HEAD rows before the source changes.
        val selectList = getModeSelectList()
        // Removes patterns in place from the source list, which is the same list passed to setData
        // or the constructor. The cast throws when mSourceData is null or not an ArrayList.
        val arrayList: ArrayList<PatternBean> = mSourceData as ArrayList<PatternBean>
        val iterator = arrayList.iterator()
        while (iterator.hasNext()) {
            val patternBean = iterator.next()
            for (selectId in selectList) {
                if (patternBean.id.toLong() == selectId) {
                    iterator.remove()
                    break
                }
            }
        }
        // Ids of deleted patterns may remain in mOpenPatternIds; convert only checks ids of
        // patterns still present.
        innerSetData()
        notifyDataSetChanged()
        AppMethodBeat.o(5724)
    }

}
