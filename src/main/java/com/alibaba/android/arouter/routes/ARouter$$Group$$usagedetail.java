/*
 * Registers one activity route into the map ARouter passes in: path /usagedetail/home, in group
 * usagedetail, opens UsageDetailActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zalnerex.response.usagehistory.UsageDetailActivity;

import java.util.Map;

public class ARouter$$Group$$usagedetail implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key is the same path given to RouteMeta.build, so a second put under it would replace
    // this entry.
    atlas.put("/usagedetail/home", RouteMeta.build(RouteType.ACTIVITY, UsageDetailActivity.class, "/usagedetail/home", "usagedetail", null, -1, Integer.MIN_VALUE));
  }
}
