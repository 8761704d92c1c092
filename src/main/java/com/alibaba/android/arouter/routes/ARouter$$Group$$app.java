/*
 * Fills a given route map with the two activity routes of the "app" group. Each entry is keyed by
 * the same path string it passes to RouteMeta.build, with "app" as the group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zalnerex.response.appservice.AppMarketActivity;
import com.zalnerex.response.common.WebViewActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app/market", RouteMeta.build(RouteType.ACTIVITY, AppMarketActivity.class, "/app/market", "app", null, -1, Integer.MIN_VALUE));
    // Unlike "/app/market", which passes null, this route declares three parameter names, each
    // with an integer type code, in an anonymous HashMap filled by its initializer block.
    atlas.put("/app/webview", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/app/webview", "app", new HashMap<String, Integer>(){{put("title", 8); put("url", 8); put("needTitleBarAndProgress", 0); }}, -1, Integer.MIN_VALUE));
  }
}
