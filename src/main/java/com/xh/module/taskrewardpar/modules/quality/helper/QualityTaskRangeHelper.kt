/*
 * Works out the range, grade and semester a quality-task page starts with. An explicit default
 * wins, then the selection stored per child and task type, then the first range paired with a
 * grade and semester fetched from the network. Fetched values are cached in a shared volatile
 * field, and a child-change event clears that cache. useBefore fills any missing grade or semester
 * before a result reaches the caller. Selections are saved as index-only JSON through toSaveRange
 * and rebuilt from the fixed lists by reversalToRange.
 */
package com.xh.module.taskrewardpar.modules.quality.helper

import com.google.gson.reflect.TypeToken
import com.xh.module.taskrewardpar.helper.MMKVHelper
import com.xh.module.taskrewardpar.base.BaseViewModel
import com.xh.module.taskrewardpar.modules.quality.QualityTaskTypeEnum
import com.xh.module.taskrewardpar.modules.quality.bean.QualityTaskRangeBean
import com.xh.module.taskrewardpar.modules.usertask.model.UserTaskModel
import com.xh.response.libcommon.base.core.request
import com.xh.response.libcommon.event.UserChildChangeEvent
import com.xh.response.libcommon.extension.toast
import com.xh.response.libcommon.helper.GsonHelper
import com.xh.response.libcommon.manager.LibUserManager
import com.xh.response.libcommon.utils.EventBusUtil
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import org.greenrobot.eventbus.Subscribe

/**
 * 质量评价范围辅助类
 */
object QualityTaskRangeHelper {
    /**
     * Network-derived default shared by every caller; null means the next createDefRange must
     * request it again.
     */
    @Volatile
    private var defDefNetItemConfig: DefNetItemConfig? = null

    init {
        // Registration runs on first access to the object, so onChildChangeEvent only receives
        // events after that.
        EventBusUtil.register(this)
    }

    /**
     * 补全未选择的年级和学期
     */
    private fun useBefore(range: SelectRange): SelectRange {
        // Changes the given range in place and returns the same instance, so callers' objects gain
        // defaults too.
        if (range.grade == null) {
            range.grade = getGradeDef()
        }
        if (range.semester == null) {
            range.semester = getSemesterDef()
        }
        return range
    }

    /**
     * 把保存到本地的数据转为 SelectRange
     */
    fun reversalToRange(range: String?): SelectRange? {
        if (range.isNullOrEmpty()) return null
        val bean = runCatching {
            GsonHelper.gson.fromJson<QualityTaskRangeBean>(
                range, object : TypeToken<QualityTaskRangeBean>() {}.type
            )
        }.getOrNull() ?: return null
        // Items are matched by index against fresh lists, so an unknown index leaves that field
        // null; for example range 2, grade 3 and semester 1 give 课外, 三年级 and 上学期.
        return SelectRange(
            getRangeList().firstOrNull { v -> v.index == bean.range },
            getGradeList().firstOrNull { v -> v.index == bean.grade },
            getSemesterList().firstOrNull { v -> v.index == bean.semester }
        )
    }

    /**
     * 获取本地存储的数据
     */
    private fun getLocalRange(type: QualityTaskTypeEnum): SelectRange? {
        val json = MMKVHelper.getMMKV()?.getString(createKey(type), null)
        // A missing key or unparseable JSON ends as null, which sends loadDefRange on to
        // createDefRange.
        return runCatching {
            GsonHelper.gson.fromJson<SelectRange>(json, object : TypeToken<SelectRange>() {}.type)
        }.getOrNull()
    }

    fun saveLocalRange(type: QualityTaskTypeEnum, range: SelectRange? = null) {
        MMKVHelper.putKv(createKey(type), range)
    }

    /**
     * 创建本地存储的key
     */
    private fun createKey(type: QualityTaskTypeEnum): String {
        // The child user id, or 0 when there is none, and the type value are part of the key, so
        // each child and task type keeps its own last selection.
        return "QUALITY_TASK_RANGE_LAST_${LibUserManager.get().getChildUserId() ?: 0}_${type.value}"
    }

    /**
     * 加载默认的配置
     * @param vm 需要加载数据的页面
     * @param type 任务类型
     * @param def 默认的范围
     * @param success 成功回调
     */
    fun loadDefRange(
        vm: BaseViewModel,
        type: QualityTaskTypeEnum,
        def: SelectRange? = null,
        success: (range: SelectRange) -> Unit
    ) {
        if (def != null) {
            success(useBefore(def))
        } else {
            val localRange = getLocalRange(type)
            if (localRange != null) {
                success(useBefore(localRange))
            } else {
                // This branch may answer later, after a network request, while the two branches
                // above answer at once.
                createDefRange(vm, type) { success(useBefore(it)) }
            }
        }
    }

