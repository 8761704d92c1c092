/*
 * Shows the user's patterns in a RecyclerView and keeps that list in step with
 * PatternListViewModel. The view model loads data from onResume and pull-to-refresh, and LiveData
 * observers bind the results or apply single app-info changes to the adapter. Adapter callbacks
 * reach the activity through one PatternEventListener and are turned into view-model calls. A
 * footer bar stands in for the footer of an expanded pattern, and a select mode driven from the
 * title bar deletes chosen patterns. Adding apps is a round trip through MMKV, another screen and
 * onActivityResult.
 */
package com.zalnerex.response.pattern

import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.xh.response.libcommon.utils.SoftInputUtil
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.pattern.adapter.PatternListAdapter
import com.zalnerex.response.pattern.bean.AppInfoBean
import com.zalnerex.response.pattern.bean.PatternBean
import com.zalnerex.response.pattern.dialog.AddModeDialogFragment
import com.zalnerex.response.pattern.pop.EditPatternPop
import com.zalnerex.response.util.GsonUtil
import com.zalnerex.response.util.MMKVManager
import com.zalnerex.response.util.RouteManager
import com.zalnerex.response.util.ToastUtil
import com.zalnerex.response.util.onClick
import com.zalnerex.response.widget.RegularTitleBar

class PatternListActivity : BaseVmActivity<PatternListViewModel>() {


  private val srlRefresh by lazy { findViewById<SwipeRefreshLayout>(R.id.srl_refresh) }

  internal val recyclerView by lazy { findViewById<RecyclerView>(R.id.rv_pattern) }

  internal val titleView by lazy { findViewById<RegularTitleBar>(R.id.session_list_title_bar) }

  internal val rlSelectMode by lazy { findViewById<RelativeLayout>(R.id.rl_select_mode) }

  /**
   * Pattern whose footer bar is shown. It is kept across footVisible calls that pass a null bean
   * and cleared only by the fold click.
   */
  private var mBean: PatternBean? = null

  companion object {
    /**
     * Checked in onActivityResult to pick out results from the add-app screen started by
     * addAppListener.
     */
    val requestCodePatternAddApp = 10101
  }

  override fun getLayoutResId(): Int {
    return R.layout.activity_pattern_list
  }

  internal var patternListAdapter: PatternListAdapter? = null

  /**
   * One callback covers both cases: an AppInfoBean with added true is sent as an update, and any
   * other is sent as a delete.
   */
  private val appInfoChangeListener: PatternAppInfoChangeListener =
    object : PatternAppInfoChangeListener {
      override fun appInfoChange(appInfoBean: AppInfoBean) {
        if (appInfoBean.added) {
          mViewModel.updatePatternAppInfo(appInfoBean)
        } else {
          mViewModel.deletePatternAppInfo(appInfoBean)
        }
      }
    }

  private val addAppListener: PatternAddAppListener = object : PatternAddAppListener {
    override fun addApp(appInfoList: List<AppInfoBean>, patternBean: PatternBean?) {
      // The app list and the pattern go through MMKV under these two keys, not as intent extras;
      // only stuId is passed through the route.
      MMKVManager.put("PATTERN_APP_DATA", GsonUtil.toJsonStr(appInfoList))
      MMKVManager.put("PATTERN_MODE", GsonUtil.toJsonStr(patternBean))
      RouteManager.toPatternAddApp(
        this@PatternListActivity,
        requestCodePatternAddApp,
        mViewModel.stuId
      )
    }
  }

  private val modeChangeListener: ModeChangeListener = object : ModeChangeListener {
    override fun modeInfoChange(patternBean: PatternBean?) {
      patternBean?.let {
        // updatePatternInfo takes a list, so a single changed pattern is wrapped in a one-element
        // list; a null pattern sends nothing.
        mViewModel.updatePatternInfo(ArrayList<PatternBean>().apply {
          add(patternBean)
        })
      }
    }
  }

  private val deleteListener: PatternDeleteListener = object : PatternDeleteListener {
    override fun modeAppDelete(appInfoBean: AppInfoBean) {
      mViewModel.deletePatternAppInfo(appInfoBean)
    }
  }

