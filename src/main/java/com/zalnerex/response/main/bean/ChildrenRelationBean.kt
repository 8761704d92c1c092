package com.zalnerex.response.main.bean

import java.io.Serializable

/**
 * A member of a child's family: associationType 2 is the admin; headerRes is the picture of the
 * relation title.
 */
class ChildrenRelationBean : Serializable {
    var id: Long? = null
    var name: String? = null
    var mobile: String? = null
    var relationTitle: String? = null
    var associationType: Int = 0
    var headerRes: Int? = null
    var isSelect: Boolean = false
}
