/*
 * Adds one root-map entry linking group "letterPar" to ARouter$$Group$$letterPar; String keys
 * compare case-sensitively, so paths must use this exact capitalisation.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Map;

public class ARouter$$Root$$module_letterpar implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    AppMethodBeat.i(49530);
    routes.put("letterPar", ARouter$$Group$$letterPar.class);
    AppMethodBeat.o(49530);
  }
}
