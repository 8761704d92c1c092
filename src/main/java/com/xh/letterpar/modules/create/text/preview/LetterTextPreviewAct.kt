/*
 * Shows a composed letter taken from the injected page parameter, lets the user pick a letter
 * paper, and then save or send the letter. initView binds the header and page-tap callbacks, then
 * validates pageParam. A usable text bean is bound to the ViewModel and rendered, the save and
 * send actions are enabled, and either the given paper is loaded or the paper picker opens.
 * Sending passes a scene permission check, gets a receiver id from the ViewModel or a picker
 * dialog, renders the preview to a temp file and hands it to the ViewModel. Save and send results
 * arrive through LiveData; each clears the auto-save cache, returns RESULT_OK with the letter id
 * and finishes.
 */
package com.xh.letterpar.modules.create.text.preview

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.LinearLayout
import com.xh.letterpar.R
import com.xh.letterpar.Scene
import com.xh.letterpar.ScenePermissionManager
import com.xh.letterpar.base.BaseActivity
import com.xh.letterpar.bean.LetterWordUrlTextBean
import com.xh.letterpar.helper.LetterParPaperHelper
import com.xh.letterpar.helper.LetterParReceiverHelper
import com.xh.letterpar.helper.LettersContentAutoSaveHelper
import com.xh.letterpar.http.res.LetterPaperInfoDto
import com.xh.letterpar.modules.create.text.TextIntentConstant
import com.xh.letterpar.modules.create.text.helper.LetterTextConfigHelper
import com.xh.letterpar.modules.create.text.helper.LetterTextDataHelper
import com.xh.letterpar.modules.create.text.view.LetterTextPreviewHeaderView
import com.xh.letterpar.modules.create.text.view.textpreview.LetterTextPreviewContent
import com.xh.letterpar.modules.create.text.view.textpreview.LetterTextPreviewPageView
import com.xh.letterpar.modules.create.text.view.textpreview.LetterTextPreviewView
import com.xh.letterpar.modules.create.text.view.textpreview.helper.LetterTextPreviewHelper
import com.xh.response.libcommon.extension.show
import com.xh.response.libcommon.extension.toast
import java.lang.ref.WeakReference

/**
 * 富文本展示
 */
class LetterTextPreviewAct : BaseActivity<LetterTextPreviewViewModel>() {

    private val TAG = "LetterTextPreviewAct"

    private val headerView: LetterTextPreviewHeaderView by lazy {
        findViewById(R.id.ltph)
    }

    private val textPreviewView: LetterTextPreviewView by lazy {
        findViewById(R.id.letterpar_text_preview)
    }

    /**
     * Exposed as a plain field so the ARouter injector can assign it directly; it stays null when
     * nothing was injected, which initData treats as a missing parameter.
     */
    @JvmField
    var pageParam: TextPreviewPageParam? = null

    private val helper by lazy { LetterTextPreviewHelper() }

    override fun getLayoutResId(): Int {
        return R.layout.letterpar_act_text_preview
    }

    override fun initStatusBar() {
        helper.initWithBar(this)
    }

    override fun initView() {
        initHeader()
        initPreviewView()
        // Callbacks are bound before initData, which may finish the activity early or open the
        // paper picker.
        initData()
    }

    private fun initHeader() {
        //标题栏
        headerView.bindCall(object : LetterTextPreviewHeaderView.CallBack {
            override fun onBack() {
                onBackPressed()
            }

            override fun onLetterPaper() {
                showPaperSelect()
            }

            override fun onSave() {
                mViewModel.save()
            }

            override fun onSend() {
                send()
            }
        })
    }

