/*
 * Fills a given route map with the five activity routes of the "letterPar" group. Each entry is
 * keyed by the same path string it passes to RouteMeta.build. Every route here declares parameters
 * through double-brace initialization: an anonymous HashMap subclass whose initializer block runs
 * the put calls, one such class per map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.xh.letterpar.modules.create.photo.edit.PhotoEditAct;
import com.xh.letterpar.modules.create.photo.preview.PhotoPreviewAct;
import com.xh.letterpar.modules.create.text.edit.LetterTextEditAct;
import com.xh.letterpar.modules.create.text.preview.LetterTextPreviewAct;
import com.xh.letterpar.modules.letters.ui.FamilyLetterAct;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$letterPar implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "action" is this route's only parameter; its type code 8 differs from the 11 that
    // "pageParam" has in all four routes below.
    atlas.put("/letterPar/family", RouteMeta.build(RouteType.ACTIVITY, FamilyLetterAct.class, "/letterPar/family", "letterPar", new HashMap<String, Integer>(){{put("action", 8); }}, -1, Integer.MIN_VALUE));
    // The two edit routes declare "useCache" beside "pageParam"; the two preview routes declare
    // only "pageParam".
    atlas.put("/letterPar/letter/photo/edit", RouteMeta.build(RouteType.ACTIVITY, PhotoEditAct.class, "/letterPar/letter/photo/edit", "letterPar", new HashMap<String, Integer>(){{put("pageParam", 11); put("useCache", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/letterPar/letter/photo/preview", RouteMeta.build(RouteType.ACTIVITY, PhotoPreviewAct.class, "/letterPar/letter/photo/preview", "letterPar", new HashMap<String, Integer>(){{put("pageParam", 11); }}, -1, Integer.MIN_VALUE));
    atlas.put("/letterPar/letter/text/edit", RouteMeta.build(RouteType.ACTIVITY, LetterTextEditAct.class, "/letterPar/letter/text/edit", "letterPar", new HashMap<String, Integer>(){{put("pageParam", 11); put("useCache", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/letterPar/letter/text/preview", RouteMeta.build(RouteType.ACTIVITY, LetterTextPreviewAct.class, "/letterPar/letter/text/preview", "letterPar", new HashMap<String, Integer>(){{put("pageParam", 11); }}, -1, Integer.MIN_VALUE));
  }
}
