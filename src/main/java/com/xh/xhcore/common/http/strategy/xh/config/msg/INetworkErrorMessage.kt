package com.xh.xhcore.common.http.strategy.xh.config.msg

/**
 * A request tag that is copied, as JSON, into the network error log when the request fails.
 */
interface INetworkErrorMessage
