package com.zalnerex.response.login.entity

/**
 * What a child's binding QR code resolves to: the child.
 */
class ScanQrResultBean {
    var content: ChildrenInfoEntity? = null
}
