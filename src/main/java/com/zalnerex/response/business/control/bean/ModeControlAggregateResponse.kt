package com.zalnerex.response.business.control.bean

/**
 * 学生端： 模块管控查询（含指示信息）聚合接口数据
 */
class ModeControlAggregateResponse {
    /**
     * 模式管控
     */
    var mode: ModeControlForbiddenResponse? = null

    /**
     * 最近使用应用
     */
    var recentApps: List<RecentlyUsedApp>? = null

    /**
     * 是否轮询 (1:轮询 0:不轮询)
     */
    var roundRobin: Int? = 0

    /**
     * 时长管控（最新）
     */
    var device: PadControlDurationInfo? = null
}
