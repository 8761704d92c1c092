/*
 * Puts a single activity route into the given map: /usehistory/home, group usehistory, destination
 * UseHistoryActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zalnerex.response.usehistory.UseHistoryActivity;

import java.util.Map;

public class ARouter$$Group$$usehistory implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key repeats the route path, and a later put under the same key would replace this
    // entry.
    atlas.put("/usehistory/home", RouteMeta.build(RouteType.ACTIVITY, UseHistoryActivity.class, "/usehistory/home", "usehistory", null, -1, Integer.MIN_VALUE));
  }
}
