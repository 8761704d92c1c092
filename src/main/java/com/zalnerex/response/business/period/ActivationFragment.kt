/*
 * Shows the selected child's device: name, avatar, a pulsing ripple, an online icon, and either an
 * activation panel or an empty panel. The view model's LiveData drives the screen. A
 * currentStudent emission redraws it and starts status polling and the admin lookup. The
 * clientStatus and adminInfo emissions then update the online icon and attach the activation
 * click. Tapping the header name opens a menu of all bound children, and picking one goes to
 * changeStudent, with polling stopped in onDestroy.
 */
package com.zalnerex.response.business.period

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.sydalor.lib.utils.avatar.AvatarUtil
import com.sydalor.lib.utils.avatar.XyCPVDAvatar
import com.xh.response.libcommon.base.LibBaseActivity
import com.xh.response.libcommon.extension.show
import com.xh.xhcore.common.http.strategy.LogUtils
import com.xh.xhcore.common.util.DensityUtil
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmFragment
import com.zalnerex.response.business.control.bean.ClientStatus
import com.zalnerex.response.business.control.itembinder.GuideSwitchChildrenItemViewBinder
import com.zalnerex.response.business.good_habit.widget.FocusRippleView
import com.zalnerex.response.business.period.model.ActivationModel
import com.zalnerex.response.contact.widget.CommonMenuDialog
import com.zalnerex.response.dialog.CommonItemClickCallBack
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.login.entity.ChildrenInfoEntity
import com.zalnerex.response.login.repository.BindChildrenRepository
import com.zalnerex.response.util.MMKVManager
import com.zalnerex.response.util.onClick
import com.zalnerex.response.util.showView
import com.zalnerex.response.widget.TopRadiusLinearLayout

class ActivationFragment : BaseVmFragment<ActivationModel>() {

