/*
 * Adds the route /usagehistory/home, in group usagehistory, to the map it is given, leading to
 * UsageHistoryActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zalnerex.response.usagehistory.UsageHistoryActivity;

import java.util.Map;

public class ARouter$$Group$$usagehistory implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key and the path argument must match, since lookups by path read this map under its key.
    atlas.put("/usagehistory/home", RouteMeta.build(RouteType.ACTIVITY, UsageHistoryActivity.class, "/usagehistory/home", "usagehistory", null, -1, Integer.MIN_VALUE));
  }
}