  private val footVisibleListener = object : PatternFootVisibleListener {
    override fun footVisible(visible: Boolean, bean: PatternBean?) {
      // realVisible true means the footer bar is hidden (GONE). For example, footVisible(true,
      // bean) hides it at once. footVisible(false, null), with getFootShow returning true, gives
      // realVisible false, and the bar is shown for the stored mBean.
      var realVisible = visible
      val llFoot = findViewById<LinearLayout>(R.id.ll_foot)
      if (recyclerView.adapter is PatternListAdapter) {
        // A null bean keeps the earlier mBean, so scroll-driven calls can recompute the bar for
        // the pattern that was last expanded.
        if (bean != null) mBean = bean
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstItem = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastItem = layoutManager.findLastCompletelyVisibleItemPosition()
        val itemList = (recyclerView.adapter as PatternListAdapter).mItemList
        // The view model decides only when the caller asks to hide the bar or gives no bean; the
        // visible completely-shown item range and the adapter items are passed in.
        if (!realVisible || bean == null) {
          realVisible = !mViewModel.getFootShow(firstItem, lastItem, mBean, itemList)
        }
        llFoot.visibility = if (realVisible) View.GONE else View.VISIBLE
        if (!realVisible && mBean != null) {
          // The add-entry check runs in a posted runnable, so it happens on a later pass of the
          // main thread's message loop.
          findViewById<TextView>(R.id.tv_fold).post {
            // the add entry is only offered for unlocked, non-institution, non-ZJY modes that are not type 3
            val showAdd =
              !mBean!!.isLock && !mBean!!.isMechanism && !mBean!!.isZjy && mBean!!.modeType != 3
            if (showAdd) {
              findViewById<View>(R.id.line_11).visibility = View.VISIBLE
              findViewById<TextView>(R.id.tv_add1).visibility = View.VISIBLE
            } else {
              findViewById<View>(R.id.line_11).visibility = View.GONE
              findViewById<TextView>(R.id.tv_add1).visibility = View.GONE
            }
          }
          // Fold is enabled only if at least one app has added true. A null list or no added apps
          // disables it and greys the text.
          val hasApps: Boolean =
            mBean!!.appInfoList?.filter { it.added }.isNullOrEmpty().not()
          if (hasApps) {
            findViewById<TextView>(R.id.tv_fold).isEnabled = true
            findViewById<TextView>(R.id.tv_fold).setTextColor(
              ContextCompat.getColor(
                findViewById<TextView>(R.id.tv_fold).context,
                R.color.color_60_000000
              )
            )
          } else {
            findViewById<TextView>(R.id.tv_fold).isEnabled = false
            findViewById<TextView>(R.id.tv_fold).setTextColor(
              ContextCompat.getColor(
                findViewById<TextView>(R.id.tv_fold).context,
                R.color.color_20_000000
              )
            )
          }
          // Add is disabled once responsePatternBean reports it has expired; a missing
          // responsePatternBean leaves it enabled.
          findViewById<TextView>(R.id.tv_add1).isEnabled =
            !(mBean?.responsePatternBean?.isExpire() ?: false)
        }
      }
    }
  }

  /**
   * Properties are initialised in declaration order, so this must stay below the five listeners it
   * bundles or it would capture nulls.
   */
  private val eventListener: PatternEventListener = PatternEventListener(
    addAppListener,
    appInfoChangeListener,
    modeChangeListener,
    deleteListener,
    footVisibleListener
  )


  override fun initView() {
    // initData reads the intent before any observer or request runs, so values such as stuId are
    // in place for requestData.
    mViewModel.initData(intent)
    titleView.setTitleClickListener {
      startActivity(Intent(this@PatternListActivity, PatternDescriptionActivity::class.java))
    }
      .setRightClickListener(popShowListener)
    mViewModel.listData.observe(this) {
      // The refresh spinner stops on success and on error.
      srlRefresh.isRefreshing = false
      // One error code is dropped without a toast; the list already shown stays as it was.
      parseState(it, { list ->
        bindRecyclerView(list)
      }, { error ->
        if (error.errCode != 107000006) showToastShort(error.errorMsg)
      })
    }
    // The list is reloaded after a pattern update whether it succeeded or failed, so the screen
    // shows the server's state either way.
    mViewModel.patternInfoChange.observe(this) {
      parseState(it, { _ ->
        mViewModel.requestData()
      }, { error ->
        showToastShort(error.errorMsg)
        mViewModel.requestData()
      })
    }
    mViewModel.appInfoChange.observe(this) {
      parseState(it, { appInfoBean ->
        if (recyclerView.adapter is PatternListAdapter) {
          (recyclerView.adapter as PatternListAdapter).updateAppInfo(
            appInfoBean
          )
        }
      }, { error ->
        showToastShort(error.errorMsg)
      })
    }
    mViewModel.appInfoDelete.observe(this) {
      parseState(it, { appInfoBean ->
        if (recyclerView.adapter is PatternListAdapter) {
          (recyclerView.adapter as PatternListAdapter).deleteAppInfo(
            appInfoBean
          )
        }
      }, { error ->
        showToastShort(error.errorMsg)
      })

    }
    srlRefresh.setOnRefreshListener {
      // Select mode is ended before reloading, so the selections are not carried into the
      // refreshed data.
      finishSelectMode()
      mViewModel.requestData()
    }
    findViewById<TextView>(R.id.tv_add1).setOnClickListener {
      val appList = mBean?.appInfoList
      eventListener.addAppListener?.addApp(appList!!, mBean)
    }
    findViewById<TextView>(R.id.tv_fold).setOnClickListener {
      if (recyclerView.adapter is PatternListAdapter) {
        // Folding marks the pattern closed, lets the adapter collapse it, hides the bar and
        // scrolls to the pattern's position. Clearing mBean means the next footVisible call needs
        // a fresh bean.
        mBean?.let { mBean ->
          mBean.isOpen = false
          (recyclerView.adapter as PatternListAdapter).onFootFoldClick(mBean)
          findViewById<LinearLayout>(R.id.ll_foot).visibility = View.GONE
          val list = (recyclerView.adapter as PatternListAdapter).list
          list.takeIf { recyclerView != null }?.let {
            recyclerView.scrollToPosition(mViewModel.getCurPosition(mBean, list))
          }
          this.mBean = null
        }
      }
    }
    findViewById<TextView>(R.id.tv_delete).onClick {
      // Deletion is refused when the adapter reports it would break the rule in the toast, which
      // says at least one daily usable mode must remain.
      if (patternListAdapter?.getNotDelete() == true) {
        ToastUtil.showToastMessage("最少保留一个日常可用模式")
        return@onClick
      }
      val selectModeList = patternListAdapter?.getModeSelectList()
      if (selectModeList.isNullOrEmpty()) return@onClick
      // An empty or missing selection sends no request.
      mViewModel.deletePattern(selectModeList)
    }
    mViewModel.deleteModeState.observe(this) {
      parseState(it, {
        // On success the selected items are removed from the adapter without a refetch, and select
        // mode is closed.
        patternListAdapter?.deleteSelectList()
        finishSelectMode()
        ToastUtil.showToastMessage("删除模式成功")
      }, { error ->
        ToastUtil.showToastMessage(error.errorMsg)
      })
    }
  }

