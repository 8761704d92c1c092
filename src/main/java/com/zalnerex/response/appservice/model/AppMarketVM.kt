/*
 * Declares a view model that adds nothing to BaseViewModel, so all of its behaviour is inherited.
 */
package com.zalnerex.response.appservice.model

import com.zalnerex.response.base.BaseViewModel

class AppMarketVM : BaseViewModel() {
}
