/*
 * A view model with no members of its own beyond BaseViewModel.
 */
package com.zalnerex.response.control.viewmodel

import com.zalnerex.response.base.BaseViewModel

class UseDataViewModel : BaseViewModel(){

}
