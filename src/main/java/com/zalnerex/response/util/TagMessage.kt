/*
 * Wraps a tag string as an INetworkErrorMessage.
 */
package com.zalnerex.response.util

import com.xh.xhcore.common.http.strategy.xh.config.msg.INetworkErrorMessage

class TagMessage(val tag: String) :INetworkErrorMessage
