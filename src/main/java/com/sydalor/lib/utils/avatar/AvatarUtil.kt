/*
 * Chooses an avatar for a user or a group and applies it to an ImageView or another view.
 * setAvatarDrawable looks up the user's avatar string in UserCacheManager. A fixed id gets a
 * bundled image, strings starting with "http" load through Glide, and other strings fall through
 * family, friend and generated text-avatar handling. setGroupAvatar walks a view tree and fills
 * each image or text child with the next member's avatar. The view tag R.id.avatar_id records the
 * latest request, so a late Glide result can be dropped.
 */
package com.sydalor.lib.utils.avatar

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.LruCache
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget
import com.bumptech.glide.request.target.Target
import com.sydalor.lib.R
import com.sydalor.lib.bean.SelectIdentityEntity
import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.http.strategy.LogUtils
import com.zalnerex.provider.utils.CPVDAvatar

object AvatarUtil {
    @JvmStatic
    fun getAvatar(session: String?,memberName: String?): Drawable? {
        AppMethodBeat.i(51462)
        // Nulls become an empty name and session "0", so getAvatarDrawable always receives a
        // non-null id from this path.
        val nowMemberName = memberName ?: ""
        val nowSessionId = session ?: "0"
        val avatarDrawable = getAvatarDrawable(nowSessionId, nowMemberName)
        AppMethodBeat.o(51462)
        return avatarDrawable
    }

    fun getAvatarDrawable(sessionId: String?, memberName: String): Drawable? {
        AppMethodBeat.i(51467)
        if (sessionId == null) {
            AppMethodBeat.o(51467)
            return null
        }

        // sessionId is parsed as a decimal Long, and a negative value such as -5 is clamped to 0
        // before it reaches the drawable.
        var sid = sessionId.toLong()
        if (sid < 0) {
            sid = 0
        }
        val drawable =
            XyTextAvatarDrawable(
                memberName,
                sid
            )
        AppMethodBeat.o(51467)
        return drawable
    }
    /**
     * @param userId 用户Id
     */
    @JvmStatic
    fun setAvatarDrawable(
        userId: String?,
        realName: String?,
        view: View,
        isParentInstructSession: Boolean = false,//是否加载亲子课
        resId: Int = 0
    ) {
        AppMethodBeat.i(51481)
        // A null or empty id only logs an error and leaves the view unchanged.
        if (TextUtils.isEmpty(userId)) {
            LogUtils.e("userId is null,cannot get avatar!!!")
            AppMethodBeat.o(51481)
            return
        }
        // The id "-2" skips the cache and always shows ic_session_xy. An ImageView loads it
        // through Glide; any other view has it set directly as its background.
        if (userId == "-2") {//该会话使用固定头像
            if (view is ImageView) {
                Glide.with(view.context)
                    .load(R.drawable.ic_session_xy)
                    .placeholder(CPVDAvatar.getPlaceholderAvatar())
                    .error(CPVDAvatar.getErrorAvatar())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .dontAnimate()
                    .into(view)
            } else {
                setDrawable(
                    view,
                    view.context.resources.getDrawable(R.drawable.ic_session_xy)
                )
            }
            AppMethodBeat.o(51481)
            return
        }
        // The non-null assertion holds because the empty check above already returned. A user
        // missing from the cache yields null, which isLocalAvatar treats as local.
        val cacheAvatar = UserCacheManager.getAvatarById(userId!!)
        if (isLocalAvatar(cacheAvatar)) {//本地头像
            // On this branch the tag is the user id; on the network branch it is the URL.
            // onResourceReady compares the tag with the Glide model, so a local avatar set later
            // also causes any pending URL load to be discarded.
            view.setTag(R.id.avatar_id, userId)
            // The family prefix is tried first, then the FAMILY_FRIEND prefix. A generated text
            // avatar is applied only when both return false. Both helpers return true only for an
            // ImageView, so other views always get the text avatar.
            if (!familyAvatar(cacheAvatar, view) && !friendAvatar(
                    cacheAvatar,
                    view
                )
            ) {
                setDrawable(view, getAvatar(userId,realName))
                // The text avatar is immediately replaced by resId, so callers that set the flag
                // must pass a real drawable resource.
                if (isParentInstructSession) {
                    setDrawable(view, view.context.resources.getDrawable(resId))
                }
            }
        } else {//网络地址
            view.setTag(R.id.avatar_id, cacheAvatar)
            // The request caches source data on disk, shows no animation, and uses CPVDAvatar's
            // placeholder and error images.
            val avatarRq = Glide.with(view.context)
                .load(cacheAvatar)
                .placeholder(CPVDAvatar.getPlaceholderAvatar())
                .error(CPVDAvatar.getErrorAvatar())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .dontAnimate()
            if (view is ImageView) {
                avatarRq.listener(object :
                    RequestListener<String, GlideDrawable> {
                    override fun onException(
                        e: Exception?,
                        model: String?,
                        target: Target<GlideDrawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        AppMethodBeat.i(49146)
                        e?.printStackTrace()
                        AppMethodBeat.o(49146)
                        return false
                    }

                    override fun onResourceReady(
                        resource: GlideDrawable?,
                        model: String?,
                        target: Target<GlideDrawable>?,
                        isFromMemoryCache: Boolean,
                        isFirstResource: Boolean
                    ): Boolean {
                        AppMethodBeat.i(49151)
                        // A tag that no longer equals this URL means the view was reassigned after
                        // the request started. Returning true tells Glide the result is handled,
                        // so the stale image is not set.
                        if (target is GlideDrawableImageViewTarget) {
                            val targetTag = target.view.getTag(
                                R.id.avatar_id
                            )
                            if (targetTag != model) {
                                AppMethodBeat.o(49151)
                                return true
                            }
                        }
                        AppMethodBeat.o(49151)
                        return false
                    }
                })
                    .into(view)
            } else if (view is TextView) {
                // A TextView gets the generated text avatar as its background instead of the
                // network image. Other non-image views get nothing on this path.
                setDrawable(view, getAvatar(userId,realName))
            }
        }
        AppMethodBeat.o(51481)
    }


