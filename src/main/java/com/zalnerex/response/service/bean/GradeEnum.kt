/*
 * Extends BaseEnumBean with a mutable stage number that starts at 1.
 */
package com.zalnerex.response.service.bean

class GradeEnum : BaseEnumBean() {
    var stage = 1
}
