/*
 * Adds nothing to XhBasePresenter except fixing its view type to EmptyView.
 */
package com.zalnerex.response.base.empty

import com.xh.xhcore.common.base.XhBasePresenter

class EmptyPresenter : XhBasePresenter<EmptyView>() {
}