    /**
     * 是否是本地字母头像或者默认头像,非http开头为本地头像
     *
     * @param cacheAvatar 家庭群头像前缀family
     */
    private fun isLocalAvatar(cacheAvatar: String?): Boolean {
        // Null, empty and any string not starting with "http" count as local, including the family
        // and FAMILY_FRIEND prefixed values.
        AppMethodBeat.i(51488)
        if (TextUtils.isEmpty(cacheAvatar)) {
            AppMethodBeat.o(51488)
            return true
        } else if (cacheAvatar?.startsWith("http") == true) {
            AppMethodBeat.o(51488)
            return false
        }
        AppMethodBeat.o(51488)
        return true
    }

    private fun setDrawable(view: View, drawable: Drawable?) {
        AppMethodBeat.i(51491)
        if (view is ImageView) {
            view.setImageDrawable(drawable)
        } else {
            view.background = drawable
        }
        AppMethodBeat.o(51491)
    }

    private fun familyAvatar(cacheAvatar: String?, view: View): Boolean {
        AppMethodBeat.i(51499)
        cacheAvatar?.let {
            if (cacheAvatar.startsWith("family")) {
                // The string needs exactly one "-" so that the split yields two parts. "family-X"
                // passes with identify "X", while "family" or "family-a-b" fall through and return
                // false.
                val parts = cacheAvatar.split("-")
                if (parts.size == 2) {
                    val identify = parts[1]
                    for (e in SelectIdentityEntity.values()) {
                        // The first enum constant in declaration order whose identityName occurs
                        // in the suffix wins. If none matches, OTHER's image is used.
                        if (identify.contains(e.identityName)) {
                            if (view is ImageView) {
                                view.setImageResource(e.resId)
                                AppMethodBeat.o(51499)
                                return true
                            }
                        }
                    }
                    if (view is ImageView) {
                        view.setImageResource(SelectIdentityEntity.OTHER.resId)
                        AppMethodBeat.o(51499)
                        return true
                    }
                }
            }
        }
        AppMethodBeat.o(51499)
        return false
    }

    private fun friendAvatar(cacheAvatar: String?, view: View): Boolean {
        AppMethodBeat.i(51502)
        cacheAvatar?.let {
            // The prefix check is case-sensitive, so it never overlaps with the lowercase family
            // prefix.
            if (cacheAvatar.startsWith("FAMILY_FRIEND")) {
                if (view is ImageView) {
                    view.setImageResource(R.mipmap.head_default)
                    AppMethodBeat.o(51502)
                    return true
                }
            }
        }
        AppMethodBeat.o(51502)
        return false
    }

    /**
     * 设置群头像
     *
     * @param clAvatar        用于容纳群头像viewgroup
     * @param contactIdNameMap 群成员的ID和名字
     */
    @JvmStatic
    fun setGroupAvatar(clAvatar: ViewGroup, contactIdNameMap: SparseArray<String>?) {
        AppMethodBeat.i(51505)
        if (contactIdNameMap == null) {
            AppMethodBeat.o(51505)
            return
        }
        // SparseArray index order is ascending key order, so member slots are filled by increasing
        // id.
        val contactIds = ArrayList<Int>()
        for (i in 0 until contactIdNameMap.size()) {
            contactIds.add(contactIdNameMap.keyAt(i))
        }
        initGroupHeadPortrait(clAvatar, contactIdNameMap, contactIds)
        AppMethodBeat.o(51505)
    }

    private fun initGroupHeadPortrait(
        clAvatar: ViewGroup,
        contactIdNameMap: SparseArray<String>,
        contactIdList: java.util.ArrayList<Int>) {
        AppMethodBeat.i(51512)
        // Walks the tree depth-first, left to right. Each ImageView or TextView takes the head of
        // contactIdList, and nested ViewGroups recurse with the same list. For example, three
        // members and four slots show three avatars and leave the fourth INVISIBLE.
        var i = 0
        val childCount = clAvatar.childCount
        while (i < childCount) {
            val child = clAvatar.getChildAt(i)
            if (child is ImageView || child is TextView) {
                child.visibility = if (contactIdList.size > 0) View.VISIBLE else View.INVISIBLE
                if (contactIdList.size > 0) {
                    setAvatarDrawable(
                        contactIdList[0].toString(),
                        contactIdNameMap[contactIdList[0]],
                        child,
                        false
                    )
                    // Removing the head advances the shared list across recursive calls; without
                    // it, every slot would show the first member.
                    contactIdList.removeAt(0)
                }
            } else if (child is ViewGroup) {
                initGroupHeadPortrait(child, contactIdNameMap, contactIdList)
            }
            i++
        }
        AppMethodBeat.o(51512)
    }

    private val cache = LruCache<String, String>(100)
}
