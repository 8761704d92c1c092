/*
 * Text-entry screen for a letter's heading (rise), body and signature (inscribe). initView runs in
 * a fixed order: the page parameter is bound to the view model, the fields are filled from the
 * view model's bean or the auto-save cache, the click listeners are attached, and then the
 * debounced auto-save collector starts. Every edit emits into autoSaveFlow, which writes the
 * current fields to LettersContentAutoSaveHelper while canAutoSave is true. Preview checks the
 * field lengths, builds a JSON preview parameter and opens the preview for a result. Back either
 * offers a save through the view model or discards the cache and closes.
 */
package com.xh.letterpar.modules.create.text.edit

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.viewModelScope

import com.gyf.immersionbar.ImmersionBar
import com.xh.letterpar.R
import com.xh.letterpar.base.BaseActivity
import com.xh.letterpar.bean.LetterWordUrlTextBean
import com.xh.letterpar.ext.showSimpleAlert
import com.xh.letterpar.helper.LettersContentAutoSaveHelper
import com.xh.letterpar.modules.RouterManager
import com.xh.letterpar.modules.create.text.TextIntentConstant
import com.xh.letterpar.modules.create.text.helper.LetterTextDataHelper
import com.xh.letterpar.modules.create.text.preview.TextPreviewPageParam
import com.xh.response.libcommon.extension.shakeClickNoMsg
import com.xh.response.libcommon.extension.toast
import com.xh.response.libcommon.filter.LengthFilter
import com.xh.response.libcommon.utils.SoftInputUtil

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 文字辑入页面
 */
class LetterTextEditAct : BaseActivity<LetterTextEditViewModel>() {

    /**
     * Filled by the ARouter injector from the "pageParam" extra. When it is null, initData binds
     * nothing.
     */
    @JvmField
    var pageParam: TextEditPageParam? = null

    /**
     * 使用缓存内容
     */
    @JvmField
    var useCache = false

    /**
     * Each pair is (minimum, maximum) characters. The maximum caps the input filter, and
     * checkInputRang applies both on preview. A minimum of 1 means the field must not be empty.
     */
    private val riseLengthRange = Pair(1, 12)
    private val contentLengthRange = Pair(2, 5000)
    private val inscribeLengthRange = Pair(1, 12)

    /**
     * 正文连续换行最大数量
     */
    private val contentLineFeedMax = 3

    override fun getLayoutResId(): Int {
        return R.layout.letterpar_act_text_edit
    }

    override fun initStatusBar() {
        ImmersionBar.with(this).transparentStatusBar().navigationBarEnable(false)
            .statusBarView(R.id.s_status)
            .statusBarDarkFont(true)
            .keyboardEnable(true)
            .init()
    }

    /**
     * initData must bind the param before initTextView reads the view model's bean. The collector
     * starts last, so the afterTextChanged emissions fired by setText find no subscriber and are
     * dropped, because replay is 0.
     */
    override fun initView() {
        initData()
        initTextView()
        initListener()
        initAutoSave()
    }

    private fun initData() {
        pageParam?.let {
            mViewModel.bindParam(it)
        }
    }

    private fun initTextView() {

        // The bean's values are the defaults, with null turned into an empty string.
        val letterWordUrlTextBean = mViewModel.letterWordUrlTextBean

        var rise: String? = letterWordUrlTextBean.rise ?: ""
        var content: String? = letterWordUrlTextBean.content ?: ""
        var inscribe: String? = letterWordUrlTextBean.inscribe ?: ""

        // A cached entry replaces all three fields and the letter paper id, even where a cached
        // field is null.
        if (useCache) {
            LettersContentAutoSaveHelper.getTextCache()?.let {
                rise = it.rise
                content = it.content
                inscribe = it.inscribe

                mViewModel.changeLetterPaperId(it.letterPaperId)
            }
        }

        findViewById<EditText>(R.id.tv_rise)?.let {
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun afterTextChanged(p0: Editable?) {
                    sendAutoSave()
                }

            })
            // Because the filters are set only after setText, cached or bound text longer than the
            // cap is not cut here. It is caught later by checkInputRang.
            it.setText(rise)

            // Moves the cursor to the end, and runCatching swallows any exception from
            // setSelection.
            runCatching {
                it.setSelection(it.text.length)
            }

