/*
 * Adds one entry to the caller's root map, linking group name "arouter" to
 * ARouter$$Group$$arouter, the class that holds that group's routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Map;

public class ARouter$$Root$$arouterapi implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    AppMethodBeat.i(15227);
    routes.put("arouter", ARouter$$Group$$arouter.class);
    AppMethodBeat.o(15227);
  }
}
