package com.xh.xhcore.common.http.strategy.xh.config

/**
 * A request tag: whether a failure of this request may be written to the network error log (which
 * LogService uploads). Requests without the tag may.
 */
class AllowUploadNetworkError(val allowUpload: Boolean)
