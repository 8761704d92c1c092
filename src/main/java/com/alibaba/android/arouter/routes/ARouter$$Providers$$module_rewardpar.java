/*
 * Registers one provider in the caller's map: the service interface's full name maps to metadata
 * for QualityTaskAddItemServiceImpl at path /taskRewardPar/quality/task/addItemDialog, group
 * taskRewardPar.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.xh.module.taskrewardpar.modules.quality.QualityTaskAddItemServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$module_rewardpar implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The entry and exit calls share one id so that Matrix tracing can pair them; any added
    // statements belong between the two.
    AppMethodBeat.i(15128);
    providers.put("com.xh.module.taskrewardpar.modules.quality.IQualityTaskAddItemService", RouteMeta.build(RouteType.PROVIDER, QualityTaskAddItemServiceImpl.class, "/taskRewardPar/quality/task/addItemDialog", "taskRewardPar", null, -1, Integer.MIN_VALUE));
    AppMethodBeat.o(15128);
  }
}
