/*
 * Shows a chat session's avatar in either a single ImageView or a ViewGroup that holds group
 * avatars. Both views are hidden first; the first matching case of the when, tested in order,
 * makes one visible and either chooses an image for Glide or lets AvatarUtil draw directly. Only
 * cases that set asset reach the Glide load, which uses the shared placeholder and error avatars.
 */
package com.zalnerex.response.util

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.sydalor.lib.utils.avatar.AvatarUtil
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.provider.utils.CPVDAvatar
import com.zalnerex.response.R
import com.zalnerex.response.db.bean.Session

object SessionAvatarUtil {
    /**
     * 设置会话页面的头像
     */
    fun setAvatarUtil(
        session: Session,
        img: ImageView?,
        groupView: ViewGroup?,
        context: Context
    ) {
        AppMethodBeat.i(7315)
        groupView?.visibility = View.INVISIBLE
        img?.visibility = View.INVISIBLE
        var asset: Any? = null
        // Order settles overlaps: a session of type "SERVICE" gets the service avatar even if it
        // is an instructor session, and one with groupMenuType "TMP" and type "SEND_ASSIST" gets
        // the group avatar.
        when {
            session.sessionType == "SERVICE" -> {
                img?.visibility = View.VISIBLE
                // A null or empty profile falls back to the bundled service icon; otherwise the
                // profile string goes to Glide as is.
                asset = if (session.profile.isNullOrEmpty()) {
                    R.drawable.ic_session_service_avatar
                } else {
                    session.profile
                }
            }
            session.isInstructorSession -> {
                img?.visibility = View.VISIBLE
                asset = R.drawable.head_xyzdls
            }
            TextUtils.equals(session.groupMenuType, "TMP") ||
                    TextUtils.equals(session.groupMenuType, "NOTICE") -> {
                groupView?.visibility = View.VISIBLE
                // groupView must be non-null in this case; asset stays null, so the Glide load
                // below is skipped.
                AvatarUtil.setGroupAvatar(groupView!!, session.contactIdNameMap)
            }
            TextUtils.equals(session.sessionType, "SEND_ASSIST") -> { //创建群发助手会话，设置群发助手头像
                img?.visibility = View.VISIBLE
                asset = R.drawable.qunfazhushou
            }
            TextUtils.equals(session.groupMenuType, "INSTRUCTOR_STU") -> {
                img?.visibility = View.VISIBLE
                asset = R.drawable.head_xyzd_xs
            }
            TextUtils.equals(session.groupMenuType, "INSTRUCTOR_PAR") -> {
                img?.visibility = View.VISIBLE
                asset = R.drawable.head_xyzd_jz
            }
            else -> {
                img?.visibility = View.VISIBLE
                AvatarUtil.setAvatarDrawable(session.id, session.name, img!!)
            }
        }
        // img must be non-null whenever asset was set, since the !! throws otherwise.
        if (asset != null) {
            Glide.with(context)
                .load(asset)
                .placeholder(CPVDAvatar.placeholderAvatar)
                .error(CPVDAvatar.errorAvatar)
                .into(img!!)
        }
        AppMethodBeat.o(7315)
    }

}
