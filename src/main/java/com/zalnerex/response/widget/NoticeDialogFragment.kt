/*
 * A dialog fragment whose content is a NoticeView. Its button closes the dialog and opens the
 * notification settings for the background voice channel. Call initParams with a context before
 * showing the dialog. With a null context it only returns itself, without a view or settings.
 */
package com.zalnerex.response.widget

import android.app.NotificationManager
import android.content.Context
import android.widget.Button
import com.zalnerex.agora.widgets.VoiceChannelEnum
import com.zalnerex.response.R
import com.zalnerex.response.util.NotifyUtil

class NoticeDialogFragment : EasyDialogFragment() {

    var noticeView: NoticeView? = null

    fun initParams(context: Context?): NoticeDialogFragment {
        context?.let {
            noticeView = NoticeView(it)
            noticeView?.findViewById<Button>(R.id.bt_notice)?.setOnClickListener {
                // The dialog is dismissed before the settings screen is opened. The context used
                // is the one passed to initParams.
                dismiss()
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                NotifyUtil.openNotificationChannel(
                    context,
                    notificationManager,
                    VoiceChannelEnum.VOICE_BACK_GROUND.channelId
                )
            }
            setCustomView(noticeView!!)
            // The positive and negative texts are emptied and the dialog is set to non-cancelable.
            setButtonPositiveText("")
            setButtonNegativeText("")
            setCancelable(false)
        }
        return this
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

}
