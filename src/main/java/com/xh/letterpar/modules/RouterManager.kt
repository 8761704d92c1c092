/*
 * Routes the letter edit and preview pages through ARouter so screens do not build routes
 * themselves. Each page opener returns at once for a null activity, builds a postcard for a fixed
 * route path, puts the page parameter under "pageParam", and then navigates. If a request code is
 * given, navigation uses the overload that takes it so the page can return a result; otherwise it
 * uses plain navigation. Image preview navigates without a caller activity, and letter detail
 * posts an event instead of routing.
 */
package com.xh.letterpar.modules

import android.app.Activity

import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.xh.letterpar.modules.create.photo.edit.PhotoEditPageParam
import com.xh.letterpar.modules.create.photo.preview.PhotoPreviewPageParam
import com.xh.letterpar.modules.create.text.edit.TextEditPageParam
import com.xh.letterpar.modules.create.text.preview.TextPreviewPageParam
import com.xh.letterpar.modules.letters.bean.FamilyLetterBean
import com.xh.response.libcommon.event.OpenLetterDetail
import com.xh.response.libcommon.utils.EventBusUtil

import java.util.ArrayList

/**分离arouter引用
 */
object RouterManager {

    //打开拍照编辑页面
    fun openLetterTakePhoto(
            activity: FragmentActivity?,
            pageParam: PhotoEditPageParam? = null,
            requestCode: Int? = null,
            useCache: Boolean = false
    ) {
        // A null activity ends the call silently, so no page opens and no error is raised.
        if (activity == null)
            return
        val postcard = ARouter.getInstance()
                .build("/letterPar/letter/photo/edit")
        // The parameter is attached only when it is non-null, so the target page gets no
        // "pageParam" extra when it is left out.
        pageParam?.run {
            postcard.withObject("pageParam", this)
        }
        // Always attached, so the target always sees this flag, which is false by default.
        postcard.withBoolean("useCache", useCache)
        // With a request code, the page is started for a result that comes back to this activity;
        // without one, nothing is returned.
        if (requestCode != null) {
            postcard.navigation(activity, requestCode)
        } else {
            postcard.navigation(activity)
        }
    }

    //打开拍照预览页面
    fun openLetterTakePhotoPreview(
            activity: Activity?,
            pageParam: PhotoPreviewPageParam,
            requestCode: Int? = null
    ) {
        if (activity == null)
            return
        // The page parameter here is non-null, so it is always attached.
        val postcard = ARouter.getInstance()
                .build("/letterPar/letter/photo/preview")
                .withObject("pageParam", pageParam)
        if (requestCode != null) {
            postcard.navigation(activity, requestCode)
        } else {
            postcard.navigation(activity)
        }
    }


    //打开文字编辑页面
    fun openLetterTextEdit(
            activity: Activity?,
            pageParam: TextEditPageParam? = null,
            requestCode: Int? = null,
            useCache: Boolean = false
    ) {
        if (activity == null)
            return

        val postcard = ARouter.getInstance()
                .build("/letterPar/letter/text/edit")
        pageParam?.run {
            postcard.withObject("pageParam", this)
        }
        postcard.withBoolean("useCache", useCache)
        // Same result rule as the photo edit opener: a code means the caller can get a result
        // back.
        if (requestCode != null) {
            postcard.navigation(activity, requestCode)
        } else {
            postcard.navigation(activity)
        }
    }

    //打开文字预览页面
    fun openLetterTextPreview(
            activity: Activity?,
            pageParam: TextPreviewPageParam,
            requestCode: Int? = null
    ) {
        if (activity == null)
            return
        val postcard = ARouter.getInstance()
                .build("/letterPar/letter/text/preview")
                .withObject("pageParam", pageParam)
        if (requestCode != null) {
            postcard.navigation(activity, requestCode)
        } else {
            postcard.navigation(activity)
        }
    }

    //打开图片预览页面
    fun openImagePreview(
            imageList: ArrayList<String>,
            curIndex: Int = 0
    ) {
        // No activity is passed, so the caller cannot receive a result from this page.
        ARouter.getInstance().build("/Chat/imagePreview")
                .withObject("imageList", imageList)
                .withInt("imageCurIndex", curIndex)
                .navigation()
    }

    fun openLetterDetail(
            bean: FamilyLetterBean,
            openAction: () -> Unit
    ) {
        // A letter with no id stops here, so neither the event nor openAction runs.
        val letterId = bean.letterId ?: return
        // The event is posted before openAction runs, so subscribers get the id before the
        // caller's own action.
        EventBusUtil.send(OpenLetterDetail(letterId))
        openAction()
    }

}
