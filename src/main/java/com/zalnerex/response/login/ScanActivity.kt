/*
 * Scans a single QR or barcode and returns its text to the caller as the "result" extra with
 * RESULT_OK. onCreate moves the title below the status bar, asks for camera permission and starts
 * a one-shot decode. openCapture creates the CaptureManager once permission is granted, whether
 * through the mediator callback, the AfterPermissionGranted hook or a return with request code
 * 20002. The lifecycle overrides forward pause, resume and destroy to that manager whenever it
 * exists.
 */
package com.zalnerex.response.login

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.log.OLog
import com.zalnerex.response.login.viewmodel.ScanViewModel
import com.zalnerex.response.permission.PermissionMediator

import pub.devrel.easypermissions.AfterPermissionGranted

class ScanActivity : BaseVmActivity<ScanViewModel>() {
    override fun getLayoutResId(): Int {
        return R.layout.activity_scan
    }

    override fun statusBarColor(): Int {
        return ContextCompat.getColor(this, R.color.color_1A000000)
    }

    /**
     * Stays null until camera permission leads to openCapture, so every lifecycle call on it is
     * null-safe.
     */
    var captureManager: CaptureManager? = null
    override fun initView() {
        // Clears the scanner's default status text so no prompt shows over the preview.
        findViewById<DecoratedBarcodeView>(R.id.qr_scanner_view)?.statusView?.text = ""
        findViewById<ImageView>(R.id.iv_back)?.setOnClickListener {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The root no longer reserves space for system bars, so the title is pushed down by
        // statusBarHeight by hand.
        mRootView?.fitsSystemWindows = false
        val view = findViewById<RelativeLayout>(R.id.rl_title)
        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = statusBarHeight
        view.layoutParams = layoutParams
        // Request code 20002 must match the AfterPermissionGranted value and the check in
        // onActivityResult, so every grant path reaches openCapture.
        PermissionMediator.ensurePermissions(
            this,
            Manifest.permission.CAMERA, CameraPermissionArray,
            "扫码绑定", 20002
        ) {
            openCapture()
        }
        // Decoding is set up right away, whether or not permission has been granted yet.
        startDecode()
    }

    fun startDecode() {
        findViewById<DecoratedBarcodeView>(R.id.qr_scanner_view)?.decodeSingle(object :
            BarcodeCallback {
            // decodeSingle delivers one result only. A null result is returned as an empty string,
            // and the activity finishes right after.
            override fun barcodeResult(result: BarcodeResult?) {
                OLog.d("xhhyj", result?.text ?: "")
                val intent = Intent()
                intent.putExtra("result", result?.text ?: "")
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

            override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {

            }

        })
    }

    @AfterPermissionGranted(20002)
    fun openCapture() {
        // The null check keeps repeated grant callbacks from creating a second manager.
        if (captureManager == null) {
            captureManager = CaptureManager(this, findViewById(R.id.qr_scanner_view))
            captureManager?.initializeFromIntent(intent, null)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with code 20002 retries, for example after returning from a permission
        // screen.
        if (resultCode == RESULT_OK && requestCode == 20002) {
            openCapture()
        }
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
        super.onDestroy()
        captureManager?.onDestroy()
    }

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, ScanActivity::class.java))
        }
    }
}
