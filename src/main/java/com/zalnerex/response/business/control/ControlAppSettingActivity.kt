/*
 * Shows the usage-control setting screen for one app and one child, switching a container between
 * a read-only fragment and an edit fragment. launch packs the app, child, edit flag, optional
 * config and source into the Intent. initView hands that Intent to the view model, sets up the
 * title bar, starts observing the config result and then calls requestSuggest. A successful result
 * switches to the read-only fragment and passes the data to updateConfig, while a failure shows
 * its error message. Each fragment is kept in a field, so it is created at most once.
 */
package com.zalnerex.response.business.control

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.business.control.bean.AppUseTimeConfigBean
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.util.onClick
import com.zalnerex.response.util.showView
import com.zalnerex.response.widget.RegularTitleBar
import java.io.Serializable

/**
 * @description: 创建app使用管控
 */
class ControlAppSettingActivity : BaseVmActivity<ControlAppSettingViewModel>() {

    /**
     * Intent extra keys shared by launch and initExtra; SOURCE_MAIN and SOURCE_DETAIL are the
     * values compared against the SOURCE extra.
     */
    companion object {
        const val APP_NAME = "app_name"
        const val APP_ICON = "app_icon"
        const val PACKAGE_NAME = "package_name"
        const val CHILDREN_ID = "children_id"
        const val IS_EDIT = "is_edit"
        const val CONFIG = "config"
        const val SOURCE = "SOURCE"
        const val SOURCE_MAIN = "source_main"
        const val SOURCE_DETAIL = "source_detail"

        /**
         * 启动方法
         * @param context Context
         * @param appName String
         * @param packageName String
         * @param childrenId Long
         * @param appIcon String?
         */
        fun launch(
            context: Context,
            appName: String,
            appIcon: String? = "",
            packageName: String,
            childrenId: Long,
            isEdit: Boolean,
            config: AppUseTimeConfigBean? = null,
            source: String
        ) {
            val intent = Intent(context, ControlAppSettingActivity::class.java).apply {
                putExtra(APP_NAME, appName)
                putExtra(APP_ICON, appIcon)
                putExtra(PACKAGE_NAME, packageName)
                putExtra(CHILDREN_ID, childrenId)
                putExtra(IS_EDIT, isEdit)
                // The cast makes Kotlin pick the Serializable overload of putExtra; a null config
                // is stored as a null extra.
                putExtra(CONFIG, config as Serializable?)
                putExtra(SOURCE, source)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Cached fragment instances, reused whenever changeFragment switches back to the same mode.
     */
    var controlAppLookFragment: ControlAppSettingLookFragment? = null
    var controlAppEditFragment: ControlAppSettingEditFragment? = null

    override fun initView() {
        // Runs before the title is set, so mViewModel.appName has already been read from the
        // Intent.
        initExtra()
        // Registered before requestSuggest, so its result is observed.
        initObserve()
        findViewById<RegularTitleBar>(R.id.title_bar).apply {
            titleText.text = mViewModel.appName
            titleText.setTag(R.id.titleBar_title, mViewModel.appName)
        }
        mViewModel.requestSuggest()
    }

    private fun initObserve() {
        mViewModel.requestConfigBeanResult.observe(this, Observer {
            parseState(it, {
                // A successful load always returns to the read-only fragment, whatever mode the
                // screen opened in.
                changeFragment(false)
                mViewModel.updateConfig(it)
            }, {
                showToastShort(it.errorMsg)
            })
        })
    }

    /**
     * 初始化页面参数
     */
    private fun initExtra() {
        mViewModel.initExtra(intent)
        val source = intent.getStringExtra(SOURCE)
        findViewById<RegularTitleBar>(R.id.title_bar).apply {
            leftText.text = "取消"
            leftText.setTextColor(ContextCompat.getColor(this@ControlAppSettingActivity, R.color.color_60_000000))

            // Launched with SOURCE_MAIN, the title bar shows only the left image; any other
            // source, or none, shows only the cancel text.
            if (source == SOURCE_MAIN) {
                leftImage.showView(true)
                leftText.showView(false)
            }
            else {
                leftImage.showView(false)
                leftText.showView(true)
            }
            leftText.onClick {
                finish()
            }
        }
        // The edit flag defaults to false, so the read-only fragment opens when the extra is
        // absent.
        changeFragment(intent.getBooleanExtra(IS_EDIT, false))
    }

    /**
     * 切换Fragment
     * @param isEdit Boolean
     */
    private fun changeFragment(isEdit: Boolean) {
        supportFragmentManager.beginTransaction().apply {
            if (isEdit) {
                // On first use the fragment is created and added, and the replace in the same
                // transaction then leaves it as the only fragment in fl_content.
                if (controlAppEditFragment == null) {
                    controlAppEditFragment = ControlAppSettingEditFragment.newInstance()
                    add(R.id.fl_content, controlAppEditFragment!!)
                }
                replace(R.id.fl_content, controlAppEditFragment!!)
            }
            else {
                if (controlAppLookFragment == null) {
                    controlAppLookFragment = ControlAppSettingLookFragment()
                    add(R.id.fl_content, controlAppLookFragment!!)
                }
                replace(R.id.fl_content, controlAppLookFragment!!)
            }
        }.commit()
    }

    override fun getLayoutResId() = R.layout.activity_control_app_setting
}
