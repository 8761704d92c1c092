/*
 * Shows a contact screen whose center image opens a popup menu on long press, placed at the bottom
 * center of the main layout. Choosing action 1 asks for storage write and read permission and then
 * has the view model save the image. Three paths lead to that same save call: the grant callback
 * passed to PermissionMediator, onActivityResult for request code 10003, and save(), which carries
 * the AfterPermissionGranted annotation for that code. Request code 10003 ties these paths
 * together, so it must stay the same in all three places.
 */
package com.zalnerex.response.contactus

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.business.chat.widget.ImageOpWindow
import com.zalnerex.response.contactus.viewmodel.ContactUsViewModel
import com.zalnerex.response.permission.PermissionMediator
import pub.devrel.easypermissions.AfterPermissionGranted

class ContactUsActivity : BaseVmActivity<ContactUsViewModel>() {
    init {
        AppMethodBeat.i(10202)
        AppMethodBeat.o(10202)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_contact_us
    }

    override fun initView() {
        AppMethodBeat.i(10210)
        // The activity is captured here because inside the anonymous listener object below, this
        // refers to the listener rather than the activity.
        val activity = this
        findViewById<ImageView>(R.id.iv_center).setOnLongClickListener {
            AppMethodBeat.i(10237)
            ImageOpWindow(activity, object : ImageOpWindow.ActionListener {
                override fun onClick(action: Int) {
                    AppMethodBeat.i(10127)
                    // action 1 saves the image to the gallery
                    if (action == 1){
                        PermissionMediator.ensurePermissions(activity,Manifest.permission.WRITE_EXTERNAL_STORAGE, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),"保存到相册",10003
                        ) {
                            AppMethodBeat.i(10122)
                            AppMethodBeat.i(10118)
                            mViewModel?.save(findViewById(R.id.iv_center))
                            AppMethodBeat.o(10118)
                            AppMethodBeat.o(10122)
                        }
                    }
                    AppMethodBeat.o(10127)
                }
            }).showAtLocation(findViewById<ConstraintLayout>(R.id.cl_main),Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,0,0)
            AppMethodBeat.o(10237)
            // Returning true marks the long press as consumed.
            true
        }
        AppMethodBeat.o(10210)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AppMethodBeat.i(10217)
        super.onActivityResult(requestCode, resultCode, data)
        // The save runs only when both the result is OK and the request code is 10003; any other
        // result is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 10003){
            mViewModel?.save(findViewById(R.id.iv_center))
        }
        AppMethodBeat.o(10217)
    }

    @AfterPermissionGranted(10003)
    fun save(){
        AppMethodBeat.i(10221)
        mViewModel?.save(findViewById(R.id.iv_center))
        AppMethodBeat.o(10221)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }
}
