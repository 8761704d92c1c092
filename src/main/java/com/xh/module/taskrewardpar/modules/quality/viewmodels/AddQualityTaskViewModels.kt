/*
 * Declares a view model that adds nothing to BaseViewModel.
 */
package com.xh.module.taskrewardpar.modules.quality.viewmodels

import com.xh.module.taskrewardpar.base.BaseViewModel

class AddQualityTaskViewModels : BaseViewModel() {

}
