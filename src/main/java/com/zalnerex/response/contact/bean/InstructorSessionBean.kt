/*
 * Provides a list of InstructorSessionBeanItem whose lookup, size and removal calls pass straight
 * to ArrayList. Each call is bracketed by AppMethodBeat entry and exit marks, and the result is
 * stored first so the exit mark runs before the return.
 */
package com.zalnerex.response.contact.bean

import com.tencent.matrix.trace.core.AppMethodBeat

class InstructorSessionBean:ArrayList<InstructorSessionBeanItem>(){
    /**
     * Matching uses InstructorSessionBeanItem.equals, so an item only matches when all nine fields
     * agree, not just the id.
     */
    override fun contains(element: InstructorSessionBeanItem): Boolean {
        AppMethodBeat.i(9811)
        var contains = super.contains(element)
        AppMethodBeat.o(9811)
        return contains
    }

    override val size: Int
        get() {
            AppMethodBeat.i(9826)
            var size = super.size
            AppMethodBeat.o(9826)
            return size
        }

    /**
     * Returns -1 when no equal element exists, and lastIndexOf behaves the same way.
     */
    override fun indexOf(element: InstructorSessionBeanItem): Int {
        AppMethodBeat.i(9818)
        var indexOf = super.indexOf(element)
        AppMethodBeat.o(9818)
        return indexOf
    }

    override fun lastIndexOf(element: InstructorSessionBeanItem): Int {
        AppMethodBeat.i(9822)
        var lastIndexOf = super.lastIndexOf(element)
        AppMethodBeat.o(9822)
        return lastIndexOf
    }

    override fun remove(element: InstructorSessionBeanItem): Boolean {
        AppMethodBeat.i(9807)
        var remove = super.remove(element)
        AppMethodBeat.o(9807)
        return remove
    }

    /**
     * An index outside 0 until size throws from ArrayList before AppMethodBeat.o runs.
     */
    override fun removeAt(index: Int): InstructorSessionBeanItem {
        AppMethodBeat.i(9815)
        var removeAt = super.removeAt(index)
        AppMethodBeat.o(9815)
        return removeAt
    }


}