    override fun registerLiveData() {
        super.registerLiveData()
        //保存成功
        mViewModel.saveState.observe(this) { letterId ->
            showToast("保存手书成功,可在“草稿箱”中查看")
            // The saved text no longer needs its local auto-save copy; the caller receives the
            // save marker and the new letterId.
            LettersContentAutoSaveHelper.deleteCache()

            val intent = Intent()
            intent.putExtra("letterModel", TextIntentConstant.RESULT_EXT_LETTER_MODEL_SAVE)
            intent.putExtra("letterId", letterId)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        //发送成功的回调
        mViewModel.sendState.observe(this) { letterId ->
            showToast("发送成功")
            LettersContentAutoSaveHelper.deleteCache()

            val intent = Intent()
            intent.putExtra("letterModel", TextIntentConstant.RESULT_EXT_LETTER_MODEL_SEND)
            intent.putExtra("letterId", letterId)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun initPreviewView() {
        textPreviewView.bindCallBack(object : LetterTextPreviewView.CallBack {
            override fun onClickPage(pageView: LetterTextPreviewPageView) {
                toggleHeaderView()
            }
        })
    }

    private fun initData() {
        //先校验参数
        val param = pageParam
        // Without a parameter there is nothing to preview, so the screen shows a toast and closes.
        if (param == null) {
            "缺少必要参数".toast()
            finish()
            return
        }
        //再校验数据
        val textBean = param.getLetterWordUrlTextBean()
        // A null message means the bean can be used, which is what makes the textBean!! below
        // hold.
        val checkMsg = param.checkCanUseWithMsg(textBean)
        if (checkMsg == null) {
            startPreview(param, textBean!!)
        } else {
            checkMsg.toast()
            finish()
        }
    }

    /**
     * 开始预览数据
     */
    private fun startPreview(param: TextPreviewPageParam, textBean: LetterWordUrlTextBean) {
        //参数数据保存到ViewModel
        mViewModel.bindParam(param, textBean)

        //加载到界面上
        val content = LetterTextDataHelper.contentToShow(textBean.content).orEmpty()
        // Null rise, content and inscribe become empty strings, so the view always receives
        // non-null text.
        val content4Show = LetterTextPreviewContent(
            textBean.rise.orEmpty(),
            content,
            textBean.inscribe.orEmpty(),
            textBean.timeToStr()
        )
        textPreviewView.bindContent(content4Show)
        //可以进行保存和发送功能了
        headerView.updateActionViewEnabled(true)
        //加载纸张信息
        loadDefPaper(param.letterPaperId)
    }

    /**
     * 加载默认的信纸实体
     */
    private fun loadDefPaper(letterPaperId: String?) {
        // With no paper id, the picker opens in default mode; when a lookup by id fails, the first
        // lambda opens it with a null id instead.
        if (letterPaperId.isNullOrEmpty()) {
            showPaperSelect(letterPaperId, true)
        } else {
            LetterParPaperHelper.getLetterPaperByDef(mViewModel, letterPaperId, {
                showPaperSelect(null, true)
            }) { info, bitmap ->
                loadPaperSuccess(info, bitmap)
            }
        }
    }

    /**
     * The header's paper button uses these defaults: the ViewModel's current paper id, not in
     * default mode.
     */
    private fun showPaperSelect(
        letterPaperId: String? = mViewModel.getLetterPaperId(),
        defPaper: Boolean = false
    ) {
        LetterParPaperHelper.choiceLetterPaper(mViewModel, this, letterPaperId, defPaper) { info, bit, _ ->
            loadPaperSuccess(info, bit)
            //存储到本地
            LettersContentAutoSaveHelper.updateTextCache {
                // The chosen paper id is written into the text auto-save cache, so a restored
                // draft keeps the same paper.
                it.letterPaperId = info.letterPaperId
            }

        }.apply {
            // The header control strip turns white while the picker is showing and goes back to no
            // background once it is dismissed.
            setOnDismissListener {
                updateHeaderControlBg(false)
            }
        }.show(headerView) {
            updateHeaderControlBg(true)
        }
    }

    private fun updateHeaderControlBg(white: Boolean) {
        if (white) {
            findViewById<LinearLayout>(R.id.ll_header_control)?.setBackgroundResource(R.color.color_white)
        } else {
            findViewById<LinearLayout>(R.id.ll_header_control)?.background = null
        }
    }

    /**
     * 加载信纸的操作数据
     */
    private fun loadPaperSuccess(letterPaperInfoDto: LetterPaperInfoDto, bitmap: Bitmap) {
        //进行基本属性的初始化
        mViewModel.changeLetterPaperId(letterPaperInfoDto.letterPaperId.orEmpty())
        // The paper info and its bitmap become the parameters the preview view uses to fit its
        // pages to the paper.
        val autoParam = helper.mackAutoParam(letterPaperInfoDto, bitmap)
        //配置自适应的信息
        textPreviewView.changePaperAuto(autoParam)
    }

    /**
     * 显示隐藏标题栏
     */
    private fun toggleHeaderView() {
        // If the header is currently GONE, show(true) brings it back; otherwise show(false) hides
        // it, so each page tap flips it.
        val hide = headerView.visibility == View.GONE
        headerView.show(hide)
    }

    private fun send() {
        ScenePermissionManager.get()
            .sendReq(this, Scene.letterTextFile, {
                // A receiver id the ViewModel already holds goes straight to producing the paper;
                // otherwise the receiver picker opens.
                mViewModel.withCheckReceiverId({ id ->
                    createProducePaper(id)
                }) {
                    showChoiceReceiver()
                }
            })
    }

    private fun showChoiceReceiver() {
        LetterParReceiverHelper
            .choiceReceiver(mViewModel, WeakReference(supportFragmentManager)) { infoBean, dialog ->
                val id = infoBean.userId
                // A null userId leaves the dialog open with a toast, so the user can pick again.
                if (id == null) {
                    "所选的用户Id为空".toast()
                    return@choiceReceiver
                }
                dialog.dismiss()
                createProducePaper(id)
            }
    }

    private fun createProducePaper(id: Long) {
        // The rendered preview is written under the temp path, which onDestroy deletes, and the
        // resulting file is sent together with the receiver id.
        textPreviewView.saveToTempDir(LetterTextConfigHelper.getTextPreviewTempPath()) { tempFile ->
            mViewModel.send(tempFile, id)
        }
    }

    override fun onPause() {
        super.onPause()
        // isFinishing tells apart really leaving the screen from only going to the background, so
        // the cached letter papers are cleared only in the first case.
        if (isFinishing) {
            LetterParPaperHelper.clearLetters()
        }
    }

    override fun onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller gets
        // the current paper id even on cancel.
        val intent = Intent()
        intent.putExtra("letterPaperId", mViewModel.getLetterPaperId())
        setResult(Activity.RESULT_CANCELED, intent)


        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        LetterTextConfigHelper.deleteTextPreviewTempPath()
        // Clears the result callback on the shared ScenePermissionManager, which send() used with
        // a lambda that refers to this activity.
        ScenePermissionManager.get().clearResultCall()
    }
}
