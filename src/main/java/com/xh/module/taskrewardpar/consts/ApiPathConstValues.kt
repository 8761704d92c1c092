package com.xh.module.taskrewardpar.consts

/**
 * Api 接口路由常量
 */
object ApiPathConstValues {

    /**
     * 获取用户基本信息（年级）
     * 参数1：用户id
     * 参数2：学生id
     */
    const val API_USER_GRADE = "/api/v1/configure/users/%d/student/%d/info"

    /**
     * 创建每日任务
     * 参数1：用户id
     */
    const val API_CREATE_DAILY_TASK = "/api/v2/daily/task/users/%s/create"

    /**
     * 获取每日任务列表
     * 参数1：用户id
     */
    const val API_DAILY_TASK_LIST = "/api/v3/daily/task/users/%s/list"

    /**
     * 修改每日任务
     * 参数1：用户id
     */
    const val API_EDIT_DAILY_TASK = "/api/v1/daily/task/users/%s/edit"

    /**
     * 配置H5地址
     */
    const val API_CONFIG_H5_URL = "/api/v1/configure/users/%s/h5/url"

    /**
     * 获取留言列表
     * 参数1：用户id
     */
    const val API_GET_MESSAGE_LIST = "/api/v1/message/users/%s/list"

    /**
     * 创建留言
     * 参数1：用户id
     */
    const val API_MESSAGE_CREATE = "/api/v1/message/users/%s/create"

    /**
     * 删除每日任务
     * 参数1：用户id
     */
    const val API_DELETE_DAILY_TASK = "/api/v1/daily/task/users/%s/delete"

    /**
     * 任务重复性检查
     * 参数1：userId
     */
    const val API_CHECK_REPEAT_TASK = "/api/v1/daily/task/users/%s/repeat/check"

    /**
     * 指导者任务重复性检查
     */
    const val API_CHECK_GUIDE_REPEAT_TASK = "/api/v1/guide/repeat/check"

    /**
     * 标记每日任务为重要
     * 参数1：用户id
     */
    const val API_MARK_DAILY_TASK_IMPORTANT = "/api/v1/daily/task/users/%s/important"

    /**
     * 取消标记每日任务为重要
     * 参数1：用户id
     */
    const val API_CANCEL_MARK_DAILY_TASK_IMPORTANT = "/api/v1/daily/task/users/%s/cancel/important"

    /**
     * 已阅读事项
     * 参数1：用户id
     */
    const val API_MESSAGE_READ = "/api/v1/message/users/%s/read"

    /**
     * 删除留言
     * 参数1：留言id
     * 参数2：用户id
     */
    const val API_MESSAGE_DELETE = "/api/v1/message/%s/users/%s/delete"

    /**
     * 确认每日任务
     * 参数1：用户id
     */
    const val API_CONFIRM_DAILY_TASK = "/api/v1/daily/task/users/%s/confirm"

    /**
     * 驳回每日任务
     * 参数1：用户id
     */
    const val API_REPULSE_DAILY_TASK = "/api/v1/task/users/%s/turn/down"

    /**
     * 批量复制任务
     * 参数1：用户id
     */
    const val API_COPY_TASK = "/api/v2/daily/task/users/%d/create/batch"

    /**
     * 批量修改每日任务状态
     * 参数1：待批量修改的状态
     */
    const val API_BATCH_EDIT_TASK = "/api/v2/daily/tasks/%s/edit/batch"

    /**
     * 批量删除任务
     * 参数1：待批量删除的状态
     */
    const val API_BATCH_DELETE_TASK = "/api/v1/daily/tasks/%s/delete/batch"

    /**
     * 获取标准库任务
     * 参数1：用户id
     */
    const val API_STANDARD_LIB_TASK = "/api/v1/library/task/users/%d/sample/list"

    /**
     * 查询用户绑定情况
     * 参数1：用户id
     */
    const val API_USER_RELATION = "/api/v1/userId/%s/relation"

    /**
     * 发送奖励星星
     * 参数1：用户id
     * 参数2：父母id
     */
    const val API_REWARD_STAR = "/api/v1/students/%d/stars/%d"

    /**
     * 学生奖励统计接口
     * 参数1：用户id
     */
    const val API_USER_STAR = "/api/v1/students/%d/parents/stars"

    /**
     * 修改自定义任务
     * 参数1：用户id
     * 参数2：学生ID
     */
    const val API_EDIT_MY_TASK = "/api/v1/library/task/users/%d/studentId/%d/update"

    /**
     * 创建自定义任务
     * 参数1：用户id
     * 参数2：学生ID
     */
    const val API_CREATE_MY_TASK = "/api/v1/library/task/users/%d/studentId/%d/create"

    /**
     * 获取所有标准库任务并检查任务是否被自己添加过
     * 参数1：用户id
     * 参数2：学生ID
     */
    const val API_ALL_USER_TASK = "/api/v1/library/task/users/%d/studentId/%d/list/all"

    /**
     * 获取所有标准库任务并检查任务是否被自己添加过
     * 参数1：用户id
     * 参数2：学生ID
     */
    const val API_ALL_USER_TASK_LIST = "/api/v1/library/task/users/%s/studentId/%s/list/all"

    /**
     * 删除自定义任务
     * 参数1：用户id
     * 参数2：学生ID
     * 参数3：任务Id
     */
    const val API_DELETE_MY_TASK = "/api/v1/library/task/users/%d/studentId/%d/taskId/%s/delete"

    /**
     * 系统配置
     * 参数1：用户id
     */
    const val API_SYSTEM_CONFIG = "/api/v1/configure/users/%s/system/config"

    /**
     * 创建质量监测任务
     * 参数：学生ID
     */
    const val API_CREATE_QUALITY_TASK = "/api/v1/quality/task/users/%s/create"

    /**
     * 编辑质量监测任务
     * 参数：学生ID
     */
    const val API_EDIT_QUALITY_TASK = "/api/v1/quality/task/users/%s/edit"

    /**
     * 质量监测任务目录
     */
    const val API_QUALITY_CATALOG_LIST = "/api/v2/quality/catalog/list"

    /**
     * 质量监测任务详情
     */
    const val API_QUALITY_TASK_INFO = "/api/v1/quality/task/info"

    /**
     * 指导者 -> 创建质量监测任务
     */
    const val API_CREATE_QUALITY_TASK_WITH_GUIDE = "/api/v1/guide"

    /**
     * 删除质量监测任务
     * 参数1：学生ID
     */
    const val API_DELETE_QUALITY_TASK = "/api/v1/quality/task/users/%s/delete"

    /**
     * 任务名称校验
     * 参数1：用户id
     * 参数2：学生ID
     */
    const val API_TASK_NAME_JUDGE = "/api/v1/library/task/users/%s/studentId/%s/task/name/judge"
}
