/*
 * Empty view model that extends BaseViewModel and declares no members of its own.
 */
package com.zalnerex.response.service.viewmodel

import com.zalnerex.response.base.BaseViewModel

class StudyPlanDetailViewModel : BaseViewModel() {
}
