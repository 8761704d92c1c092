/*
 * Registers JsonServiceImpl as a provider at /common/json in group common.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.xh.response.libcommon.service.JsonServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$libcommon implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key is the SerializationService interface name rather than the path, so a lookup by that
    // service type gets this implementation.
    providers.put("com.alibaba.android.arouter.facade.service.SerializationService", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/common/json", "common", null, -1, Integer.MIN_VALUE));
  }
}
