/*
 * Builds the layout inputs for the letter text preview by combining paper info and a bitmap with
 * three padding rects into a LetterTextPreviewPaperAutoParam. initWithBar sets up the status bar
 * through ImmersionBar and writes the status bar and bottom navigation bar heights into the shared
 * contentPaddingRect. initContentPaddingRect replaces that rect instead. mackAutoParam reads
 * whichever rect is current, so call it after the init step for the insets to be included.
 */
package com.xh.letterpar.modules.create.text.view.textpreview.helper

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import com.gyf.immersionbar.ImmersionBar
import com.xh.letterpar.R
import com.xh.letterpar.http.res.LetterPaperInfoDto
import com.xh.letterpar.modules.create.text.view.textpreview.LetterTextPreviewPaperAutoParam
import com.xh.letterpar.modules.create.text.view.textpreview.PaddingRect
import com.xh.response.libcommon.extension.dp2px
import com.xh.xhcore.common.http.strategy.LogUtils

/**
 * 策略辅助类
 *
 */
class LetterTextPreviewHelper {

    /**
     * Starts at zero; initWithBar writes only top and bottom in place, so left and right keep
     * their initial or injected values.
     */
    private var contentPaddingRect: PaddingRect = PaddingRect(0,0,0,0)

    /**
     * Lazy, so dp2px first runs when mackAutoParam is called.
     */
    private val defUsePaddingRect by lazy { PaddingRect(dp2px(16),dp2px(32f),dp2px(16f),dp2px(16f)) }
    private val defProductPaddingRect by lazy { PaddingRect(0,dp2px(20f),0,0) }

    fun initWithBar(activity: FragmentActivity, transparentStatusBar: Boolean = true){
        val barConfig = ImmersionBar.with(activity)
        if (transparentStatusBar) {
            barConfig.transparentBar()
                .statusBarView(R.id.s_status)
                //状态栏深色字体
                .statusBarDarkFont(true)
        }
        barConfig.init()

        // Top padding becomes the status bar height only when content is drawn under a transparent
        // bar; otherwise top keeps its earlier value.
        if (transparentStatusBar){
            contentPaddingRect.top = ImmersionBar.getStatusBarHeight(activity)
            log("隐藏了状态栏，所以设置top=${contentPaddingRect.top}")
        }

        // A navigation bar on the side leaves bottom unchanged.
        if(ImmersionBar.hasNavigationBar(activity)&& ImmersionBar.isNavigationAtBottom(activity) ){
            contentPaddingRect.bottom = ImmersionBar.getNavigationBarHeight(activity)
        }
    }

    fun initContentPaddingRect(paddingRect: PaddingRect){
        // Keeps the caller's object, so a later initWithBar mutates that same instance.
        this.contentPaddingRect = paddingRect
    }

    fun mackAutoParam(letterPaperInfoDto: LetterPaperInfoDto,pic: Bitmap ): LetterTextPreviewPaperAutoParam {
        return LetterTextPreviewPaperAutoParam(letterPaperInfoDto, pic, contentPaddingRect,
            defUsePaddingRect, defProductPaddingRect)
    }




    companion object {
        private const val TAG = "LetterTextPreviewHelper"


        fun log(msg: String){
            LogUtils.i(TAG,msg)
        }
    }

}
