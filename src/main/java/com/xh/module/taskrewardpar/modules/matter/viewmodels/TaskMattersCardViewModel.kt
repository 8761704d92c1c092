/*
 * Declares a view model that adds no members beyond BaseViewModel.
 */
package com.xh.module.taskrewardpar.modules.matter.viewmodels

import com.xh.module.taskrewardpar.base.BaseViewModel

class TaskMattersCardViewModel : BaseViewModel()
