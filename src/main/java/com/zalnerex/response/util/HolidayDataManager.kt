/*
 * Keeps a per-day cache of whether each contact from the group-type "10" relations is on holiday,
 * stored as one JSON DateRecord under a single MMKV key. initHolidayData loads the record and
 * drops it if it is not from today. For each relation it then keeps the stored status or suspends
 * in holidayReq until DataRepository's LiveData emits, and appends the result through
 * addUserHolidayStatus. Requests run one at a time on the main dispatcher, with the relation query
 * moved to Dispatchers.DB. getUserHolidayStatus reads the same key, so it returns null until the
 * day's first status has been stored.
 */
package com.zalnerex.response.util

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.xh.xhcore.common.http.strategy.LogUtils
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.business.session.viewmodel.SessionListViewModel
import com.zalnerex.response.business.session.viewmodel.getSpecificContactList
import com.zalnerex.response.db.bean.ServerContact
import com.zalnerex.response.db.dao.ServerContactGroupRelationHelper
import com.zalnerex.response.db.dao.ServerContactHelper
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import java.util.Date
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object HolidayDataManager {

    private const val TAG = "HolidayDataManager"
    private const val DATA_HOLIDAY = "DATA_HOLIDAY"

    /**
     * Nothing cancels this scope, so a launched fetch keeps running after the lifecycleOwner
     * passed to initHolidayData is gone.
     */
    private val coroutineScope = CoroutineScope(EmptyCoroutineContext)
    private var serverContactGroupRelationHelper = ServerContactGroupRelationHelper()
    private var serverContactHelper = ServerContactHelper()

    private var sessionListViewModel = SessionListViewModel()

    private var schoolHolidayStatusMap = HashMap<Int, Boolean>()

    class DateRecord(
        val date: String,
        var recordList: MutableList<UserHolidayStatus> = mutableListOf()
    ) {
        /**
         * 是否是今天
         */
        fun isToday(): Boolean {
            // The check only succeeds if date was written in the same yyyyMMdd pattern; any other
            // format counts as a stale record.
            return date == TimeUtilExt.dateToString(Date(), "yyyyMMdd")
        }
    }

    class UserHolidayStatus(var userId: String, val isHoliday: Boolean)

    fun initHolidayData(lifecycleOwner: LifecycleOwner) {
        coroutineScope.launch(Dispatchers.Main) {
            try {
                var dateRecord = getDateRecord()
                // Clearing a record from an earlier day forces every contact to be fetched again,
                // so statuses are refreshed once per day.
                if (dateRecord != null && !dateRecord.isToday()) {
                    LogUtils.d(TAG, "清除holiday数据缓存")
                    clearHolidayData()
                    dateRecord = null
                }
                // A null relation list ends the launch before any request is made.
                val relations = withContext(Dispatchers.DB) {
                    serverContactGroupRelationHelper.getServerGroupRelationsByGroupType(mutableListOf("10"))
                } ?: return@launch

                relations.forEach {
                    val userId = it.serverContactId.toString()
                    // 先从清单中查询数据
                    if (dateRecord != null) {
                        // The !! is needed because dateRecord is a local var reassigned inside the
                        // lambda, so the compiler cannot smart-cast it.
                        val recordList = dateRecord!!.recordList
                        val find = recordList.find { it.userId == userId }
                        if (find == null) {
                            LogUtils.d(
                                TAG,
                                "节假日信息不为空,但没有该学生(${it.serverContactId})的信息 " +
                                        "进行节假日信息获取"
                            )
                            // Each request is awaited before the next relation is handled. A null
                            // response makes holidayReq throw, and the catch below then skips
                            // every remaining relation for this run.
                            val isHoliday = holidayReq(lifecycleOwner, userId)
                            addUserHolidayStatus(isHoliday, dateRecord!!)
                        } else {
                            LogUtils.d(TAG, "节假日信息不为空,已经存储学生(${it.serverContactId})的信息")
                        }
                    } else {
                        LogUtils.d(TAG, "节假日信息为空,进行学生(${it.serverContactId})的节假日信息获取")
                        val isHoliday = holidayReq(lifecycleOwner, userId)
                        // Only the first fetched status creates the record; later relations in the
                        // same loop take the non-null branch and append to it.
                        dateRecord = DateRecord(TimeUtilExt.millisToDate())
                        addUserHolidayStatus(isHoliday, dateRecord!!)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * 获取学校id（学生号）
     */
    private suspend fun getSchoolIdBySpecific(serverContact: ServerContact): Int {
        var schoolId = -1
        when (val specificContact =
            sessionListViewModel.getSpecificContactList(serverContact.id.toString())) {
            is ResultState.Success -> {
                specificContact.data?.apply {
                    if (isNotEmpty()) {
                        forEach {
                            it.convertJoinClassesBeans()
                        }
                        // The school id comes from the first contact's first joined class, after
                        // every contact's join classes have been converted. The whole list is then
                        // saved on the DB dispatcher.
                        val joinClass = specificContact.data[0].joinClasses[0]
                        schoolId = joinClass.schoolId
                        withContext(Dispatchers.DB) {
                            serverContactHelper.insertOrReplace(specificContact.data)
                        }
                    }
                }
            }
            else -> {}
        }
        return schoolId
    }

    /**
     * 获取学校id
     */
    private fun getSchoolIdByJoinClass(serverContact: ServerContact): Int {
        // -1 is returned when the stored join-classes string is null or empty, or when converting
        // it yields no classes.
        var schoolId = -1
        val joinClassesStr = serverContact.joinClassesStr
        if (!joinClassesStr.isNullOrEmpty()) {
            serverContact.convertJoinClassesStr()
            val joinClasses = serverContact.joinClasses
            if (joinClasses.isNullOrEmpty()) return -1
            schoolId = joinClasses[0].schoolId
        }
        return schoolId
    }


    /**
     * 将用户的状态存储进
     */
    private fun addUserHolidayStatus(userHolidayStatus: UserHolidayStatus, dateRecord: DateRecord) {
        // Each call rewrites the full JSON, so the stored value always holds every status appended
        // so far in this record.
        dateRecord.recordList.add(userHolidayStatus)
        val json = GsonUtil.toJsonStr(dateRecord)
        MMKVUtil.put(DATA_HOLIDAY, json)
        LogUtils.d(
            TAG, "存储学生(${userHolidayStatus.userId})的节假日信息 " +
                    "dateRecord = $json"
        )
    }


    private suspend fun holidayReq(lifecycleOwner: LifecycleOwner, contactId: String): UserHolidayStatus {
        // This suspends until the LiveData emits. The observer is removed after the first value,
        // whatever the state of lifecycleOwner. A null value resumes with an exception.
        return suspendCoroutine { continuation ->
            val liveData = DataRepository.isHoliday(contactId)
            liveData.observeForever(object : Observer<HolidayResponse?> {
                override fun onChanged(value: HolidayResponse?) {
                    liveData.removeObserver(this)
                    if (value != null) {
                        // A contact counts as on holiday if any one of the three flags is true,
                        // for example a weekend with no festival.
                        val isHoliday = value.run { isHolidayCustom || isHolidayFestival || isWeekEnd }
                        continuation.resume(UserHolidayStatus(contactId, isHoliday))
                    } else {
                        continuation.resumeWithException(NullPointerException("节假日接口返回为空"))
                    }
                }
            })
        }
    }

    /**
     * 清除节假日的缓存数据
     */
    fun clearHolidayData() {
        MMKVUtil.remove(DATA_HOLIDAY)
    }

    fun getUserHolidayStatus(userId: String): UserHolidayStatus? {
        // There is no date check here, so a record from an earlier day is returned until
        // initHolidayData clears it.
        val recordList = getRecordList() ?: return null
        return recordList.find { userId == it.userId }
    }

    private fun getRecordList(): MutableList<UserHolidayStatus>? {
        val dateRecord = getDateRecord() ?: return null
        return dateRecord.recordList
    }

    private fun getDateRecord(): DateRecord? {
        // The empty default makes a missing key fall through to null instead of being parsed.
        val json = MMKVUtil.get(DATA_HOLIDAY, "")
        if (!TextUtils.isEmpty(json)) {
            return GsonUtil.fromJson(json, DateRecord::class.java)
        }
        return null
    }

    class HolidayResponse(
        val isWeekEnd: Boolean,
        var isHolidayCustom: Boolean,
        var isHolidayFestival: Boolean
    )

    /**
     * 从接口拉取用户的节假日信息
     */
    object DataRepository {
        /**
         * The LiveData is returned before the request finishes; the callback sets its value later.
         */
        fun isHoliday(userId: String): MediatorLiveData<HolidayResponse> {
            val api = RequestUrl.holiday()
            val data = MediatorLiveData<HolidayResponse>()
            val params = HashMap<String, String>()
            // The query carries the current time from TimeUtil plus the user id.
            val dateFromDate = TimeUtil.getYear2SecondFromDate(Date())
            params["dateTime"] = dateFromDate
            params["userId"] = userId
            LogUtils.e("dateTime", params["dateTime"])
            XHRequestProxy.createOkHttp()
                .setUrl(api)
                .setQueryParams(params)
                .setMethod("GET")
                .setCallback(object : ExceptionHandle.BusinessCallBack<HolidayResponse>() {

                    override fun onError(code: Int, msg: String) {
                        // On error a toast is shown and null is emitted, which holidayReq turns
                        // into an exception.
                        ToastUtil.showToastMessage(msg)
                        data.value = null
                    }

                    override fun success(dto: HolidayResponse) {
                        // A successful response is emitted as is, and holidayReq combines its
                        // three flags.
                        data.value = dto
                    }

                })
                .request()
            return data
        }
    }
}
