/*
 * Adds one root-map entry linking group "taskRewardPar" to ARouter$$Group$$taskRewardPar, the same
 * group that this module's provider metadata names.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Map;

public class ARouter$$Root$$module_rewardpar implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    AppMethodBeat.i(15142);
    routes.put("taskRewardPar", ARouter$$Group$$taskRewardPar.class);
    AppMethodBeat.o(15142);
  }
}
