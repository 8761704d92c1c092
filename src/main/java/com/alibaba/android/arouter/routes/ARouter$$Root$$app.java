/*
 * Fills the caller's root map with six group names, each tied to the class that holds that group's
 * routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    AppMethodBeat.i(14216);
    // Keys are exact strings: "usagehistory" and "usehistory" are separate groups, and a path's
    // group must match one of them exactly.
    routes.put("Chat", ARouter$$Group$$Chat.class);
    routes.put("app", ARouter$$Group$$app.class);
    routes.put("pattern", ARouter$$Group$$pattern.class);
    routes.put("usagedetail", ARouter$$Group$$usagedetail.class);
    routes.put("usagehistory", ARouter$$Group$$usagehistory.class);
    routes.put("usehistory", ARouter$$Group$$usehistory.class);
    AppMethodBeat.o(14216);
  }
}
