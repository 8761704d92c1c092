/*
 * Animates RecyclerView item removals and moves: animateRemove and animateMove only queue holders,
 * and runPendingAnimations then drains both queues, sliding each removed view up by its height and
 * easing each moved view's translationY back to zero over 500 ms. Each holder sits in a pending
 * list until it is started, then in a running list until its end listener takes it out and
 * dispatches the per-item finish. isRunning reports true while any of the four lists holds an
 * entry, so the end listener that empties the last one also dispatches animationsFinished. Adds
 * and changes are not animated.
 */
package com.zalnerex.response.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.tencent.matrix.trace.core.AppMethodBeat

class CustomRemoveAnimator : SimpleItemAnimator() {
    /**
     * Removals queued by animateRemove and not yet started; runPendingAnimations empties this
     * list.
     */
    var removeHolders: MutableList<RecyclerView.ViewHolder> = ArrayList()
        set(value) {
            AppMethodBeat.i(3744)
            field = value
            AppMethodBeat.o(3744)
        }
    /**
     * Holders whose slide-up animation has started and not yet ended; isRunning counts them.
     */
    var removeAnimators: MutableList<RecyclerView.ViewHolder> = ArrayList()
        set(value) {
            AppMethodBeat.i(3748)
            field = value
            AppMethodBeat.o(3748)
        }

    /**
     * Moves queued by animateMove, already offset to their old position, waiting for
     * runPendingAnimations.
     */
    var moveHolders: MutableList<RecyclerView.ViewHolder> = ArrayList()
        set(value) {
            AppMethodBeat.i(3752)
            field = value
            AppMethodBeat.o(3752)
        }
    /**
     * Holders whose translationY animation is in flight.
     */
    var moveAnimators: MutableList<RecyclerView.ViewHolder> = ArrayList()
        set(value) {
            AppMethodBeat.i(3755)
            field = value
            AppMethodBeat.o(3755)
        }

    init {
        AppMethodBeat.i(3739)
        AppMethodBeat.o(3739)
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        AppMethodBeat.i(3759)
        // Returning true asks RecyclerView to call runPendingAnimations later, which is where the
        // queued holder is started.
        removeHolders.add(holder)
        AppMethodBeat.o(3759)
        return true
    }

    override fun runPendingAnimations() {
        AppMethodBeat.i(3772)
        if (removeHolders.isNotEmpty()) {
            removeHolders.forEach {
                remove(it)
            }
            // Clearing after the loop leaves the holders only in removeAnimators, so isRunning
            // keeps counting them until their animations end.
            removeHolders.clear()
        }
        if (moveHolders.isNotEmpty()) {
            moveHolders.forEach {
                move(it)
            }
            moveHolders.clear()
        }
        AppMethodBeat.o(3772)
    }

    private fun remove(holder: RecyclerView.ViewHolder) {
        AppMethodBeat.i(3777)
        removeAnimators.add(holder)
        // For a 120 px tall item, y is 120 and the view slides from 0 to -120; a view animation
        // draws the offset without changing translationY.
        val y = holder.itemView.height * 1.0f
        // Slide the removed item up by its own height
        val translateAnimation = TranslateAnimation(0f, 0f, 0f, -y)
        translateAnimation.duration = 500L
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                AppMethodBeat.i(3907)
                dispatchRemoveStarting(holder)
                AppMethodBeat.o(3907)
            }

            override fun onAnimationEnd(animation: Animation?) {
                AppMethodBeat.i(3912)
                removeAnimators.remove(holder)
                dispatchRemoveFinished(holder)
                // This is false only once every list is empty, so only the last animation to end
                // dispatches animationsFinished.
                if (!isRunning) {
                    dispatchAnimationsFinished()
                }
                AppMethodBeat.o(3912)
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        holder.itemView.startAnimation(translateAnimation)
        AppMethodBeat.o(3777)
    }

    private fun move(holder: RecyclerView.ViewHolder) {
        AppMethodBeat.i(3783)
        moveAnimators.add(holder)
        val animator =
            ObjectAnimator.ofFloat(holder.itemView, "translationY", holder.itemView.translationY, 0f)
        animator.duration = 500
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                AppMethodBeat.i(3787)
                dispatchMoveStarting(holder)
                AppMethodBeat.o(3787)
            }

            override fun onAnimationEnd(animation: Animator) {
                AppMethodBeat.i(3790)
                dispatchMoveFinished(holder)
                moveAnimators.remove(holder)
                if (!isRunning) {
                    dispatchAnimationsFinished()
                }
                AppMethodBeat.o(3790)
            }
        })
        animator.start()
        AppMethodBeat.o(3783)
    }

    override fun endAnimation(item: RecyclerView.ViewHolder) {
        AppMethodBeat.i(3785)
        AppMethodBeat.o(3785)
    }

    override fun isRunning(): Boolean {
        AppMethodBeat.i(3788)
        val isRunning = removeHolders.isNotEmpty() || removeAnimators.isNotEmpty()
            || moveHolders.isNotEmpty() || moveAnimators.isNotEmpty()
        AppMethodBeat.o(3788)
        return isRunning
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        AppMethodBeat.i(3791)
        AppMethodBeat.o(3791)
        return false
    }

    override fun endAnimations() {
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        fromLeft: Int,
        fromTop: Int,
        toLeft: Int,
        toTop: Int
    ): Boolean {
        AppMethodBeat.i(3794)
        AppMethodBeat.o(3794)
        return false
    }

    override fun animateMove(
        holder: RecyclerView.ViewHolder,
        fromX: Int,
        fromY: Int,
        toX: Int,
        toY: Int
    ): Boolean {
        AppMethodBeat.i(3798)
        // Offsets the view back to where it was drawn: moving from fromY 300 to toY 200 sets
        // translationY to 100, which move then animates to 0. X changes are ignored.
        holder.itemView.translationY = (fromY - toY) * 1.0f
        moveHolders.add(holder)
        AppMethodBeat.o(3798)
        return true
    }
}
