/*
 * Shared ViewModel base required by this module's activities and fragments, adding nothing to
 * LibBaseViewModel.
 */
package com.xh.module.taskrewardpar.base

import com.xh.response.libcommon.base.LibBaseViewModel

open class BaseViewModel : LibBaseViewModel()
