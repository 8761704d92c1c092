/*
 * Adds one entry to the caller's root map, linking group name "common" to ARouter$$Group$$common,
 * the class that holds that group's routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Map;

public class ARouter$$Root$$libcommon implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    AppMethodBeat.i(35905);
    routes.put("common", ARouter$$Group$$common.class);
    AppMethodBeat.o(35905);
  }
}
