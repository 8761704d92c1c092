/*
 * Success callback that takes the parent's rewarding star count from the user star response and
 * publishes it as the view model's star number.
 */
package com.xh.module.taskrewardpar.modules.matter.viewmodels

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.module.taskrewardpar.modules.matter.bean.UserStarResponse

internal class GetUserStarAction(private val viewModel: TaskMattersViewModel) : suspend (UserStarResponse) -> Unit {
    override suspend fun invoke(it: UserStarResponse) {
        AppMethodBeat.i(86279)
        viewModel.userStarNum.value = it.parentStar.rewardingStars
        AppMethodBeat.o(86279)
    }
}
