/*
 * Registers the one route of the "Chat" group: loadInto adds "/Chat/imagePreview", keyed by the
 * same path it passes to RouteMeta.build, to the map it is given, pointing at
 * ImagePreviewActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zalnerex.response.business.chat.ImagePreviewActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$Chat implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The double-brace HashMap pairs each parameter name with an integer type code; this route
    // declares two.
    atlas.put("/Chat/imagePreview", RouteMeta.build(RouteType.ACTIVITY, ImagePreviewActivity.class, "/Chat/imagePreview", "Chat", new HashMap<String, Integer>(){{put("imageList", 11); put("imageCurIndex", 3); }}, -1, Integer.MIN_VALUE));
  }
}
