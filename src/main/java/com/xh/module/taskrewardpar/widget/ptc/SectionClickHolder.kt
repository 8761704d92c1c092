package com.xh.module.taskrewardpar.widget.ptc

/**
 * State of one section mark of a question text: where it sits, its status, its colour and whether
 * a tap may change it.
 */
class SectionClickHolder {
    var sectionIndex: Int = 0
    var sectionStatus: Int = 0
    var color: Int = 0
    var isCanChange: Boolean = true
}
