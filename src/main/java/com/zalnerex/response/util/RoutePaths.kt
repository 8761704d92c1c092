package com.zalnerex.response.util

import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * desc  组件化中，模块间通过路由跳转、通信等
 * 路径要以斜杠开头，二级路径其中一级可以为module，避免在两级路径上发生重名
 */
object RoutePaths {
    /**
     * 图片预览
     * 一级路径：Chat
     * 二级路径：imagePreview
     * <p>
     */
    const val PATH_IMAGE_PREVIEW = "/Chat/imagePreview"

    /**
     * The first path segment is ARouter's group. Routes that share a first segment, such as
     * "/app/market" and "/app/webview", load together in one group.
     */
    const val USAGE_DETAIL = "/usagedetail/home"


    /**
     * 专注模式应用列表页
     * 一级路径：pattern
     * 二级路径：list
     * <p>
     */
    const val PATTERN_LIST = "/pattern/list"

    /**
     * 专注模式反馈
     * 一级路径：pattern
     * 二级路径：addApp
     * <p>
     */
    const val PATTERN_ADD_APP = "/pattern/addApp"

    /**
     * 使用历史
     * 一级路径：usehistory
     * 二级路径：home
     * <p>
     */
    const val USE_HISTORY = "/usehistory/home"

    /**
     * 使用详情
     * 一级路径：usagehistory
     * 二级路径：home
     * <p>
     */
    const val USAGE_HISTORY = "/usagehistory/home"

    /**
     * This path shares the "app" group with PATH_COMMON_WEBVIEW, so both must stay unique within
     * that group.
     */
    const val APP_MARKET = "/app/market"


    //公用webview页面
    const val PATH_COMMON_WEBVIEW = "/app/webview"

}
