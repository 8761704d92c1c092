/*
 * Declares a view model that adds no state or methods to BaseViewModel.
 */
package com.zalnerex.response.control.viewmodel

import com.zalnerex.response.base.BaseViewModel

class ChartViewModel :BaseViewModel(){


}
