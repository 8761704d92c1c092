/*
 * Declares a view model with no members beyond BaseViewModel.
 */
package com.zalnerex.response.main.viewmodel

import com.zalnerex.response.base.BaseViewModel

class EditSelfViewModel : BaseViewModel()
