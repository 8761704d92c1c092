/*
 * Declares a scan view model that adds no state or behaviour to BaseViewModel.
 */
package com.zalnerex.response.login.viewmodel

import com.zalnerex.response.base.BaseViewModel

class ScanViewModel : BaseViewModel() {
}
