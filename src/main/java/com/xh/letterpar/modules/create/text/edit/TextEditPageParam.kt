/*
 * Bundles nullable ids and serialized word text for the text edit page; every field defaults to
 * null.
 */
package com.xh.letterpar.modules.create.text.edit

data class TextEditPageParam(
    var wordUrl: String? = null,

    var letterId : String? = null,

    var highestId: String? = null,

    var letterPaperId : String? = null,

    var parentId : String? = null,

    var receiverId: Long? = null
)
