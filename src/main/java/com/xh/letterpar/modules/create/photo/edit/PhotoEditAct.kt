/*
 * Runs a screen where the user builds a letter from up to three photos. Each photo is taken with
 * the camera or picked from the gallery, and goes through a crop step before it joins the grid.
 * The adapter's list holds all the state: photo items plus at most one add item at the end, which
 * checkAdd inserts or removes after each change. Each change also updates the header buttons and
 * rewrites an auto-save cache, until a save, send or discard clears it. Results come back in
 * onActivityResult in this order: a gallery or camera path, then a crop, then addPhoto. Save and
 * send results from the view model finish the activity with the letter id.
 */
package com.xh.letterpar.modules.create.photo.edit

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.view.Gravity
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xh.letterpar.R
import com.xh.letterpar.Scene
import com.xh.letterpar.ScenePermissionManager
import com.xh.letterpar.base.BaseActivity
import com.xh.letterpar.ext.showSimpleAlert
import com.xh.letterpar.helper.LetterParReceiverHelper
import com.xh.letterpar.helper.LettersContentAutoSaveHelper
import com.xh.letterpar.modules.RouterManager
import com.xh.letterpar.modules.create.photo.PhotoIntentConstant
import com.xh.letterpar.modules.create.photo.preview.PhotoPreviewPageParam
import com.xh.letterpar.modules.create.photo.view.LetterPhotoHeaderView
import com.xh.response.libcommon.extension.dp2px
import com.xh.response.libcommon.extension.toast
import com.xh.response.libcommon.helper.TimeIntervalHelper
import com.xh.response.libcommon.http.upload.IUploadItem
import com.xh.response.libcommon.widget.MultiChoicePopWindow
import com.xh.xhcore.common.http.strategy.LogUtils
import com.xh.xhcore.common.util.XHFileUtil
import com.yalantis.ucrop.UCrop
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhihu.matisse.internal.utils.MediaStoreCompat
import java.io.File
import java.lang.ref.WeakReference

class PhotoEditAct : BaseActivity<PhotoEditViewModel>() {

    /**
     * Filled from the launching Intent by PhotoEditAct$$ARouter$$Autowired. When it is set,
     * initData hands it to the view model and shows its images.
     */
    @JvmField
    var pageParam: PhotoEditPageParam? = null

    /**
     * When true, initData restores photos from the auto-save cache. If the cache gives at least
     * one usable photo, that list replaces the one taken from pageParam.
     */
    @JvmField
    var useCache = false

    /**
     * Permission scene of the last camera or gallery request. startCrop uses it again, or the
     * album scene when it is null.
     */
    private var scene: Scene? = null
    /**
     * Guards autoSave. It stays false while initData fills the list, so the restore itself writes
     * no cache. deleteSave sets it false again, so nothing is cached after a save, send or
     * discard.
     */
    private var canAutoSave = false
    /**
     * Most photos allowed. checkAdd removes the add item once this many photos are present, and
     * lists from pageParam or the cache are cut to this size.
     */
    private val photoMax = 3
    /**
     * Kept from openCamera until the camera result arrives, because the result is read from its
     * currentPhotoPath.
     */
    private var mediaStoreCompat: MediaStoreCompat? = null
    /**
     * Throttles item and child clicks: a click is ignored whenever canDo() returns false.
     */
    private val timeIntervalHelper by lazy { TimeIntervalHelper() }

    companion object {
        const val GOTO_GALLERY_REQUEST_CODE = 10005
        const val GOTO_CAMERA_REQUEST_CODE = 10006
        const val PHOTO_PREVIEW_REQUEST_CODE = 10007
    }

    override fun getLayoutResId() = R.layout.letterpar_act_photo_edit

    override fun initView() {
        initHeader()
        initRcv()
        initData()
    }

