/*
 * Shows the photos carried in the page parameter as a vertical list and lets the user save them as
 * a draft or send them. initView sets up the header, then the list, then the data; initData closes
 * the screen when the parameter or its images are missing, otherwise it hands the parameter to the
 * view model and fills the adapter. Save and send both take the upload items of the current rows.
 * When the view model reports a saved or sent letter id, the screen returns RESULT_OK with a mode
 * and that id, then finishes.
 */
package com.xh.letterpar.modules.create.photo.preview

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xh.letterpar.R
import com.xh.letterpar.base.BaseActivity
import com.xh.letterpar.helper.LetterParReceiverHelper
import com.xh.letterpar.modules.create.photo.PhotoIntentConstant
import com.xh.letterpar.modules.create.photo.view.LetterPhotoHeaderView
import com.xh.response.libcommon.extension.dp2px
import com.xh.response.libcommon.extension.gone
import com.xh.response.libcommon.extension.toast
import com.xh.response.libcommon.http.upload.IUploadItem
import java.lang.ref.WeakReference

/**
 * 图片预览
 */
class PhotoPreviewAct : BaseActivity<PhotoPreviewViewModel>() {

    /**
     * Public field so the injector can assign it directly; it stays null if injection fails, and
     * initData then closes the screen.
     */
    @JvmField
    var pageParam: PhotoPreviewPageParam? = null

    /**
     * 8dp converted to pixels once, on first use, and reused for every row.
     */
    private val dividerHeight by lazy {
        with(8f) { dp2px() }
    }

    private val adapter by lazy {
        PhotoPreviewAdapter()
    }

    private val photoHeaderView by lazy {
        findViewById<LetterPhotoHeaderView>(R.id.lphv)
    }

    override fun getLayoutResId(): Int {
        return R.layout.letterpar_act_photo_preview
    }

    /**
     * initData runs last because it enables the header buttons and fills the adapter that initRcv
     * has already attached.
     */
    override fun initView() {
        initHeader()
        initRcv()
        initData()
    }

    override fun registerLiveData() {
        super.registerLiveData()

        // The emitted value is the saved letter id; the caller reads it from "letterId" together
        // with the save mode.
        mViewModel.saveState.observe(this) {
            showToast("保存手书成功,可在“草稿箱”中查看")

            // 将结果返回给上一个界面
            Intent().apply {
                putExtra("letterModel", PhotoIntentConstant.RESULT_EXT_LETTER_MODEL_SAVE)
                putExtra("letterId", it)
            }.also {
                setResult(Activity.RESULT_OK, it)
            }

            finish()
        }

        // Same hand-back as saving, but marked with the send mode so the caller can tell the two
        // apart.
        mViewModel.sendState.observe(this) {
            showToast("发送成功")

            // 将结果返回给上一个界面
            Intent().apply {
                putExtra("letterModel", PhotoIntentConstant.RESULT_EXT_LETTER_MODEL_SEND)
                putExtra("letterId", it)
            }.also {
                setResult(Activity.RESULT_OK, it)
            }

            finish()
        }
    }

    private fun initHeader() {
        with(photoHeaderView) {
            // The look button is hidden, and onLook below only defers to the interface's default.
            tvNavLook.gone()
            showBackIcon()

            bindCall(object : LetterPhotoHeaderView.CallBack {
                override fun onLook() {
                    super.onLook()
                }

                override fun onBack() {
                    finish()
                }

                override fun onSave() {
                    // Receives the upload items of every row, in list order.
                    getPhotoWithCheck {
                        mViewModel.save(it)
                    }
                }

                override fun onSend() {
                    getPhotoWithCheck { localPaths ->
                        // 已知接收者时直接发送，否则先选择接收者(见[showChoiceReceiver])
                        mViewModel.withCheckReceiverId({
                            mViewModel.send(localPaths, it)
                        }, {
                            showChoiceReceiver(localPaths)
                        })
                    }
                }

            })
        }
    }

    private fun initRcv() {
        findViewById<RecyclerView>(R.id.rcv)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@PhotoPreviewAct.adapter

            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Only the bottom offset is set, so every item, the last one included, gets
                    // the gap below it.
                    outRect.bottom = dividerHeight
                }
            })
        }
    }

    private fun initData() {
        // Copied to a local so the null check smart-casts for the rest of the method.
        val param = pageParam
        if (param == null) {
            "缺少必要参数".toast()
            finish()
            return
        }

        // A null imgList gives a null list, which the check below rejects along with an empty one;
        // three images give three rows.
        val list = param.content.imgList?.map {
            PhotoPreviewItemContent(it.img)
        }

        if (list.isNullOrEmpty()) {
            "缺少图片".toast()
            finish()
            return
        }

        // Set before any button can be pressed, since save and send read it from the view model.
        mViewModel.pageParam = param
        adapter.setList(list)

        // 可预览，即可点按钮
        photoHeaderView.updateActionViewEnabled(true)
    }

    private fun showChoiceReceiver(photoList: List<IUploadItem>) {
        // The callback gets the chosen user and the dialog fragment.
        LetterParReceiverHelper.choiceReceiver(mViewModel, WeakReference(supportFragmentManager)) { bean, fragment ->
            val receiverId: Long = bean.userId ?: run {
                "所选的用户Id为空".toast()
                // A null user id only shows a toast and leaves the dialog open, so another user
                // can be picked.
                return@choiceReceiver
            }

            // 选中接收者后关闭弹窗并发送
            fragment.dismiss()
            mViewModel.send(photoList, receiverId)
        }
    }

    /**
     * Reads adapter.data when a button is pressed, so the result follows the list at that moment
     * and is empty if no rows exist.
     */
    fun getPhotoWithCheck(block: (List<IUploadItem>) -> Unit) {
        val photoList = adapter.data.map { item ->
            item.uploadItem
        }

        block.invoke(photoList)
    }

}
