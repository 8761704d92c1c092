/*
 * Returns a new, empty MultiTypeAdapter on every invoke, with no item types registered here.
 */
package com.zalnerex.response.business.control

import com.drakeet.multitype.MultiTypeAdapter

private object EventAdapterProvider : () -> MultiTypeAdapter {
  override fun invoke(): MultiTypeAdapter = createAdapter()

  fun createAdapter(): MultiTypeAdapter {
    return MultiTypeAdapter()
  }
}