    override fun registerLiveData() {
        super.registerLiveData()
        // On a finished save, clears the cache and finishes with RESULT_OK. The result carries the
        // save marker and the letter id the LiveData emits.
        mViewModel.saveState.observe(this, Observer {
            deleteSave()
            showToast("保存手书成功,可在“草稿箱”中查看")

            val intent = Intent()
            intent.putExtra("letterModel", PhotoIntentConstant.RESULT_EXT_LETTER_MODEL_SAVE)
            intent.putExtra("letterId", it)
            setResult(Activity.RESULT_OK, intent)
            finish()
        })
        // Same flow as a save, but the result carries the send marker.
        mViewModel.sendState.observe(this, Observer {
            deleteSave()
            showToast("发送成功")

            val intent = Intent()
            intent.putExtra("letterModel", PhotoIntentConstant.RESULT_EXT_LETTER_MODEL_SEND)
            intent.putExtra("letterId", it)
            setResult(Activity.RESULT_OK, intent)
            finish()
        })
    }

    private fun initHeader() {
        photoHeaderView.bindCall(object : LetterPhotoHeaderView.CallBack {
            override fun onBack() {
                onBackPressed()
            }

            // Preview, save and send all go through getPhotoWithCheck, so each needs at least one
            // photo.
            override fun onLook() {
                getPhotoWithCheck {
                    openPreviewPage(it)
                }
            }

            override fun onSave() {
                getPhotoWithCheck {
                    mViewModel.save(it)
                }
            }

            // The first lambda sends to the id it is given. The second opens the receiver picker
            // with the same upload items.
            override fun onSend() {
                getPhotoWithCheck { localPaths ->
                    mViewModel.withCheckReceiverId({
                        mViewModel.send(localPaths, it)
                    }, {
                        showChoiceReceiver(localPaths)
                    })
                }
            }

        })
    }

    /**
     * 10dp converted to pixels.
     */
    private val dividerHeight by lazy { dp2px(10f) }

    private val adapter by lazy { PhotoEditAdapter() }

    private val photoHeaderView: LetterPhotoHeaderView by lazy {
        findViewById(R.id.lphv)
    }

