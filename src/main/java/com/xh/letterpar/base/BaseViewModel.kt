/*
 * Module view model root; all behavior is inherited from LibBaseViewModel.
 */
package com.xh.letterpar.base

import com.xh.response.libcommon.base.LibBaseViewModel

open class BaseViewModel : LibBaseViewModel()
