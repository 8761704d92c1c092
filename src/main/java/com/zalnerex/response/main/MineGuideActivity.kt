/*
 * Shows a one-time overlay guide for the mine tab, driven by the children list that
 * MineViewModel.childrenInfo delivers. initView observes that list and fills the child card from
 * its first entry. It then uses two MMKVManager flags to pick a step: the add-child guide, the
 * two-part member guide, or an immediate close. Each step switches which guide group is visible
 * and tints the status bar and mask views, and every path ends in close, which finishes without
 * animation. While resumed, checkFragment polls every 100 ms and finishes the guide once
 * MainActivity stops showing a MineFragment.
 */
package com.zalnerex.response.main

import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.sydalor.lib.utils.ScreenUtils
import com.sydalor.lib.utils.avatar.AvatarUtil
import com.xh.xhcore.common.util.DensityUtil
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.login.entity.ChildrenInfoEntity
import com.zalnerex.response.main.fragment.MineFragment
import com.zalnerex.response.main.viewmodel.MineViewModel
import com.zalnerex.response.util.ContextMessage
import com.zalnerex.response.util.MMKVManager

class MineGuideActivity : BaseVmActivity<MineViewModel>() {

    /**
     * Drives the polling in checkFragment; it is set to null in onDestroy so a pending callback
     * cannot post itself again.
     */
    private var handler: Handler? = Handler()


    override fun getLayoutResId(): Int = R.layout.activity_mine_guide

    override fun initView() {
        mViewModel.childrenInfo.observe(this) {
            parseState(it, { data ->
                if (data.isNotEmpty()) {//存在子女信息
                    setChildrenInfo(data[0])
                }
                // Both flags default to true, so on a first run the add-child step wins. The
                // member step is reached directly only when the add-child flag is already false
                // and at least one child exists.
                if (MMKVManager.getBoolean("is_first_add_child", true)) {
                    showAddChild(data.isNotEmpty())//新手引导添加孩子
                } else if (MMKVManager.getBoolean(
                        "is_first_Bind_child",
                        true
                    ) && data.isNotEmpty()
                ) {
                    showMember()//新手引导成员
                } else {
                    close()
                }
            }, { errMsg ->
                showToastShort(errMsg.errorMsg)
                // A failed load shows the error and ends the guide, so no step runs without data.
                close()
            })
        }
    }

    /**
     * 设置孩子信息
     */
    private fun setChildrenInfo(childrenInfoEntity: ChildrenInfoEntity) {
        AvatarUtil.setAvatarDrawable(
            childrenInfoEntity.id.toString(),
            childrenInfoEntity.name,
            findViewById<ImageView>(R.id.iv_children_icon)
        )
        findViewById<TextView>(R.id.tv_children_name).text = childrenInfoEntity.name
        findViewById<TextView>(R.id.tv_children_school).text = childrenInfoEntity.schoolName

        // The level prefix is joined with gradeName when that is non-null; an unknown grade gives
        // an empty prefix, so only gradeName shows, and a null gradeName leaves the prefix alone.
        var grade = when (childrenInfoEntity.grade) {
            ChildrenInfoEntity.PRE_SCHOOL -> "学龄前"
            ChildrenInfoEntity.ELEMENTARY_SCHOOL -> "小学"
            ChildrenInfoEntity.JUNIOR_HIGH_SCHOOL -> "初中"
            ChildrenInfoEntity.HIGH_SCHOOL -> "高中"
            else -> ""
        }
        childrenInfoEntity.gradeName?.let {
            grade = grade + it
        }
        findViewById<TextView>(R.id.tv_children_grade).text = grade

        findViewById<TextView>(R.id.tv_relation).text = "${childrenInfoEntity.name}家联管理"

        // Runs after layout so layoutParams exist; for example, if dipToPX(90f) returns 270 and
        // statusBarHeight is 72, the card's top margin becomes 198.
        findViewById<ConstraintLayout>(R.id.item_main).post {
            val linearParams = findViewById<ConstraintLayout>(R.id.item_main).layoutParams
                    as ConstraintLayout.LayoutParams
            linearParams.topMargin = ScreenUtils.dipToPX(90f) - statusBarHeight
            findViewById<ConstraintLayout>(R.id.item_main).layoutParams = linearParams
        }
    }

