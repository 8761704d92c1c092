/*
 * An empty view model that adds nothing to what BaseViewModel provides.
 */
package com.zalnerex.response.welcome.viewmodel

import com.zalnerex.response.base.BaseViewModel

class GuidePageFraViewModel : BaseViewModel() {
}
