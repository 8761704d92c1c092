package com.zalnerex.response.business.control

import com.drakeet.multitype.MultiTypeAdapter

/**
 * Returns a fresh, empty MultiTypeAdapter each time it is invoked; no item types are registered
 * here.
 */
private object RecentAppAdapterProvider : () -> MultiTypeAdapter {
  override fun invoke(): MultiTypeAdapter = createAdapter()

  fun createAdapter(): MultiTypeAdapter {
    return MultiTypeAdapter()
  }
}
