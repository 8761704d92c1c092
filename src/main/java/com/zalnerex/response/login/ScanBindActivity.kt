/*
 * Runs a QR-code binding screen: the scanner view decodes one code at a time, and each decoded
 * text, or each image picked from the gallery, goes to ScanBindViewModel for handling. The view
 * model answers through the photoResult and resultData LiveData. A successful photoResult value is
 * passed on to handleResult, and a bind result opens BindResultActivity or shows a toast. After
 * either bind outcome, the activity posts itself as a Runnable with a one-second delay, and run()
 * arms the next single decode. Camera and storage permissions gate the CaptureManager and the
 * gallery picker.
 */
package com.zalnerex.response.login

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CaptureManager
import com.xh.xhcore.common.base.XhBaseApplication
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.log.OLog
import com.zalnerex.response.login.viewmodel.ScanBindViewModel
import com.zalnerex.response.permission.PermissionMediator
import com.zalnerex.response.util.RouteManager
import com.zalnerex.response.util.onClick
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine

import kotlinx.android.synthetic.main.activity_scan_bind.*

import pub.devrel.easypermissions.AfterPermissionGranted

class ScanBindActivity : BaseVmActivity<ScanBindViewModel>(), Runnable {

    /**
     * Stays null until openCapture runs after camera permission is granted; the lifecycle forwards
     * use safe calls, so they do nothing before then.
     */
    var captureManager: CaptureManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout draws under the status bar, so the title bar is pushed down by a top margin
        // equal to the status bar height.
        mRootView?.fitsSystemWindows = false
        val statueHeight = statusBarHeight
        val layoutParams = rl_title.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = statueHeight
        rl_title.layoutParams = layoutParams

        // Request code 20002 is shared by this lambda, the @AfterPermissionGranted method and
        // onActivityResult, so openCapture can be reached more than once.
        PermissionMediator.ensurePermissions(
            this, Manifest.permission.CAMERA, CameraPermissionArray, "扫码绑定",
            20002
        ) {
            openCapture()
        }

        // Starts decoding whether or not camera permission is held yet; decodeSingle delivers only
        // one result, so later scans depend on run().
        startDecode()
        this.initEvent()
        this.initObserve()
    }

    private fun initObserve() {
        mViewModel.photoResult.observe(this) {
            parseState(it, {
                // The success value from photo recognition takes the same path as a code read by
                // the camera.
                mViewModel.handleResult(it)
            }, { error ->
                showToastShort(error.errorMsg)
            })
        }

        mViewModel.resultData.observe(this) {
            parseState(it, {
                //延迟加载
                XhBaseApplication.mMainHandler.postDelayed(this, 1000)
                BindResultActivity.launch(this, it)
            }, { error ->
                showToastShort(error.errorMsg)
                //延迟加载
                XhBaseApplication.mMainHandler.postDelayed(this, 1000)
            })
        }
    }

    private fun initEvent() {
        iv_back.onClick {
            finish()
        }
        ll_pick.onClick {
            PermissionMediator.ensurePermissions(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE, AlbumPermissionArray, "扫码绑定",
                20003
            ) {
                openGallery()
            }
        }
        tv_bind_how.onClick {
            startActivity(Intent(this, AboutBindActivity::class.java))
        }
        tv_account_bind.onClick {
            RouteManager.gotoBindStuInfo(this, false)
        }
    }

    @AfterPermissionGranted(20002)
    fun openCapture() {
        // The null check keeps initializeFromIntent to a single call, even when the permission
        // callback, the annotation and onActivityResult all reach this method.
        if (captureManager == null) {
            captureManager = CaptureManager(this, qr_scanner_view)
            captureManager?.initializeFromIntent(intent, null)
        }
    }

    @AfterPermissionGranted(20003)
    fun openGallery() {
        Matisse.from(this@ScanBindActivity)
            .choose(MimeType.ofImage(), false)
            .theme(R.style.Matisse_Zhihu_Custom)
            .countable(true)
            .maxSelectable(9)
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .thumbnailScale(0.87f)
            .originalEnable(true)
            .imageEngine(GlideEngine())
            .forResult(10005)
    }

    override fun initView() {
        qr_scanner_view?.statusView?.text = ""
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_scan_bind
    }

    override fun onPause() {
        super.onPause()
        captureManager?.onPause()
    }

    override fun onResume() {
        super.onResume()
        captureManager?.onResume()
    }

    override fun onDestroy() {
        // Drops any pending delayed re-arm, so run() cannot call decodeSingle after the activity
        // is destroyed.
        XhBaseApplication.mMainHandler.removeCallbacks(this)
        super.onDestroy()
        captureManager?.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The scanner view gets the key event first; default handling runs only if the view does
        // not consume it.
        return qr_scanner_view.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        captureManager?.onSaveInstanceState(outState)
    }

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, ScanBindActivity::class.java))
        }
    }

    /**
     * Called by the main handler one second after a bind result, success or error, to scan again.
     */
    override fun run() {
        startDecode()
    }

    fun startDecode() {
        qr_scanner_view?.decodeSingle(object : BarcodeCallback {
            override fun barcodeResult(result: BarcodeResult?) {
                OLog.d("scanner_dev", result?.text ?: "")
                // A null result or null text is passed on as an empty string rather than skipped.
                mViewModel.handleResult(result?.text ?: "")
            }

            override fun possibleResultPoints(resultPoints: List<ResultPoint>?) {}
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                //相册
                10005 -> {
                    // A null path list, or an empty one, leaves nothing to recognise, so nothing
                    // happens and scanning is not re-armed here.
                    val paths = Matisse.obtainPathResult(data)
                    paths?.let { list ->
                        val path = list.firstOrNull()
                        path?.let {
                            mViewModel.discernPhotoQrCode(it)
                        }
                    }
                }

                // Safe to repeat, because openCapture builds the manager only once.
                20002 -> {
                    openCapture()
                }
                else -> {}
            }
        }
    }

    override fun statusBarColor(): Int {
        return ContextCompat.getColor(this, R.color.color_1A000000)
    }
}
