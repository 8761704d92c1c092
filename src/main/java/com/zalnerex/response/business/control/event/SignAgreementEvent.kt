/*
 * Carries a child's identifier and an app package name as a supervision agreement signing event.
 */
package com.zalnerex.response.business.control.event

import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * 监管合同 签名事件
 */
class SignAgreementEvent (
   val studentId: Long, //孩子标识
   val packageName: String //应用
) {
   init {
      AppMethodBeat.i(1007)
      AppMethodBeat.o(1007)
   }
}
