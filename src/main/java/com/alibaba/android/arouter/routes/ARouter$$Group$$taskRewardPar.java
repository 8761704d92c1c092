/*
 * Fills a given route map with the twenty-four routes of the "taskRewardPar" group: twenty-one
 * activities, two fragments and one provider. Each entry is keyed by the same path it passes to
 * RouteMeta.build, and every call passes "taskRewardPar" as the group and -1 and Integer.MIN_VALUE
 * as its last two arguments. Routes that take arguments build their parameter map by double-brace
 * initialization, which creates one anonymous HashMap subclass per map; the others pass null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.xh.module.taskrewardpar.modules.addtask.ui.AddTaskActivity;
import com.xh.module.taskrewardpar.modules.addtask.ui.EditTaskRewardAct;
import com.xh.module.taskrewardpar.modules.matter.ui.DailyRecommendDetailAct;
import com.xh.module.taskrewardpar.modules.matter.ui.DailyRecommendLinkDetailAct;
import com.xh.module.taskrewardpar.modules.matter.ui.MattersWaitHandleAct;
import com.xh.module.taskrewardpar.modules.matter.ui.TaskDetailAct;
import com.xh.module.taskrewardpar.modules.matter.ui.TaskMattersCardFragment;
import com.xh.module.taskrewardpar.modules.matter.ui.TaskMattersCardFragmentOld;
import com.xh.module.taskrewardpar.modules.matter.ui.TaskMattersListAct;
import com.xh.module.taskrewardpar.modules.matter.ui.TranscriptsActivity;
import com.xh.module.taskrewardpar.modules.matter.ui.TreasureAct;
import com.xh.module.taskrewardpar.modules.matter.ui.WebViewActivity;
import com.xh.module.taskrewardpar.modules.message.CreateMessageActivity;
import com.xh.module.taskrewardpar.modules.message.ReplyMessageActivity;
import com.xh.module.taskrewardpar.modules.quality.QualityTaskAddItemServiceImpl;
import com.xh.module.taskrewardpar.modules.quality.ui.AddGuShiTongTaskAct;
import com.xh.module.taskrewardpar.modules.quality.ui.AddGuWenTongTaskAct;
import com.xh.module.taskrewardpar.modules.quality.ui.AddHanZiTingXieTaskAct;
import com.xh.module.taskrewardpar.modules.quality.ui.QualityTaskAddAct;
import com.xh.module.taskrewardpar.modules.quality.ui.QualityTaskEditIAct;
import com.xh.module.taskrewardpar.modules.quality.ui.QualityTaskSelectRangeAct;
import com.xh.module.taskrewardpar.modules.usertask.ui.ChoiceUserTaskAct;
import com.xh.module.taskrewardpar.modules.usertask.ui.EditUserTaskActivity;
import com.xh.module.taskrewardpar.modules.usertask.ui.UserTaskActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$taskRewardPar implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group string matches only the first path segment: these three "/taskRewardPar/app/..."
    // routes belong to taskRewardPar, not to the "app" group registered elsewhere.
    atlas.put("/taskRewardPar/app/dailyRecommend", RouteMeta.build(RouteType.ACTIVITY, DailyRecommendDetailAct.class, "/taskRewardPar/app/dailyRecommend", "taskRewardPar", null, -1, Integer.MIN_VALUE));
    atlas.put("/taskRewardPar/app/dailyRecommendLink", RouteMeta.build(RouteType.ACTIVITY, DailyRecommendLinkDetailAct.class, "/taskRewardPar/app/dailyRecommendLink", "taskRewardPar", null, -1, Integer.MIN_VALUE));
    atlas.put("/taskRewardPar/app/treasure", RouteMeta.build(RouteType.ACTIVITY, TreasureAct.class, "/taskRewardPar/app/treasure", "taskRewardPar", null, -1, Integer.MIN_VALUE));
    // This WebViewActivity comes from the taskRewardPar matter.ui package. It is a different class
    // from the common WebViewActivity that the "app" group registers under "/app/webview". Map
    // keys are whole, case-sensitive strings, so "/taskRewardPar/app/webView" and "/app/webview"
    // never collide.
    atlas.put("/taskRewardPar/app/webView", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/taskRewardPar/app/webView", "taskRewardPar", null, -1, Integer.MIN_VALUE));
    atlas.put("/taskRewardPar/message/create", RouteMeta.build(RouteType.ACTIVITY, CreateMessageActivity.class, "/taskRewardPar/message/create", "taskRewardPar", null, -1, Integer.MIN_VALUE));
    // "data" and "date" are separate keys in the same parameter map and share type code 9. The
    // bean parameters of the quality and task routes below use the same code.
    atlas.put("/taskRewardPar/message/reply", RouteMeta.build(RouteType.ACTIVITY, ReplyMessageActivity.class, "/taskRewardPar/message/reply", "taskRewardPar", new HashMap<String, Integer>(){{put("data", 9); put("date", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/taskRewardPar/quality/add", RouteMeta.build(RouteType.ACTIVITY, QualityTaskAddAct.class, "/taskRewardPar/quality/add", "taskRewardPar", new HashMap<String, Integer>(){{put("date", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/taskRewardPar/quality/add/guShiTong", RouteMeta.build(RouteType.ACTIVITY, AddGuShiTongTaskAct.class, "/taskRewardPar/quality/add/guShiTong", "taskRewardPar", new HashMap<String, Integer>(){{put("qualityTaskBean", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/taskRewardPar/quality/add/guWenTong", RouteMeta.build(RouteType.ACTIVITY, AddGuWenTongTaskAct.class, "/taskRewardPar/quality/add/guWenTong", "taskRewardPar", new HashMap<String, Integer>(){{put("qualityTaskBean", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/taskRewardPar/quality/add/hanZiTingXie", RouteMeta.build(RouteType.ACTIVITY, AddHanZiTingXieTaskAct.class, "/taskRewardPar/quality/add/hanZiTingXie", "taskRewardPar", new HashMap<String, Integer>(){{put("qualityTaskBean", 9); }}, -1, Integer.MIN_VALUE));
    // Each parameter carries its own code: here 9 for the bean and 4 for "startDateTime". The
    // waitHandle route also uses 4, for "childUserId".
    atlas.put("/taskRewardPar/quality/edit/task", RouteMeta.build(RouteType.ACTIVITY, QualityTaskEditIAct.class, "/taskRewardPar/quality/edit/task", "taskRewardPar", new HashMap<String, Integer>(){{put("qualityTaskBean", 9); put("startDateTime", 4); }}, -1, Integer.MIN_VALUE));
    // This is the largest parameter map in the group, with four names: "type" has code 9, "range"
    // and "selectCatalog" have 11, and "maxCount" has 3.
    atlas.put("/taskRewardPar/quality/selectRange", RouteMeta.build(RouteType.ACTIVITY, QualityTaskSelectRangeAct.class, "/taskRewardPar/quality/selectRange", "taskRewardPar", new HashMap<String, Integer>(){{put("type", 9); put("range", 11); put("selectCatalog", 11); put("maxCount", 3); }}, -1, Integer.MIN_VALUE));
    // This is the group's only PROVIDER route. Its destination is a service implementation, not a
    // screen, and like the other parameterless routes it passes null.
    atlas.put("/taskRewardPar/quality/task/addItemDialog", RouteMeta.build(RouteType.PROVIDER, QualityTaskAddItemServiceImpl.class, "/taskRewardPar/quality/task/addItemDialog", "taskRewardPar", null, -1, Integer.MIN_VALUE));
    atlas.put("/taskRewardPar/task/add", RouteMeta.build(RouteType.ACTIVITY, AddTaskActivity.class, "/taskRewardPar/task/add", "taskRewardPar", new HashMap<String, Integer>(){{put("taskBean", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/taskRewardPar/task/detail", RouteMeta.build(RouteType.ACTIVITY, TaskDetailAct.class, "/taskRewardPar/task/detail", "taskRewardPar", new HashMap<String, Integer>(){{put("taskDetailResponse", 11); }}, -1, Integer.MIN_VALUE));
    atlas.put("/taskRewardPar/task/edit", RouteMeta.build(RouteType.ACTIVITY, EditTaskRewardAct.class, "/taskRewardPar/task/edit", "taskRewardPar", new HashMap<String, Integer>(){{put("data", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/taskRewardPar/task/matters", RouteMeta.build(RouteType.ACTIVITY, TaskMattersListAct.class, "/taskRewardPar/task/matters", "taskRewardPar", null, -1, Integer.MIN_VALUE));
    // The two FRAGMENT routes point at two distinct fragment classes. "/task/matters/card" is a
    // prefix of "/task/matters/cardOld", but map lookups compare whole keys, so the two stay
    // separate and neither shadows "/task/matters".
    atlas.put("/taskRewardPar/task/matters/card", RouteMeta.build(RouteType.FRAGMENT, TaskMattersCardFragment.class, "/taskRewardPar/task/matters/card", "taskRewardPar", null, -1, Integer.MIN_VALUE));
    atlas.put("/taskRewardPar/task/matters/cardOld", RouteMeta.build(RouteType.FRAGMENT, TaskMattersCardFragmentOld.class, "/taskRewardPar/task/matters/cardOld", "taskRewardPar", null, -1, Integer.MIN_VALUE));
    // Two parameters with different codes: 3 for "qualityType" and 8 for "studentTaskId".
    atlas.put("/taskRewardPar/task/transcripts", RouteMeta.build(RouteType.ACTIVITY, TranscriptsActivity.class, "/taskRewardPar/task/transcripts", "taskRewardPar", new HashMap<String, Integer>(){{put("qualityType", 3); put("studentTaskId", 8); }}, -1, Integer.MIN_VALUE));
    // "childUserId" and "targetPage" use codes 4 and 3, the same numbers that "startDateTime" and
    // "maxCount" use above.
    atlas.put("/taskRewardPar/task/waitHandle", RouteMeta.build(RouteType.ACTIVITY, MattersWaitHandleAct.class, "/taskRewardPar/task/waitHandle", "taskRewardPar", new HashMap<String, Integer>(){{put("childUserId", 4); put("targetPage", 3); }}, -1, Integer.MIN_VALUE));
    // The choice and list routes declare no parameters; only the edit route between them passes a
    // map, with "userTaskBean" at code 9.
    atlas.put("/taskRewardPar/user/task/choice", RouteMeta.build(RouteType.ACTIVITY, ChoiceUserTaskAct.class, "/taskRewardPar/user/task/choice", "taskRewardPar", null, -1, Integer.MIN_VALUE));
    atlas.put("/taskRewardPar/user/task/edit", RouteMeta.build(RouteType.ACTIVITY, EditUserTaskActivity.class, "/taskRewardPar/user/task/edit", "taskRewardPar", new HashMap<String, Integer>(){{put("userTaskBean", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/taskRewardPar/user/task/list", RouteMeta.build(RouteType.ACTIVITY, UserTaskActivity.class, "/taskRewardPar/user/task/list", "taskRewardPar", null, -1, Integer.MIN_VALUE));
  }
}