  /**
   * Puts the title bar back to the more icon opening the pop menu and hides the select-mode bar;
   * it reverses the select-mode entry in popShowListener.
   */
  internal fun finishSelectMode() {
    patternListAdapter?.setSelectMode(false)
    titleView.setRightClickListener(popShowListener).setRightText("")
      .setRightImageResource(R.mipmap.more)
    rlSelectMode.visibility = View.GONE
  }

  override fun onMsgEvent(action: String, data: Any?) {
    super.onMsgEvent(action, data)
    // The count label is refreshed on this message action.
    if (action == "UPDATE_SELECT_MODE_COUNT") {
      val count = patternListAdapter?.getModeSelectCount()
      findViewById<TextView>(R.id.tv_select_mode_count).text = "$count"
    }
  }

  override fun onResume() {
    super.onResume()
    // The list is reloaded every time the screen resumes, including on return from the add-app
    // screen.
    mViewModel.requestData()
  }

  /**
   * The adapter is built on the first load and fed by setData after that. patternListAdapter is
   * set only here.
   */
  internal fun bindRecyclerView(list: List<PatternBean>) {
    if (recyclerView.adapter is PatternListAdapter) {
      (recyclerView.adapter as PatternListAdapter).setData(
        list
      )
    } else {
      recyclerView.layoutManager = LinearLayoutManager(this)
      // With no item animator, setData and item updates redraw rows without change animations.
      recyclerView.itemAnimator = null
      recyclerView.adapter = PatternListAdapter(
        list,
        eventListener
      )
      patternListAdapter = (recyclerView.adapter as PatternListAdapter)
    }

  }

  /**
   * Before the adapter exists, getCanAdd is taken as true. The first menu callback enters select
   * mode and turns the right button into a green done button. The second opens
   * AddModeDialogFragment.
   */
  var popShowListener: View.OnClickListener = View.OnClickListener { v: View ->
    val editPatternPop = EditPatternPop()
    editPatternPop.show(
      v, patternListAdapter?.getCanAdd() ?: true,
      {
        patternListAdapter?.setSelectMode(true)
        titleView.setRightClickListener(finishListener)
          .setRightText("完成")
          .setRightTextColor(resources.getColor(R.color.color_08CC4D))
          .setRightImageDrawable(null)
        rlSelectMode.visibility = View.VISIBLE
      },
      {
        AddModeDialogFragment().show(supportFragmentManager)
      })
  }

  var finishListener: View.OnClickListener = View.OnClickListener { v ->
    finishSelectMode()
  }

  /**
   * A touch-down while an EditText has focus clears the focus and hides the keyboard. The event is
   * still dispatched as usual.
   */
  override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
    if (ev?.action == MotionEvent.ACTION_DOWN) {
      val v = currentFocus
      if (v is EditText) {
        v.clearFocus()
        SoftInputUtil.hideSoftInput(this)
      }
    }
    return super.dispatchTouchEvent(ev)
  }

  override fun statusBarColor(): Int {
    return ContextCompat.getColor(this, R.color.bg_color)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only RESULT_OK for the add-app request is handled; the raw "data" string extra, which can be
    // null, goes to the adapter.
    if (requestCode == requestCodePatternAddApp && resultCode == Activity.RESULT_OK) {
      if (recyclerView.adapter is PatternListAdapter) {
        val changedData = data?.getStringExtra("data")
        (recyclerView.adapter as PatternListAdapter).onRefreshByAddApp(
          changedData
        )
      }
    }
  }
}