            it.filters = arrayOf(LengthFilter(riseLengthRange.second, {
                ("抬头不能超过" + it + "个字").toast()
            }))
        }
        findViewById<EditText>(R.id.tv_content)?.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun afterTextChanged(p0: Editable?) {
                    // Also runs on the setText below, so the counter shows the starting length.
                    updateHeadTip()
                    sendAutoSave()
                }

            })
            setText(content)

            // The first filter caps the body at 5000 characters. The second limits runs of
            // consecutive "\n" to contentLineFeedMax and shows a toast when the limit is hit.
            filters = arrayOf(
                LengthFilter(contentLengthRange.second, {
                    ("正文不能超过" + it + "个字").toast()
                }),
                LimitSymbolFilter.of(
                    LimitSymbolFilter.LimitSymbolSuccessiveCount(
                        "\n",
                        contentLineFeedMax,
                        true
                    ) { _, _, _ ->
                        ("正文不能连续换行" + contentLineFeedMax + "次").toast()
                    }
                )
            )

        }

        findViewById<EditText>(R.id.tv_inscribe)?.let {
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun afterTextChanged(p0: Editable?) {
                    sendAutoSave()
                }

            })
            it.setText(inscribe)

            runCatching {
                it.setSelection(it.text.length)
            }
            it.filters = arrayOf(LengthFilter(inscribeLengthRange.second, {
                ("署名不能超过" + it + "个字").toast()
            }))
        }

        // Set only after the fields are filled, so autoSave stays a no-op until now.
        canAutoSave = true
    }

    private fun initListener() {
        // Hides the keyboard and then takes the same save-or-discard path as the back key.
        findViewById<TextView>(R.id.tvNavCancel)?.shakeClickNoMsg {
            SoftInputUtil.hideKeyBoard(this)
            onBackPressed()
        }
        findViewById<ImageView>(R.id.iv_nav_preview)?.shakeClickNoMsg {
            goNext()
        }
    }

    override fun registerLiveData() {
        super.registerLiveData()

        // Fires after a successful save. The cache is deleted first, which also stops auto-save,
        // and the emitted letter id is returned with RESULT_OK.
        mViewModel.saveState.observe(this) {
            deleteSave()

            showToast("保存成功")

            setResult(RESULT_OK, Intent().apply {
                putExtra("letterModel", TextIntentConstant.RESULT_EXT_LETTER_MODEL_SAVE)
                putExtra("letterId", it)
            })

            finish()
        }
    }

    /**
     * Counts the raw text, newlines included, not the text after contentToCommit; for example
     * "ab\n\n" shows 4/5000.
     */
    private fun updateHeadTip() {
        var contentLength = 0
        findViewById<EditText>(R.id.tv_content)?.let {
            contentLength = it.text?.length ?: 0
        }
        findViewById<TextView>(R.id.tv_head_tip)?.text =
            "${contentLength}/${contentLengthRange.second} 字"
    }

    companion object {
        /**
         * 文字抬头
         */
        const val INPUT_TYPE_RISE = 1

        /**
         * 文字内容
         */
        const val INPUT_TYPE_CONTENT = 2

        /**
         * 文字署名
         */
        const val INPUT_TYPE_INSCRIBE = 3

        /**
         * 请求码，跳转预览
         */
        const val TEXT_PREVIEW_REQUEST_CODE = 10007
    }


    /**
     * 进入下一步
     */
    private fun goNext() {
        // Runs only when all three checks pass. The auto-save event is sent first so the cache
        // holds the latest input.
        checkAndBuildPreviewParam {
            sendAutoSave()

            RouterManager.openLetterTextPreview(this, it, TEXT_PREVIEW_REQUEST_CODE)
        }
    }

    /**
     * 实例化输入参数
     */
    private fun buildBeanWithInput(): LetterWordUrlTextBean {
        // Heading and signature are taken as typed, while the body goes through contentToCommit,
        // so the length checks apply to the processed body.
        val bean = LetterWordUrlTextBean()
        //抬头：最多12字
        bean.rise = findViewById<EditText>(R.id.tv_rise)?.text?.toString()
        //正文：最多5000
        bean.content = LetterTextDataHelper.contentToCommit(
            findViewById<EditText>(R.id.tv_content)?.text?.toString(),
            contentLineFeedMax
        )
        //署名：最多12字
        bean.inscribe = findViewById<EditText>(R.id.tv_inscribe)?.text?.toString()
        return bean
    }

    /**
     * 校验并构建预览参数
     */
    private fun checkAndBuildPreviewParam(block: (TextPreviewPageParam) -> Unit) {
        val bean = buildBeanWithInput()

        // Checks run in the order heading, body, signature. Only the first failure is shown as a
        // toast, and the method returns without building anything.
        checkInputRang(
            INPUT_TYPE_RISE,
            "抬头",
            bean.rise,
            riseLengthRange
        )?.let {
            it.toast()
            return
        }
        checkInputRang(
            INPUT_TYPE_CONTENT,
            "正文内容",
            bean.content,
            contentLengthRange
        )?.let {
            it.toast()
            return
        }
        checkInputRang(
            INPUT_TYPE_INSCRIBE,
            "署名",
            bean.inscribe,
            inscribeLengthRange
        )?.let {
            it.toast()
            return
        }

        // Called on the bean before it is serialized into the preview parameter.
        mViewModel.buildInscribeTime(bean)

        val param = TextPreviewPageParam().apply {

            wordUrl = bean.toJson()

        }

        // The same parameter is also bound to the view model before the preview opens.
        mViewModel.bindPageParam(param)

        block(param)
    }

    /**
     * 校验范围
     */
    private fun checkInputRang(
        inputType: Int,
        preName: String,
        inputText: String?,
        range: Pair<Int, Int>
    ): String? {
        // Null counts as length 0. For example, body "a" with range (2, 5000) gives "正文内容不能小于2个字",
        // and an empty heading with range (1, 12) gives "抬头不能为空".
        val inputTextLength = inputText?.length ?: 0
        when {
            inputTextLength < range.first -> {
                return if (range.first == 1) {
                    preName + "不能为空"
                } else {
                    preName + "不能小于" + range.first + "个字"
                }
            }
            inputTextLength > range.second -> {
                return preName + "不能超出" + range.second + "个字"
            }
            else -> {
                return null
            }
        }
    }

    /**
     * 检测是否输入了内容
     */
    private fun checkHaveInput(): LetterWordUrlTextBean? {

        // Returns the bean as soon as any field is non-empty, and null when all three are null or
        // empty.
        val bean = buildBeanWithInput()
        if (!bean.rise.isNullOrEmpty()) {
            return bean
        }
        if (!bean.content.isNullOrEmpty()) {
            return bean
        }
        if (!bean.inscribe.isNullOrEmpty()) {
            return bean
        }

        return null
    }

    /**
     * 返回检测
     */
    private fun onBackCheck() {
        val bean = checkHaveInput()
        // The dialog appears only when there is input and checkUpdate accepts it. Otherwise the
        // cache is removed and the screen closes without setting a result here.
        if (bean != null && mViewModel.checkUpdate(bean)) {
            showSaveDialog(bean)
        } else {
            deleteSave()
            finish()
        }
    }

    private fun showSaveDialog(textBean: LetterWordUrlTextBean) {
        // The dialog cannot be cancelled. "不保存" discards the cache and closes. "保存" hands the bean
        // to the view model, and the screen then closes through the saveState observer.
        supportFragmentManager.showSimpleAlert {
            title()
            disCancelable()
            title("是否保存手书")
            cancel("不保存") {
                deleteSave()
                finish()
            }
            confirm("保存") {
                it.dismissDialog()
                mViewModel.save(textBean)
            }
        }
    }

    override fun onBackPressed() {
        onBackCheck()
    }

    /**
     * 自动保存事件
     */
    private val autoSaveFlow = MutableSharedFlow<Long>(
        replay = 0,
        extraBufferCapacity = Int.MAX_VALUE
    )

    /**
     * 是否可以保存
     */
    private var canAutoSave = false

    /**
     * Launched in viewModelScope, so onDestroy cancels it explicitly.
     */
    private var autoSaveJob: Job? = null

    /**
     * 开启自动保存
     */
    private fun initAutoSave() {
        // debounce(200) lets only the last emission of a burst through; three keystrokes 100 ms
        // apart give one save, 200 ms after the third. The timestamp value is not used. An
        // exception from autoSave ends this collector, and later edits are not saved.
        autoSaveJob = mViewModel.viewModelScope.launch {
            autoSaveFlow.debounce(200)
                .onEach {
                    autoSave()
                }
                .catch {
                    // 忽略自动保存中的异常
                }
                .collect()
        }
    }

    /**
     * 发送自动保存事件
     */
    private fun sendAutoSave() {
        runCatching {
            // The unbounded extra buffer lets tryEmit succeed even while the collector is busy.
            // Its result and any exception are ignored.
            autoSaveFlow.tryEmit(System.currentTimeMillis())
        }
    }

    /**
     * 将当前输入写入缓存
     */
    private fun autoSave() {
        // Skips the save before the fields are filled and after deleteSave.
        if (!canAutoSave) {
            return
        }

        // Stores the page param and the current letter paper id with the text, so a later useCache
        // launch can restore the paper as well.
        val bean = LettersContentAutoSaveHelper.TextCacheBean(
            pageParam = pageParam,
            rise = findViewById<EditText>(R.id.tv_rise)?.text?.toString(),
            content = LetterTextDataHelper.contentToCommit(
                findViewById<EditText>(R.id.tv_content)?.text?.toString(), contentLineFeedMax
            ),
            inscribe = findViewById<EditText>(R.id.tv_inscribe)?.text?.toString(),
            letterPaperId = mViewModel.getLetterPaperId()
        )

        LettersContentAutoSaveHelper.saveTextCache(bean)
    }


    /**
     * 删除保存
     */
    private fun deleteSave() {
        // The flag is cleared before deleting, so a debounced save still pending cannot write the
        // cache back.
        canAutoSave = false

        LettersContentAutoSaveHelper.deleteCache()
    }

    override fun onDestroy() {
        autoSaveJob?.cancel()
        autoSaveJob = null
        super.onDestroy()
    }

    /**
     * A RESULT_OK from preview is passed up unchanged and this screen closes. Any other result
     * only updates the letter paper id from the returned "letterPaperId" extra, which is null when
     * no data came back.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            TEXT_PREVIEW_REQUEST_CODE -> {
                if (resultCode == RESULT_OK) {
                    setResult(resultCode, data)
                    finish()
                } else {
                    mViewModel.changeLetterPaperId(data?.getStringExtra("letterPaperId"))
                }
            }
        }
    }
}