    private fun initRcv() {
        findViewById<RecyclerView>(R.id.rcv)?.let { rcv ->
            rcv.layoutManager = GridLayoutManager(rcv.context, 3)
            rcv.adapter = adapter
            // Each cell gets half the divider on the left and half on the right, so two
            // neighbouring cells end up one full divider apart. The full amount goes below each
            // cell.
            rcv.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    outRect.left = dividerHeight / 2
                    outRect.right = dividerHeight / 2
                    outRect.bottom = dividerHeight
                }
            })
        }
        // A click on the add item opens the source chooser, and a click on a photo opens the image
        // preview. Any other view type is ignored.
        adapter.setOnItemClickListener { adapter, view, position ->
            if (!timeIntervalHelper.canDo()) return@setOnItemClickListener
            // view type 1: photo item, 0: add item
            val data = when (adapter.getItemViewType(position)) {
                PhotoEditItem.ITEM_CONTENT -> {
                    (adapter.getItem(position) as? PhotoEditItemContent)
                }
                PhotoEditItem.ITEM_ADD -> {
                    onAddPhoto()
                    return@setOnItemClickListener
                }
                else -> {
                    return@setOnItemClickListener
                }
            }
            if (data == null) return@setOnItemClickListener
            onLookPhoto(data)
        }
        // Only the delete icon removes an item. The safe cast skips the add item.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (!timeIntervalHelper.canDo()) return@setOnItemChildClickListener
            if (view.id == R.id.iv_delete) {
                val data = adapter.getItem(position) as? PhotoEditItemContent ?: return@setOnItemChildClickListener
                removePhoto(position, data)
            }
        }
        // Each time the adapter invokes click, the auto-save cache is rewritten.
        adapter.click = {
            autoSave()
        }
    }

    /**
     * The order matters. The list is filled from pageParam, then from the cache, and checkAdd adds
     * the add item and sets the header. Only then is auto-save turned on.
     */
    private fun initData() {
        pageParam?.let {
            handlePageParam(it)
        }
        if (useCache) {
            LettersContentAutoSaveHelper
                    .getPhotoCache()
                    ?.getCanUsePhoto()
                    ?.take(photoMax)
                    ?.map { PhotoEditItemContent(it) }
                    ?.let {
                        if (it.isNotEmpty()) {
                            adapter.setList(it)
                        }
                    }
        }
        checkAdd()
        canAutoSave = true
        // After 500 ms, an empty list opens the camera or gallery chooser straight away.
        findViewById<RecyclerView>(R.id.rcv)?.postDelayed({
            if (getPhoto().isEmpty()) {
                onAddPhoto()
            }
        }, 500)
    }

    private fun handlePageParam(param: PhotoEditPageParam) {
        mViewModel.pageParam = param
        // Uses the same cap as the grid: for example, five incoming images show only the first
        // three. The view model gets the same cut list.
        val list = param.content?.imgList?.take(photoMax)
        mViewModel.imgList = list
        val data = list?.map { PhotoEditItemContent(it.img) }
        adapter.setList(data)
    }

    private fun showChoiceReceiver(localPaths: List<IUploadItem>) {
        // A null userId brings up a toast and leaves the picker open. Otherwise the picker is
        // dismissed and the send starts.
        LetterParReceiverHelper.choiceReceiver(mViewModel, WeakReference(supportFragmentManager)) { bean, fragment ->
            val userId = bean.userId
            if (userId == null) {
                "所选的用户Id为空".toast()
                return@choiceReceiver
            }
            fragment.dismiss()
            mViewModel.send(localPaths, userId)
        }
    }

    private fun onAddPhoto() {
        val items = listOf(
                MultiChoicePopWindow.Item("拍照"),
                MultiChoicePopWindow.Item("相册")
        )
        val window = MultiChoicePopWindow(this, items)
        // The chosen item's label picks camera or gallery, and the window closes before either
        // flow starts.
        window.callback = { item, position, isSelectable ->
            window.dismiss()
            when (item.name) {
                "拍照" -> openCamera()
                "相册" -> openGallery()
                else -> {
                }
            }
        }
        window.initView()
        window.showAtLocation(findViewById<View>(R.id.v_content), Gravity.BOTTOM, 0, 0)
    }

    /**
     * Header actions are enabled only while at least one photo is present.
     */
    private fun onContentChange(size: Int) {
        photoHeaderView.updateActionViewEnabled(size > 0)
        autoSave()
    }

    /**
     * Collects every photo path and finds the index of the clicked item by equality, so the
     * preview opens at that photo. If several items are equal, the last one's index is used.
     */
    private fun onLookPhoto(content: PhotoEditItemContent) {
        var index = 0
        val photoList = arrayListOf<String>()
        getPhoto().forEachIndexed { i, it ->
            if (it == content) {
                index = i
            }
            photoList.add(it.photo)
        }
        RouterManager.openImagePreview(photoList, index)
    }

    /**
     * checkAdd then brings back the add item whenever the count falls below the cap, for example
     * when one of three photos is removed.
     */
    private fun removePhoto(position: Int, content: PhotoEditItemContent) {
        adapter.removeAt(position)
        checkAdd()
    }

    /**
     * Inserts at the add item's index, so new photos stay ahead of it. With two photos the add
     * item sits at 2: the photo goes to 2, the add item moves to 3, and checkAdd removes it
     * because the count is now 3. With no add item present, coerceAtLeast(0) puts the photo first.
     */
    private fun addPhoto(content: PhotoEditItemContent) {
        val position = getAddIndex().coerceAtLeast(0)
        LogUtils.i("添加图片：${content.photo}")
        adapter.addData(position, content)
        checkAdd()
    }

    /**
     * Called after every list change. It keeps a single add item while the count is below photoMax
     * and none at the cap, and it refreshes the header and the cache.
     */
    private fun checkAdd() {
        val list = getPhoto()
        onContentChange(list.size)
        if (list.size < photoMax) {
            updateAddItem(true)
        } else {
            updateAddItem(false)
        }
    }

    /**
     * addData without an index appends, so the add item goes last. Removal takes the first add
     * item found.
     */
    private fun updateAddItem(add: Boolean) {
        val index = getAddIndex()
        if (add) {
            if (index == -1) {
                adapter.addData(PhotoEditItemAdd)
            }
        } else {
            if (index != -1) {
                adapter.removeAt(index)
            }
        }
    }

    /**
     * Returns -1 when there is no add item.
     */
    private fun getAddIndex() = adapter.data.indexOfFirst { it is PhotoEditItemAdd }

    private fun getPhoto() = adapter.data.filterIsInstance<PhotoEditItemContent>()

    /**
     * Defaults to the current photos. showSaveDialog passes the list it captured when back was
     * pressed. An empty list only shows a toast; otherwise block gets each item's uploadItem.
     */
    fun getPhotoWithCheck(photos: List<PhotoEditItemContent> = getPhoto(), block: (List<IUploadItem>) -> Unit) {
        if (photos.isEmpty()) {
            showToast("请添加图片")
        } else {
            block.invoke(photos.map { it.uploadItem })
        }
    }

    private fun openCamera() {
        scene = Scene.letterPhotoCamera
        // The capture starts from the lambda given to sendReq for the camera scene. The photo path
        // is read back from mediaStoreCompat in onActivityResult.
        ScenePermissionManager.get().sendReq(this, Scene.letterPhotoCamera, {
            mediaStoreCompat = MediaStoreCompat(this).also { mediaStoreCompat ->
                mediaStoreCompat.setCaptureStrategy(
                        CaptureStrategy(true, "com.zalnerex.response.FileProvider")
                )
                mediaStoreCompat.dispatchCaptureIntent(this, GOTO_CAMERA_REQUEST_CODE)
            }
        })
    }

    private fun openGallery() {
        scene = Scene.letterPhotoAlbum
        ScenePermissionManager.get().sendReq(this, Scene.letterPhotoAlbum, {
            // Picks one image at a time in a portrait-only picker. The result is read with
            // Matisse.obtainPathResult.
            Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .theme(R.style.Matisse_Zhihu_Custom)
                .countable(true)
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.87f)
                .originalEnable(true)
                .imageEngine(GlideEngine())
                .forResult(GOTO_GALLERY_REQUEST_CODE)
        })
    }

    /**
     * Only the first path is used. A null or blank path is dropped, and any other path goes to
     * cropping.
     */
    private fun onPhotoResult(requestCode: Int, photoList: List<String>) {
        val url = photoList.firstOrNull()
        if (url.isNullOrBlank()) {
            return
        }
        startCrop(url)
    }

    /**
     * Crop output goes to a new cacheDir file named after the current millisecond.
     */
    private fun createPhotoUri(): Uri = Uri.fromFile(File(cacheDir.path + File.separator + System.currentTimeMillis() + ".jpg"))

    private fun startCrop(photo: String) {
        // Asks again for the permission of the scene that produced the photo. If the source file
        // no longer exists, nothing happens. The output is JPEG, at most 2048 pixels per side.
        ScenePermissionManager.get().sendReq(this, scene ?: Scene.letterPhotoAlbum, {
            if (XHFileUtil.isFileExists(photo)) {
                val options = UCrop.Options().apply {
                    setCompressionFormat(Bitmap.CompressFormat.JPEG)
                    setToolbarColor(Color.WHITE)
                    setStatusBarColor(Color.WHITE)
                    setMaxBitmapSize(2048)
                }
                UCrop.of(Uri.fromFile(File(photo)), createPhotoUri())
                        .withOptions(options)
                        .withMaxResultSize(2048, 2048)
                        .start(this)
            }
        })
    }

    /**
     * The Uri comes from createPhotoUri, so its path is a local file path. The photo is added only
     * if that file exists.
     */
    private fun onCropResult(uri: Uri?) {
        val url = uri?.path
        if (url.isNullOrBlank()) {
            return
        }
        if (XHFileUtil.isFileExists(url)) {
            addPhoto(PhotoEditItemContent(url))
        }
    }

    private fun openPreviewPage(paths: List<IUploadItem>) {
        val list = paths.map { it.iLocalPath }
        // The preview gets local paths and the param's words, and the preview param's apply
        // receives pageParam. onActivityResult passes an OK result from it straight up.
        RouterManager.openLetterTakePhotoPreview(this,
                PhotoPreviewPageParam.of(list, pageParam?.content?.words).apply(pageParam),
                PHOTO_PREVIEW_REQUEST_CODE)
    }

    /**
     * With no photos, or when checkUpdate returns false, it clears the cache and leaves without
     * asking. Otherwise it offers to save.
     */
    private fun onBackCheck() {
        val photos = getPhoto()
        if (photos.isEmpty() || !mViewModel.checkUpdate(photos)) {
            deleteSave()
            finish()
            return
        }
        showSaveDialog(photos)
    }

    private fun showSaveDialog(photos: List<PhotoEditItemContent>) {
        // The dialog cannot be cancelled, so the user must choose. Discard clears the cache and
        // finishes. Save runs the normal save, and the saveState observer finishes the activity.
        supportFragmentManager.showSimpleAlert {
            title()
            disCancelable()
            title("是否保存手书")
            cancel("不保存") {
                it.dismissDialog()
                deleteSave()
                finish()
            }
            confirm("保存") {
                it.dismissDialog()
                getPhotoWithCheck(photos) {
                    mViewModel.save(it)
                }
            }
        }
    }

    private fun autoSave() {
        if (!canAutoSave) return
        // Stores pageParam with the current photo paths, so initData can restore them when
        // useCache is set.
        LettersContentAutoSaveHelper.savePhotoCache(
                LettersContentAutoSaveHelper.PhotoCacheBean(
                        pageParam,
                        getPhoto().map { it.photo }
                ))
    }

    private fun deleteSave() {
        // Auto-save is switched off before the cache is deleted, so later list changes cannot
        // write it back.
        canAutoSave = false
        LettersContentAutoSaveHelper.deleteCache()
    }

    override fun onBackPressed() {
        // The header's back button calls onBackPressed, so both go through the same
        // unsaved-changes check.
        onBackCheck()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            GOTO_GALLERY_REQUEST_CODE -> {
                // Gallery and camera results go on only with RESULT_OK. A cancel leaves the list
                // unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    val list = data?.let { Matisse.obtainPathResult(data) }
                    if (list.isNullOrEmpty()) {
                        return
                    }
                    onPhotoResult(GOTO_GALLERY_REQUEST_CODE, list)
                }
            }
            GOTO_CAMERA_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    val photo = mediaStoreCompat?.currentPhotoPath
                    if (photo != null) {
                        onPhotoResult(GOTO_CAMERA_REQUEST_CODE, arrayListOf(photo))
                    }
                }
            }
            UCrop.REQUEST_CROP -> {
                // Both the output and the error are read from data, so a missing Intent ends
                // handling.
                val data = data ?: return
                if (resultCode == Activity.RESULT_OK) {
                    val resultUri = UCrop.getOutput(data)
                    onCropResult(resultUri)
                } else {
                    UCrop.getError(data)?.printStackTrace()
                }
            }
            PHOTO_PREVIEW_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // An OK from the preview passes its result Intent unchanged to this screen's
                    // caller, then finishes.
                    setResult(resultCode, data)
                    finish()
                }
            }
            else -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Calls clearResultCall on the permission manager once this activity is destroyed.
        ScenePermissionManager.get().clearResultCall()
    }
}
