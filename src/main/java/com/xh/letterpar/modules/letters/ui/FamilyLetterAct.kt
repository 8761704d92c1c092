/*
 * Shows three letter lists (received, sent, drafts) as tabs over a ViewPager, and offers entry
 * points to write a new letter or reply to one. initView wires the toolbar clicks, the tab-count
 * observer and the tabs, then asks the view model for counts and handles the launch action. Child
 * fragments get this activity as their callback, and editor screens report back through
 * onActivityResult with a letterModel code that picks which lists to refresh and which tab to
 * show. EventBus events can also refresh lists, switch tabs or rewrite tab counts, all on the main
 * thread.
 */
package com.xh.letterpar.modules.letters.ui

import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.xh.letterpar.R
import com.xh.letterpar.base.BaseActivity
import com.xh.letterpar.consts.LetterListTypeEnum
import com.xh.letterpar.dialogs.LetterParSelectCreateTypeDialog
import com.xh.letterpar.event.ChangeFamilyLetterTabEvent
import com.xh.letterpar.event.RefreshFamilyLetterListEvent
import com.xh.letterpar.event.RefreshFamilyLetterTabEvent
import com.xh.letterpar.helper.LettersContentAutoSaveHelper
import com.xh.letterpar.modules.RouterManager
import com.xh.letterpar.modules.create.photo.edit.PhotoEditPageParam
import com.xh.letterpar.modules.create.text.TextIntentConstant
import com.xh.letterpar.modules.create.text.edit.TextEditPageParam
import com.xh.letterpar.modules.letters.adapter.TabViewPagerAdapter
import com.xh.letterpar.modules.letters.callback.FamilyLetterCallback
import com.xh.letterpar.modules.letters.viewmodels.FamilyLetterViewModel
import com.xh.response.libcommon.extension.shakeClickNoMsg
import com.xh.response.libcommon.extension.toast
import com.xh.xhcore.common.http.strategy.LogUtils
import kotlinx.android.synthetic.main.letterpar_act_family_letter_layout.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FamilyLetterAct : BaseActivity<FamilyLetterViewModel>(), FamilyLetterCallback,
    TabLayout.OnTabSelectedListener {
    companion object {
        /**
         * Request codes tell onActivityResult which editor returned; both editors are handled the
         * same way there.
         */
        const val TAKE_PHOTO_REQUEST_CODE: Int = 100
        const val TAKE_TEXT_REQUEST_CODE: Int = 101
    }

    /**
     * Read only by handleAction: the value "replyLetter" starts the reply flow, and any other
     * value, null included, runs the plain draft-cache check.
     */
    @JvmField
    @Autowired(required = false)
    var action: String? = null

    /**
     * The received list reuses the LetterSentFragment type, configured with LETTER_RECEIVE in
     * initTab. The three fragment fields stay null until initTab runs, which is why refresh calls
     * elsewhere use safe calls.
     */
    private var letterReceiveFragment: LetterSentFragment? =
        null
    private var letterUnSendFragment: LetterUnSendFragment? =
        null
    private var letterSentFragment: LetterSentFragment? =
        null

    /**
     * Parallel lists filled in initTab in the order receive, sent, draft. getCustomTabView indexes
     * titles by that order, while changeTabText and onSwitchTab address tabs by LetterListTypeEnum
     * positions, so the two orders must agree.
     */
    private val tabTitles = mutableListOf<String>()
    private val mFragmentsList = mutableListOf<Fragment>()

    override fun getLayoutResId(): Int = R.layout.letterpar_act_family_letter_layout

    override fun initView() {
        ivLeftImage.shakeClickNoMsg {
            onBackPressed()
        }
        ivWriteLetter.shakeClickNoMsg {
            showLetterCreateTypeDialog()
        }
        initObserver()
        initTab()
        // Counts are requested after initTab, so the observer's tab renames have custom views to
        // write into.
        mViewModel.getLettersCount()
        handleAction()
    }

    private fun initObserver() {
        mViewModel.tabCountData.observe(this) {
            onUpdateReceiveTabText(it.receiveCount)
            onUpdateSendTabText(it.sendCount)
            onUpdateUnSendTabText(it.draftCount)
        }
    }

    private fun handleAction() {
        if (action == "replyLetter") {
            handleReplyAction()
        } else {
            LettersContentAutoSaveHelper.checkHasCache(this)
        }
    }

    private fun handleReplyAction() {
        val pageParam = FamilyLetterPageParam.ReplyLetterParam()
        pageParam.parentId = intent?.getStringExtra("parentId")
        pageParam.highestId = intent?.getStringExtra("highestId")
        pageParam.receiverId = intent?.getStringExtra("receiverId")?.toLongOrNull()
        // Both ids are required, or the reply is abandoned with a toast. receiverId may stay null
        // when the extra is missing or not a number, because toLongOrNull returns null.
        if (pageParam.parentId.isNullOrEmpty() || pageParam.highestId.isNullOrEmpty()) {
            toast("参数异常，无法调起回复")
            return
        }
        LogUtils.e("TAG", "pageParam=$pageParam")
        // The helper gets a lambda that opens the reply selector. A true result returns here, so
        // this method does not open the selector itself; replySelect then runs only if the helper
        // invokes that lambda. A false result falls through to a direct call.
        if (LettersContentAutoSaveHelper.checkHasCache(
                this,
                pageParam
            ) {
                replySelect(pageParam)
            }) {
            return
        }

        replySelect(pageParam)
    }

    /**
     * Copies the reply ids into the param of whichever editor the user picks. The matching request
     * code lets onActivityResult refresh the lists afterwards.
     */
    private fun replySelect(pageParam: FamilyLetterPageParam.ReplyLetterParam) {
        val dialog = LetterParSelectCreateTypeDialog.newInstance()
        dialog.bindCall(object : LetterParSelectCreateTypeDialog.CallBack {
            override fun onText() {
                val param = TextEditPageParam()
                param.parentId = pageParam.parentId
                param.highestId = pageParam.highestId
                param.receiverId = pageParam.receiverId
                RouterManager.openLetterTextEdit(
                    this@FamilyLetterAct,
                    param, TAKE_TEXT_REQUEST_CODE
                )
            }

            override fun onPhoto() {
                val param = PhotoEditPageParam()
                param.parentId = pageParam.parentId
                param.highestId = pageParam.highestId
                param.receiverId = pageParam.receiverId
                RouterManager.openLetterTakePhoto(
                    this@FamilyLetterAct,
                    param, TAKE_PHOTO_REQUEST_CODE
                )
            }

            override fun onCancel() {
            }
        })
        dialog.show(supportFragmentManager)
    }

    /**
     * Opens an editor for a new letter: a null param carries no parent, highest or receiver id.
     */
    private fun showLetterCreateTypeDialog() {
        val dialog = LetterParSelectCreateTypeDialog.newInstance()
        dialog.bindCall(object : LetterParSelectCreateTypeDialog.CallBack {
            override fun onText() {
                RouterManager.openLetterTextEdit(this@FamilyLetterAct, null, TAKE_TEXT_REQUEST_CODE)
            }

            override fun onPhoto() {
                RouterManager.openLetterTakePhoto(this@FamilyLetterAct, null, TAKE_PHOTO_REQUEST_CODE)
            }

            override fun onCancel() {
            }
        })
        dialog.show(supportFragmentManager)
    }

    private fun initTab() {
        tabTitles.add(getString(R.string.letterpar_letter_receive))
        tabTitles.add(getString(R.string.letterpar_letter_sent))
        tabTitles.add(getString(R.string.letterpar_letter_draft))
        letterReceiveFragment = LetterSentFragment.newInstance(
            LetterListTypeEnum.LETTER_RECEIVE, this
        )
        mFragmentsList.add(
            letterReceiveFragment!!
        )
        letterSentFragment = LetterSentFragment.newInstance(
            LetterListTypeEnum.LETTER_SENT, this
        )
        mFragmentsList.add(letterSentFragment!!)
        letterUnSendFragment = LetterUnSendFragment.newInstance(this)
        mFragmentsList.add(letterUnSendFragment!!)
        // With three tabs, a limit of 3 covers every neighbour, so once created no page's fragment
        // is torn down while swiping.
        vpPager.offscreenPageLimit = tabTitles.size
        val adapter = TabViewPagerAdapter(
            supportFragmentManager,
            mFragmentsList,
            tabTitles
        )
        vpPager.adapter = adapter
        tlTableLayout.setupWithViewPager(vpPager)
        tlTableLayout.addOnTabSelectedListener(this)
        // setupWithViewPager builds the tabs from the adapter titles, so the custom views must be
        // attached after it. Long-press and tooltips are turned off on each tab view.
        for (i in 0 until tlTableLayout.tabCount) {
            val tab = tlTableLayout.getTabAt(i)
            tab?.setCustomView(getCustomTabView(i))
            tab?.view?.isLongClickable = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                tab?.view?.tooltipText = null
            }
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab falls back to position 0 for styling.
        setTabSelected(tab?.position ?: 0)
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    private fun onSwitchTab(position: Int) {
        vpPager?.setCurrentItem(position, false)
    }

    /**
     * Tab text lives in the custom view's tvTabName. If the tab, its custom view or the TextView
     * is missing, nothing changes.
     */
    private fun changeTabText(index: Int, name: String) {
        val tab = tlTableLayout?.getTabAt(index)
        tab?.customView?.findViewById<TextView>(R.id.tvTabName)?.text = name
    }

    /**
     * The count is appended with no separator: a count of 3 gives the title followed by "3". Zero
     * or a negative count restores the bare title.
     */
    private fun onUpdateReceiveTabText(count: Int) {
        var name = getString(R.string.letterpar_letter_receive)
        if (count > 0) {
            name = "${name}${count}"
        }
        changeTabText(LetterListTypeEnum.LETTER_RECEIVE.position, name)
    }

    private fun onUpdateSendTabText(count: Int) {
        var name = getString(R.string.letterpar_letter_sent)
        if (count > 0) {
            name = "${name}${count}"
        }
        changeTabText(LetterListTypeEnum.LETTER_SENT.position, name)
    }

    private fun onUpdateUnSendTabText(count: Int) {
        var name = getString(R.string.letterpar_letter_draft)
        if (count > 0) {
            name = "${name}${count}"
        }
        changeTabText(LetterListTypeEnum.LETTER_DRAFT.position, name)
    }

    /**
     * Inflated with a null parent, because the TabLayout adopts the view through setCustomView.
     * Position 0 starts bold and dark as the selected look; setTabSelected restyles all tabs on
     * later selections.
     */
    private fun getCustomTabView(position: Int): View {
        val context = this
        val v = LayoutInflater.from(context).inflate(R.layout.letterpar_item_tab_layout, null, false)
        val tvTabName: TextView = v.findViewById<View>(R.id.tvTabName) as TextView
        tvTabName.text = tabTitles[position]
        //长按禁止弹出吐司
        tvTabName.isLongClickable = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            tvTabName.tooltipText = null
        }
        if (position == 0) {
            tvTabName.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.letterpar_000000_80
                )
            )
            tvTabName.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            tvTabName.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.letterpar_000000_40
                )
            )
            tvTabName.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        return v
    }

    /**
     * Restyles every tab on each selection: the selected index is bold and dark, and the rest are
     * normal weight and light. Tabs without a tvTabName are skipped.
     */
    private fun setTabSelected(position: Int) {
        for (i in 0 until tlTableLayout.tabCount) {
            val tab = tlTableLayout.getTabAt(i)
            val tvTabName: TextView? =
                tab?.customView?.findViewById<View>(R.id.tvTabName) as TextView?
            if (tvTabName != null) {
                if (position == i) {
                    tvTabName.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.letterpar_000000_80
                        )
                    )
                    tvTabName.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                } else {
                    tvTabName.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.letterpar_000000_40
                        )
                    )
                    tvTabName.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
            }
        }
    }

    override fun onWriteLetter() {
        showLetterCreateTypeDialog()
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Only RESULT_OK from either request code yields a letterModel. Bundle.getInt returns 0 when
     * the key is absent, so that case reaches neither branch below, just as a null result does.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val letterModel: Int? = if (requestCode == TAKE_PHOTO_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                data?.extras?.getInt("letterModel")
            } else {
                null
            }
        } else if (requestCode == TAKE_TEXT_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                data?.extras?.getInt("letterModel")
            } else {
                null
            }
        } else null

        // A saved draft refreshes only the draft list and jumps to it. A sent letter refreshes all
        // three lists and jumps to the sent tab.
        if (letterModel != null && letterModel == TextIntentConstant.RESULT_EXT_LETTER_MODEL_SAVE) {//草稿箱
            letterUnSendFragment?.forceRefresh()
            onSwitchTab(LetterListTypeEnum.LETTER_DRAFT.position)
        } else if (letterModel != null && letterModel == TextIntentConstant.RESULT_EXT_LETTER_MODEL_SEND) {//已发送
            letterUnSendFragment?.forceRefresh()
            letterSentFragment?.forceRefresh()
            letterReceiveFragment?.forceRefresh()
            onSwitchTab(LetterListTypeEnum.LETTER_SENT.position)
        }
    }

    /**
     * 刷新列表
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshListEvent(event: RefreshFamilyLetterListEvent) {
        // The three flags are independent, so one event can refresh any mix of lists. A nested tab
        // change is handled exactly like a directly posted ChangeFamilyLetterTabEvent.
        if (event.isRefreshUnSendList) {
            letterUnSendFragment?.forceRefresh()
        }
        if (event.isRefreshSentList) {
            letterSentFragment?.forceRefresh()
        }
        if (event.isRefreshReceiveList) {
            letterReceiveFragment?.forceRefresh()
        }
        event.changeTabEvent?.let {
            onChangeTabEventEvent(it)
        }
    }

    /**
     * 切换tab
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeTabEventEvent(event: ChangeFamilyLetterTabEvent) {
        // Unknown tab types are ignored. The switch runs without animation because onSwitchTab
        // passes false.
        when (event.tabType) {
            ChangeFamilyLetterTabEvent.TAB_UN_SEND_TYPE -> {
                onSwitchTab(LetterListTypeEnum.LETTER_DRAFT.position)
            }
            ChangeFamilyLetterTabEvent.TAB_SENT_TYPE -> {
                onSwitchTab(LetterListTypeEnum.LETTER_SENT.position)
            }
            ChangeFamilyLetterTabEvent.TAB_RECEIVE_TYPE -> {
                onSwitchTab(LetterListTypeEnum.LETTER_RECEIVE.position)
            }
            else -> {

            }
        }
    }

    /**
     * 刷新标签
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshTabEventEvent(event: RefreshFamilyLetterTabEvent) {
        // This event reuses the tab-type constants of ChangeFamilyLetterTabEvent, with the same
        // mapping to list positions. Unknown types leave the titles unchanged.
        when (event.tabType) {
            ChangeFamilyLetterTabEvent.TAB_UN_SEND_TYPE -> {
                onUpdateUnSendTabText(event.count)
            }
            ChangeFamilyLetterTabEvent.TAB_SENT_TYPE -> {
                onUpdateSendTabText(event.count)
            }
            ChangeFamilyLetterTabEvent.TAB_RECEIVE_TYPE -> {
                onUpdateReceiveTabText(event.count)
            }
            else -> {

            }
        }
    }

    /**
     * Detaches the selection listener added in initTab. The safe call covers a layout view that is
     * already gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        tlTableLayout?.removeOnTabSelectedListener(this)
    }

}
