/*
 * Subclass of BaseEnumBean that adds no members and only forwards the no-argument constructor.
 */
package com.zalnerex.response.service.bean

class StageEnum : BaseEnumBean{
    constructor() : super()
}
