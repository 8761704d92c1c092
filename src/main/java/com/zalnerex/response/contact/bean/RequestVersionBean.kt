package com.zalnerex.response.contact.bean

/**
 * The stored data version of one contacts table, for a request that asks for what changed since.
 */
class RequestVersionBean {
    var version: Long = -1
}
