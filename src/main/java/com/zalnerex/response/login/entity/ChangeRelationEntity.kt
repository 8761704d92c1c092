/*
 * Mutable holder of a relation, its title and a student id.
 */
package com.zalnerex.response.login.entity

class ChangeRelationEntity {
    var relation: String? = null
    var relationTitle: String? = null
    var studentId: Long? = null

}
