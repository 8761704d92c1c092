/*
 * Lays out members as avatar views in a flex layout and recycles the views it removes. addMember
 * takes a pooled view from memberViews, or makes a new MemberImageView, then sets its member and
 * appends it. removeMember removes each child whose member has the given userId. Every child that
 * leaves the layout lands back in memberViews through onViewRemoved, so add and remove share that
 * pool.
 */
package com.zalnerex.response.business.chat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.google.android.flexbox.FlexboxLayout
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.business.session.bean.Member

class MemberFlexBoxLayout(context: Context, attrs: AttributeSet): FlexboxLayout(context, attrs) {

    val members: MutableList<Member> = mutableListOf()
    val memberViews = arrayListOf<MemberImageView>()

    init {
        AppMethodBeat.i(2579)
        AppMethodBeat.o(2579)
    }

    fun addMember(member: Member) {
        AppMethodBeat.i(2588)
        // The oldest pooled view is reused first; its old layout params stay in place until the
        // member setter resizes them.
        val view = if (memberViews.size > 0) {
            memberViews.removeFirst()
        } else {
            MemberImageView(context)
        }
        view.member = member
        addView(view)
        AppMethodBeat.o(2588)
    }

    fun removeMember(userId: Long) {
        AppMethodBeat.i(2596)
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            // Each child is cast to MemberImageView, so no other kind of view may be added to this
            // layout.
            if (child?.let { (it as MemberImageView).member?.userId == userId } == true) {
                removeViewAt(index)
            }
        }
        AppMethodBeat.o(2596)
    }

    // Removed views are kept so addMember can reuse them.
    override fun onViewRemoved(child: View?) {
        AppMethodBeat.i(2600)
        super.onViewRemoved(child)
        // This casts too, so any removal path, including removeAllViews, feeds the pool.
        child?.let { memberViews.add(it as MemberImageView) }
        AppMethodBeat.o(2600)
    }
}
