package com.xh.module.taskrewardpar.consts

/**
 * 路由地址常量
 */
object RoutePathConst {

    /**
     * 路由基础地址
     */
    const val PATH_TASK_REWARD_BASE: String = "/taskRewardPar"

    /**
     * web视图容器
     */
    const val PATH_APP_WEB_VIEW: String = "$PATH_TASK_REWARD_BASE/app/webView"

    /**
     * 宝库
     */
    const val PATH_TASK_TREASURE: String = "$PATH_TASK_REWARD_BASE/app/treasure"

    /**
     * 每日推荐详情页面
     */
    const val PATH_DAILY_RECOMMEND_DETAIL: String = "${PATH_TASK_REWARD_BASE}/app/dailyRecommend"

    /**
     * 每日推荐详情页面-H5
     */
    const val PATH_DAILY_RECOMMEND_LINK_DETAIL: String = "${PATH_TASK_REWARD_BASE}/app/dailyRecommendLink"

    /**
     * 质量监测添加古诗词
     */
    const val PATH_QUALITY_ADD_GU_SHI_TONG: String = "$PATH_TASK_REWARD_BASE/quality/add/guShiTong"

    /**
     * 质量监测添加古文通
     */
    const val PATH_QUALITY_ADD_GU_WEN_TONG: String = "$PATH_TASK_REWARD_BASE/quality/add/guWenTong"

    /**
     * 质量监测添加汉字听写
     */
    const val PATH_QUALITY_ADD_HAN_ZI_TING_XIE: String = "$PATH_TASK_REWARD_BASE/quality/add/hanZiTingXie"

    /**
     * 质量监测添加选择任务弹框
     */
    const val PATH_QUALITY_TASK_ADD_ITEM_DIALOG: String = "$PATH_TASK_REWARD_BASE/quality/task/addItemDialog"

    /**
     * 指导者 | 质量监测选择事项类目
     */
    const val PATH_TASK_QUALITY_ADD: String = "$PATH_TASK_REWARD_BASE/quality/add"

    /**
     * 质量监测任务修改页面
     */
    const val PATH_QUALITY_TASK_EDIT: String = "$PATH_TASK_REWARD_BASE/quality/edit/task"

    /**
     * 任务列表
     */
    const val PATH_TASK_MATTERS_LIST: String = "$PATH_TASK_REWARD_BASE/task/matters"

    /**
     * 任务列表-列表式
     */
    const val PATH_TASK_MATTERS_LIST_CARD: String = "$PATH_TASK_REWARD_BASE/task/matters/card"

    /**
     * 任务列表-列表式（旧版）
     */
    const val PATH_TASK_MATTERS_LIST_CARD_OLD: String = "$PATH_TASK_REWARD_BASE/task/matters/cardOld"

    /**
     * 任务事项-待处理页面
     */
    const val PATH_TASK_MATTERS_WAIT_HANDLE: String = "$PATH_TASK_REWARD_BASE/task/waitHandle"

    /**
     * 指导者->创建留言
     */
    const val PATH_TASK_MESSAGE_CREATE: String = "$PATH_TASK_REWARD_BASE/message/create"

    /**
     * 指导者->回复留言
     */
    const val PATH_TASK_MESSAGE_REPLY: String = "$PATH_TASK_REWARD_BASE/message/reply"

    /**
     * 指导者->选择时间区间
     */
    const val PATH_TASK_QUALITY_SELECT_RANGE: String = "$PATH_TASK_REWARD_BASE/quality/selectRange"

    /**
     * 指导者->成绩单
     */
    const val PATH_TASK_TRANSCRIPTS: String = "$PATH_TASK_REWARD_BASE/task/transcripts"

    /**
     * 指导者->新增任务说明
     */
    const val PATH_TASK_ADD: String = "$PATH_TASK_REWARD_BASE/task/add"

    /**
     * 指导者->添加自定义任务
     */
    const val PATH_USER_TASK_EDIT: String = "$PATH_TASK_REWARD_BASE/user/task/edit"

    /**
     * 指导者->定制任务列表
     */
    const val PATH_USER_TASK_LIST: String = "$PATH_TASK_REWARD_BASE/user/task/list"

    /**
     * 指导者->选择用户创建任务
     */
    const val PATH_CHOICE_USER_TASK: String = "$PATH_TASK_REWARD_BASE/user/task/choice"

    /**
     * 指导者->任务详情
     */
    const val PATH_TASK_DETAIL: String = "$PATH_TASK_REWARD_BASE/task/detail"

    /**
     * 指导者->修改任务
     */
    const val PATH_TASK_EDIT: String = "$PATH_TASK_REWARD_BASE/task/edit"

}
