/*
 * Fills a horizontal row with one inflated thumbnail layout per image entry, each loaded by Glide
 * with a top crop and a default image as both placeholder and error image. setLetterImages drops
 * all previous children first, so calling it again with a new list replaces the row instead of
 * appending, and a null or empty list hides the row.
 */
package com.xh.letterpar.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.xh.letterpar.R
import com.xh.letterpar.bean.LetterImageListBean
import com.xh.letterpar.glide.CropTransformation
import com.xh.response.libcommon.extension.dp2px
import com.xh.response.libcommon.extension.gone
import com.xh.response.libcommon.extension.inflate
import com.xh.response.libcommon.extension.visible
import com.xh.xhcore.common.util.XHScreenUtil

/**
 * Desc : 家信列表图片容器
 */
class FamilyLetterListImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Created once on first use and shared by every item's request.
     */
    private val glideTopCrop by lazy { CropTransformation.top(context) }
    private val margin by lazy { dp2px(32) }
    private val imgMargin by lazy { dp2px(10) }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun setLetterImages(imgList: List<LetterImageListBean>?) {
        removeAllViews()
        if (imgList.isNullOrEmpty()) {
            gone()
            return;
        }
        visible()
        val size = imgList.size
        // Width leaves room for the outer margin and two gaps so three items fill the screen; e.g.
        // screen 1080, margin 96, imgMargin 30 gives (1080 - 96 - 60) / 3 = 308.
        val width = (XHScreenUtil.getScreenWidth() - margin - imgMargin * 2) / 3
        imgList.forEachIndexed { index, item ->
            val imgLayout =
                inflate(R.layout.letterpar_list_image_layout)

            val layoutParams = LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutParams.gravity = Gravity.CENTER_VERTICAL
            // Only items before the last get a right gap, so a single image has none and three
            // images use exactly the two gaps counted in width.
            if (size > 1 && index != size - 1) {
                layoutParams.rightMargin = imgMargin
            }
            imgLayout.layoutParams = layoutParams

            val view: ImageView = imgLayout.findViewById(R.id.ivLetterImage)

            val url = item.img
            // Any exception thrown while building or starting the request is swallowed, and the
            // item layout is still added below.
            runCatching {
                Glide.with(context).load(url)
                    .error(R.mipmap.letterpar_ic_letter_list_def)
                    .placeholder(R.mipmap.letterpar_ic_letter_list_def)
                    .transform(glideTopCrop)
                    .listener(object : RequestListener<Any, GlideDrawable> {
                        override fun onException(
                            e: Exception?,
                            model: Any?,
                            target: Target<GlideDrawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false leaves Glide to show the error image.
                            return false;
                        }

                        override fun onResourceReady(
                            resource: GlideDrawable?,
                            model: Any?,
                            target: Target<GlideDrawable>?,
                            isFromMemoryCache: Boolean,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Clears the placeholder; returning false then lets Glide set the
                            // loaded drawable on the view.
                            view.setImageResource(0)
                            return false;
                        }

                    })
                    .into(view)
            }
            addView(imgLayout)
        }
    }

}
