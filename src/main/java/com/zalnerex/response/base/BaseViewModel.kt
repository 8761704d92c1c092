/*
 * Common ViewModel base type bound by the base activity and dialog fragment.
 */
package com.zalnerex.response.base

import com.xh.response.libcommon.base.LibBaseViewModel

open class BaseViewModel : LibBaseViewModel()
