package com.zalnerex.response.appservice.bean;

import java.util.List;

/**
 * 应用商店下发的应用（推荐、搜索、已安装列表的一项）
 */
public class DistributeApp {
    public String id;//应用ID
    public String appName;//应用名称
    public String packageName;//应用包名
    public String icon;//图标
    public String recommend;//推荐语
    public long packageSize;//安装包大小
    public Integer programType;//应用类型 0:平板应用
    public List<Integer> applicableStages;//适用学段
    public List<Categories> categories;//分类
    public int suggestDuration;//建议使用时长（秒）
    /** 0:未安装 1:安装中 2:已安装 3:卸载中 4:已卸载 */
    public int installationStatus;
    public long createdDate;//创建时间
    public long modifiedDate;//修改时间
    public InstallSettingRequestBean modeControlConfigRequest;//安装模式管控配置
    public List<LearningModelBean> appModesResponses;//所在的学习模式
    public Integer versionCode;//版本编码

    /** 适用学段的文字，由 PeriodEnum.getPeriodContentByKeys 得出 */
    public String periodContent;
    /** 平板应用，列在最前面 */
    public boolean padApp;
    /** 列表中的最后一项 */
    public boolean last;

    public boolean isPadApp() {
        return padApp;
    }

    public void setPadApp(boolean padApp) {
        this.padApp = padApp;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public static class Categories {
        public String id;
        public String name;
    }
}
