package com.xh.module.taskrewardpar.widget.ptc

/**
 * Told when a section mark of a question text is tapped (the question builders hold one for their
 * section spans).
 */
interface ICustomSubSpanClickListener