    /**
     * 添加孩子引导
     */
    private fun showAddChild(showBindChild: Boolean) {
        // The add-child step leaves the root transparent and darkens only v_top, v_center,
        // v_bottom and the status bar, unlike the member step, which tints the whole root.
        mRootView?.setBackgroundColor(0)
        findViewById<View>(R.id.guide_add_child).visibility = View.VISIBLE
        findViewById<View>(R.id.guide_add_child_empty).visibility = View.GONE
        findViewById<View>(R.id.guide_member).visibility = View.GONE

        findViewById<TextView>(R.id.addChild).post {
            val linearParams = findViewById<TextView>(R.id.addChild).layoutParams
                    as ConstraintLayout.LayoutParams
            // Lifts the button above the status bar height plus 9 dp.
            linearParams.bottomMargin = statusBarHeight + DensityUtil.dp2px(9f)
            findViewById<TextView>(R.id.addChild).layoutParams = linearParams
        }

        findViewById<View>(R.id.v_top).setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.color_bf000000
            )
        )
        findViewById<View>(R.id.v_center).setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.color_bf000000
            )
        )
        findViewById<View>(R.id.v_bottom).setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.color_bf000000
            )
        )
        changeStatus(ContextCompat.getColor(this, R.color.color_bf000000))
        findViewById<TextView>(R.id.tv_add_child_next).setOnClickListener {
            // showBindChild is true only when the list had a child, so the member step never
            // follows for an empty list.
            if (MMKVManager.getBoolean("is_first_Bind_child", true) && showBindChild) {
                showMember()
            } else {
                close()
            }

            // finish returns normally, so this write still runs after close, and the add-child
            // step is not shown again.
            MMKVManager.put("is_first_add_child", false)

        }
    }

    /**
     * 添加子女的空界面
     */
    private fun showAddChildEmpty() {
        mRootView?.setBackgroundColor(ContextCompat.getColor(this, R.color.color_bf000000))
        findViewById<View>(R.id.guide_add_child).visibility = View.GONE
        findViewById<View>(R.id.guide_add_child_empty).visibility = View.VISIBLE
        findViewById<View>(R.id.guide_member).visibility = View.GONE
        changeStatus(ContextCompat.getColor(this, R.color.color_bf000000))
        findViewById<TextView>(R.id.tv_know).setOnClickListener {
            showMember()
        }
        findViewById<TextView>(R.id.tv_skip).setOnClickListener {
            close()
        }
    }

    /**
     * 成员引导
     */
    private fun showMember() {
        mRootView?.setBackgroundColor(ContextCompat.getColor(this, R.color.color_bf000000))
        findViewById<View>(R.id.guide_add_child).visibility = View.GONE
        findViewById<View>(R.id.guide_add_child_empty).visibility = View.GONE
        findViewById<View>(R.id.guide_member).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_red1).visibility = View.VISIBLE
        changeStatus(ContextCompat.getColor(this, R.color.color_bf000000))

        findViewById<TextView>(R.id.tv_member_next).setOnClickListener {
            showMember2()
        }
        findViewById<TextView>(R.id.tv_member_skip).setOnClickListener {
            close()
        }
        // The flag is cleared as soon as the step is shown, not when it is dismissed, so leaving
        // midway still counts as seen.
        MMKVManager.put("is_first_Bind_child", false)
    }

    private fun showMember2() {
        // Reuses showMember to restore visibility and listeners, and it writes the flag again. The
        // next lines then move the highlight from iv_red1 to iv_red2 and change the hint.
        showMember()
        findViewById<ImageView>(R.id.iv_red1).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_red2).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_member_next).text = "我知道了"
        findViewById<TextView>(R.id.tv_member_hint).text = "这里查看孩子的所有家长成\n员哦~~"
        // Replaces the listener set by showMember, so the second tap ends the guide instead of
        // repeating this step.
        findViewById<TextView>(R.id.tv_member_next).setOnClickListener {
            close()
        }
    }

    /**
     * 关闭引导
     */
    private fun close() {
        findViewById<View>(R.id.guide_add_child).visibility = View.GONE
        findViewById<View>(R.id.guide_member).visibility = View.GONE
        mRootView?.setBackgroundColor(0)
        finish()
    }

    override fun finish() {
        super.finish()
        // Passing 0 for both animations suppresses the default close transition.
        overridePendingTransition(0, 0)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed, so the guide is left only through its buttons, a load error, or the
        // fragment poll.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        checkFragment()
    }

    override fun onDestroy() {
        super.onDestroy()
        handler = null
    }

    // Polls the main screen and closes the guide once the mine tab is no longer shown
    private fun checkFragment() {
        // If the list is null or holds no MainActivity, nothing posts again and polling stops.
        // Otherwise it repeats every 100 ms until the tab changes or handler is cleared.
        handler?.postDelayed({
            ContextMessage.getActivityList()?.let {
                for (item in it) {
                    if (item is MainActivity) {
                        if (item.navFragment !is MineFragment) {
                            finish()
                        } else {
                            checkFragment()
                        }
                    }
                }
            }
        }, 100)

    }
}
