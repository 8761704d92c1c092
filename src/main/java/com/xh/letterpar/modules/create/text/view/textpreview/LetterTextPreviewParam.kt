/*
 * Pairs preview content with a paper; both properties are var, so either can be reassigned.
 */
package com.xh.letterpar.modules.create.text.view.textpreview

data class LetterTextPreviewParam(var content: LetterTextPreviewContent, var paper: LetterTextPreviewPaper)
