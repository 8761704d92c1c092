/*
 * Adds the two activity routes of the "pattern" group to the given map, keyed by path. Neither
 * declares parameters, so both pass null for the parameter map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zalnerex.response.pattern.PatternAddAppActivity;
import com.zalnerex.response.pattern.PatternListActivity;

import java.util.Map;

public class ARouter$$Group$$pattern implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Map.put keeps one value per key, so a second route under this path would replace this one.
    atlas.put("/pattern/addApp", RouteMeta.build(RouteType.ACTIVITY, PatternAddAppActivity.class, "/pattern/addApp", "pattern", null, -1, Integer.MIN_VALUE));
    atlas.put("/pattern/list", RouteMeta.build(RouteType.ACTIVITY, PatternListActivity.class, "/pattern/list", "pattern", null, -1, Integer.MIN_VALUE));
  }
}
