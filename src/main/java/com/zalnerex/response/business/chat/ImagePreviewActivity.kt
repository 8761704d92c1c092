/*
 * Shows a swipeable full-screen preview of images and lets the user save the one on screen.
 * initView first lets the router fill imageList and imageCurIndex. If that list has entries, each
 * URL becomes an item and the passed index is used. Otherwise a serialized item list and a current
 * item are read from the intent, and the index is found by matching them. A save request from the
 * adapter stores the item and asks for storage permission, and save then hands the item to the
 * view model.
 */
package com.zalnerex.response.business.chat

import android.Manifest
import com.alibaba.android.arouter.launcher.ARouter
import com.xh.view.base.ext.transformList
import com.zalnerex.agora.showToastShort
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.business.chat.adapter.ViewPagerAdapter
import com.zalnerex.response.business.chat.adapter.ViewPagerAdapter.ImageItem
import com.zalnerex.response.business.chat.viewmodel.ImagePreviewViewModel
import com.zalnerex.response.log.OLog
import com.zalnerex.response.permission.PermissionMediator
import kotlinx.android.synthetic.main.activity_image_preview.*
import pub.devrel.easypermissions.AfterPermissionGranted

class ImagePreviewActivity : BaseVmActivity<ImagePreviewViewModel>() {
    private var items: MutableList<ImageItem> = mutableListOf()
    lateinit var adapter: ViewPagerAdapter

    @JvmField
    var imageList: MutableList<String>? = null
    @JvmField
    var imageCurIndex = 0

    companion object {
        const val IMAGES = "images"
        const val CURRENT_ITEM = "item"
        const val SDCARD_PERMISSION_CODE = 10003
    }

    var currentImageItem: ImageItem? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_image_preview
    }

    override fun statusBarColor(): Int {
        return 0xFF000000.toInt()
    }

    override fun initView() {
        // Must run before imageList is read, because it fills imageList and imageCurIndex from the
        // intent.
        ARouter.getInstance().inject(this)
        var currentIndex = -1
        if (!imageList.isNullOrEmpty()) {
            items = imageList!!.transformList { ImageItem(0, 0, it, "") }
            currentIndex = imageCurIndex
        } else {
            items = intent.getSerializableExtra(IMAGES) as? MutableList<ImageItem> ?: mutableListOf()
            if (intent.getSerializableExtra(CURRENT_ITEM) == null) {
                showToastShort("item参数异常")
                OLog.d("xhhyj", "item为空")
                finish()
                return
            }
            val item = intent.getSerializableExtra(CURRENT_ITEM) as ImageItem
            // The index is -1 when no item matches both the URL and the msgToken.
            currentIndex = items.indexOfFirst { item.url == it.url && item.msgToken == it.msgToken }
        }

        // Either source can end up empty, and then the activity closes before any adapter is
        // built.
        if (items.isEmpty()) {
            showToastShort("参数异常")
            finish()
            return
        }
        adapter = ViewPagerAdapter(this, items, object : ViewPagerAdapter.OnItemSelected {
            override fun onClick() {
                finish()
            }

            override fun save(imageItem: ImageItem) {
                // Stored in a field because save, the permission callback, takes no argument and
                // reads this item.
                currentImageItem = imageItem
                PermissionMediator.ensurePermissions(
                        this@ImagePreviewActivity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                        "图片预览", SDCARD_PERMISSION_CODE
                ) { save() }
            }
        })
        viewPager.adapter = adapter
        viewPager.currentItem = currentIndex
    }

    /**
     * Runs again after permission is granted for SDCARD_PERMISSION_CODE, and does nothing if no
     * item has been chosen.
     */
    @AfterPermissionGranted(SDCARD_PERMISSION_CODE)
    fun save() {
        currentImageItem?.let {
            mViewModel.saveImage(it)
        }
    }
}