    /**
     * Created on the first menu open and reused on later opens.
     */
    private var commonMenuDialog: CommonMenuDialog? = null
    override fun layoutId(): Int = R.layout.fragment_activation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addStatusBarHeight()
        initObserver()
        initEvent()
    }

    private fun addStatusBarHeight() {
        // Moves the title bar below the status bar by using the activity's status bar height as
        // its top margin. The cast throws if the host activity is not a LibBaseActivity.
        val activity = requireActivity() as LibBaseActivity<*>
        val statusHeight = activity.statusBarHeight
        requireView().findViewById<ConstraintLayout>(R.id.ll_title).let {
            val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = statusHeight
            it.layoutParams = layoutParams
        }
    }

    private fun initObserver() {
        mViewModel.currentStudent.observe(viewLifecycleOwner) { studentEntity ->
            if (studentEntity != null) {
                if (studentEntity.customer == true) {
                    requireView().findViewById<LinearLayout>(R.id.ll_activation).showView(true)
                    requireView().findViewById<LinearLayout>(R.id.ll_empty).showView(false)
                } else {
                    requireView().findViewById<LinearLayout>(R.id.ll_activation).showView(false)
                    requireView().findViewById<LinearLayout>(R.id.ll_empty).showView(true)
                }
            }
            studentEntity?.let {
                showStudentUI(it)
            }
        }

        mViewModel.clientStatus.observe(viewLifecycleOwner) {
            parseState(it, { status ->
                LogUtils.w("ControlMainViewModel", "clientStatus")
                setClientStatus(status)
            })
        }
        mViewModel.adminInfo.observe(viewLifecycleOwner) {
            // The emitted value is never read: any emission hides the admin label and makes the
            // activation row clickable.
            val tvAdmin = requireView().findViewById<TextView>(R.id.tv_admin)
            tvAdmin.showView(false)
            requireView().findViewById<TopRadiusLinearLayout>(R.id.tl_activation)
                .setOnClickListener(activationClick)
        }
        //学生列表改变，刷新更多按钮的显示
        BindChildrenRepository.sInstance().allStudentResult.observe(viewLifecycleOwner) {
            // Only a success state touches the arrow, and it counts customChildrenList rather than
            // the emitted data. For example, two children show the arrow and one hides it.
            parseState(it, onSuccess = { datas ->
                val allStudent = BindChildrenRepository.sInstance().customChildrenList()
                requireView().findViewById<ImageView>(R.id.iv_more_user)
                    .show(allStudent.size > 1)
            })
        }

    }

    private fun setClientStatus(clientStatus: ClientStatus) {
        val imageView = requireView().findViewById<ImageView>(R.id.iv_online_status)
        // The icon depends only on screenOn.
        imageView.setImageResource(if (clientStatus.screenOn) R.drawable.ic_online else R.drawable.ic_offline)
    }

    @SuppressLint("SetTextI18n")
    private fun showStudentUI(userBean: ChildrenInfoEntity) {
        val allStudent = BindChildrenRepository.sInstance().customChildrenList()
        requireView().findViewById<ImageView>(R.id.iv_more_user).show(allStudent.size > 1)

        // The header text is the name plus a suffix chosen by the customer flag, so a null flag
        // gets the second suffix.
        requireView().findViewById<TextView>(R.id.iv_header_avatar).text =
            userBean.name + if (userBean.customer == true) "的学习派" else "的平板"
        AvatarUtil.setAvatarDrawable(
            userBean.id.toString(),
            userBean.name,
            requireView().findViewById(R.id.iv_children_icon)
        )

        requireView().findViewById<FocusRippleView>(R.id.ripple)
            .setCircleColor(XyCPVDAvatar.getColorByUserId(userBean.id))

        // Each redraw resets the ripple and zeroes its current value before start, so a new
        // student starts the ripple from zero rather than continuing the old one.
        requireView().findViewById<FocusRippleView>(R.id.ripple).reset()
        requireView().findViewById<FocusRippleView>(R.id.ripple).current = 0L
        requireView().findViewById<FocusRippleView>(R.id.ripple).setTiming(Long.MAX_VALUE)
        requireView().findViewById<FocusRippleView>(R.id.ripple).start()


        // Both requests run on every non-null student emission, so the status and admin observers
        // above refresh for the newly shown student.
        mViewModel.startPollClientStatus()
        mViewModel.getFamilyAdminById()
    }

    private fun initEvent() {
        requireView().findViewById<TextView>(R.id.iv_header_avatar).onClick {
            showStudentPopWindow()
        }
    }

    //展示学生列表
    private fun showStudentPopWindow() {
        val data = BindChildrenRepository.sInstance().childrenAllData.value
        // The menu needs at least two entries in childrenAllData, and a null list or a single
        // child returns silently. This is a different source from the customChildrenList that
        // drives the arrow.
        if (data == null || data.size < 2) return

        // Repeated taps while the dialog is showing do nothing.
        if (commonMenuDialog != null && commonMenuDialog?.isShowing == true) return
        if (commonMenuDialog == null) {
            commonMenuDialog = CommonMenuDialog(requireContext())
        }
        commonMenuDialog?.let {
            val anchor = requireView().findViewById<TextView>(R.id.iv_header_avatar)
            val binder =
                GuideSwitchChildrenItemViewBinder(CommonItemClickCallBack { item, position, _ ->
                    mViewModel.changeStudent(item)
                    commonMenuDialog?.dismiss()
                    //保存上一次登陆的学生信息
                    MMKVManager.put("current_student_id", item.id)
                })

            anchor.let { menuAnchor ->
                val popupWidth = resources.getDimensionPixelOffset(R.dimen.dp_226)
                val attribute = it.window?.attributes
                // With TOP|LEFT gravity, x and y act as offsets, placing the menu at the anchor's
                // left and bottom. These coordinates are relative to the anchor's parent, not the
                // screen.
                it.window?.setGravity(Gravity.TOP or Gravity.LEFT)
                attribute?.x = menuAnchor.left
                attribute?.y = menuAnchor.bottom
                it.window?.attributes = attribute

                it.setCanceledOnTouchOutside(true)
                it.show()
                it.menuLayout?.changeMaxHeight(DensityUtil.dp2px(330f))
                // The binder is registered and the items replaced on every open, so the list
                // reflects childrenAllData at the moment of the tap.
                it.adapter.register(ChildrenInfoEntity::class.java, binder)
                it.adapter.items = data
                it.adapter.notifyDataSetChanged()
            }
            // A dim amount of zero leaves the screen behind the menu undimmed.
            it.window?.setDimAmount(0f)
        }
    }


    override fun initView() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the polling that showStudentUI starts. It runs in onDestroy, not onDestroyView, so
        // polling outlives a destroyed view until the fragment itself goes.
        mViewModel.stopPoll()
    }

    private val activationClick = View.OnClickListener {
        // Does nothing while no student is selected; otherwise it opens ChoicePeriodActivity with
        // the current student.
        mViewModel.currentStudent.value?.let {
            ChoicePeriodActivity.launch(
                requireContext(),
                it
            )
        }
    }
}