    /**
     * 创建默认的项目
     */
    private fun createDefRange(
        vm: BaseViewModel,
        type: QualityTaskTypeEnum,
        success: (range: SelectRange) -> Unit
    ) {
        val range = getRangeDef()
        // Reading the volatile field once keeps the null check and its use on the same value.
        val config = defDefNetItemConfig
        if (config != null) {
            success(SelectRange(range, config.grade, config.semester))
        } else {
            getGradeItemFromNet(vm) {
                success(SelectRange(range, it.grade, it.semester))
            }
        }
    }

    /**
     * 从网络获取默认的年级和学期
     */
    private fun getGradeItemFromNet(vm: BaseViewModel, success: (DefNetItemConfig) -> Unit) {
        vm.request(
            with(UserTaskModel()) {
                getUserGrade().map {
                    DefNetItemConfig(
                        getGradeDef(it?.grade), getSemesterDef(it?.semester)
                    )
                }.catch {
                    // On error a fallback of first grade and first semester is emitted, so success
                    // still runs.
                    emit(DefNetItemConfig(getGradeDef(), getSemesterDef()))
                }
            }
        ) {
            success {
                // The cache is filled only once a request succeeds, so calls made before then each
                // start their own request.
                defDefNetItemConfig = it
                success(it)
            }
        }
    }

    /**
     * 通过事件清除参数
     */
    fun clear() {
        defDefNetItemConfig = null
    }

    data class Item(
        val index: Int, val name: String, val subName: String? = null
    ) {
        fun showName(): String {
            return subName ?: name
        }
    }

    /**
     * A new list is built on each call; Item is a data class, so lookups elsewhere compare by
     * index.
     */
    fun getRangeList() = arrayListOf(
        Item(1, "课内", "课内(部编)"), Item(2, "课外")
    )

    private fun getRangeDef(): Item = getRangeList().first()

    fun getGradeList() = arrayListOf(
        Item(1, "一年级"),
        Item(2, "二年级"),
        Item(3, "三年级"),
        Item(4, "四年级"),
        Item(5, "五年级"),
        Item(6, "六年级"),
        Item(7, "七年级"),
        Item(8, "八年级"),
        Item(9, "九年级"),
    )

    private fun getGradeDef(grade: Int? = null): Item {
        return getGradeList().let {
            // Grade codes 11..16 map to indexes 1..6 and 21..23 to 7..9; for example 22 gives
            // 22-20+6=8, 八年级, while null or any other code falls back to 一年级.
            when (grade) {
                in 11..16 -> it.find { v -> v.index == grade!! - 10 }
                in 21..23 -> it.find { v -> v.index == grade!! - 20 + 6 }
                else -> null
            } ?: it.first()
        }
    }

    fun getSemesterList() = arrayListOf(
        Item(1, "上学期"),
        Item(2, "下学期"),
    )

    private fun getSemesterDef(semester: Int? = 1): Item {
        return getSemesterList().let {
            // A semester of 2 gives 下学期; an explicit null, as the network mapping may pass,
            // matches nothing and falls back to 上学期.
            it.find { v -> v.index == semester } ?: it.first()
        }
    }

    data class DefNetItemConfig(
        val grade: Item, val semester: Item
    )

    /**
     * 是否课外
     */
    fun isExtracurricular(item: Item?): Boolean = item?.index == 2

    /**
     * A null item is neither in class nor extracurricular, because both checks compare against a
     * null index.
     */
    fun isInClass(item: Item?): Boolean = item?.index == 1

    data class SelectRange(
        val range: Item?,
        var grade: Item?,
        var semester: Item?,
    ) {

        fun isInClass() = isInClass(range)

        fun checkUse(canUse: () -> Unit) {
            when {
                // Each failing check shows a toast and skips canUse entirely.
                range == null -> "请选择范围".toast()
                // A range other than index 1 passes without a grade or semester; the first missing
                // field decides the toast.
                isInClass() && grade == null -> "请选择年级".toast()
                isInClass() && semester == null -> "请选择学期".toast()
                else -> canUse()
            }
        }

        fun isSame(other: SelectRange?): Boolean = when {
            other == null -> false
            // Only indexes are compared, so two fields that are both null count as equal.
            range?.index != other.range?.index -> false
            grade?.index != other.grade?.index -> false
            semester?.index != other.semester?.index -> false
            else -> true
        }

        /**
         * 转为保存的数据
         */
        fun toSaveRange(): String = GsonHelper.toJsonExt(
            QualityTaskRangeBean(
                range?.index, grade?.index, semester?.index
            )
        )

        fun toShow(Symbol: String = "/"): String {
            // The range's name is used, not subName, and grade and semester are appended only for
            // in-class ranges; for example 课内/三年级/上学期, while 课外 stays alone.
            return StringBuilder(range?.name ?: "").apply {
                if (isInClass()) {
                    grade?.let {
                        append(Symbol)
                        append(it.name)
                    }
                    semester?.let {
                        append(Symbol)
                        append(it.name)
                    }
                }
            }.toString()
        }
    }

    /**
     * Dropping the cache makes the next default request fetch the grade for the new child.
     */
    @Subscribe
    fun onChildChangeEvent(event: UserChildChangeEvent) {
        clear()
    }
}
