package com.zalnerex.response.appservice.bean

//应用详情
class AppDetailBean {
    /**
     * These default to 0 or empty instead of null, so an unset value reads the same as a real zero
     * or empty name.
     */
    var subjectId: Long = 0//专题ID
    var subjectName: String = ""//专题名称

    /**
     * Every nullable field below stays null when not supplied, so check it before use.
     */
    var additional: String? = null//增加描述
    var platform: String? = null//平台类型
    var packageSize: Long = 0//安装包大小
    var categories: List<DistributeApp.Categories>? = null//分类名称
    var createdDate: Long? = null//创建时间
    var updateLevel: String? = null//版本升级程度
    var modifiedDate: Long? = null//修改时间
    var modeControlConfigRequest: InstallSettingRequestBean? = null//安装模式管控配置
    var description: String? = null//描述
    var downloadUrl: String? = null//下载地址
    var versionName: String? = null//版本名称
    var suggestDuration: Int = 0//建议使用时长
    var packageName: String? = null//应用包名
    var md5: String? = null//MD5
    var installationStatus: Int? = null//应用安装状态
    var images: MutableList<String>? = null//图片
    var icon: String? = null//图标
    var programType: Int? = null//应用类型
    var applicableStages: MutableList<Int>? = null//适用学段
    var recommend: String? = null//推荐语
    var additionalImages: MutableList<String>? = null//增加描述图片
    var guidelines: String? = null//使用指南
    var versionCode: Int? = null//版本编码
    var id: String? = null//应用ID
    var appInstallationApplyId: String? = null //应用安装申请ID
    var appName: String? = null//应用名称
    var order: Int? = null//应用所属专题相关联顺序
    var appCode: String? = null//appCode
}
