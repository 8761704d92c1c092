/*
 * Adds the one route of the "common" group, "/common/json", to the given map. It is a PROVIDER
 * route, so its destination is a service implementation rather than an activity, and it declares
 * no parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.xh.response.libcommon.service.JsonServiceImpl;

import java.util.Map;

public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/common/json", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/common/json", "common", null, -1, Integer.MIN_VALUE));
  }
}
