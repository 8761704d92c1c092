/*
 * Holds one mode as plain data: its owner, id, name, duration, on/off flag, type code, covered
 * apps, time rule, selection and hidden flags, and edit permissions. Three nested types carry the
 * parts. PatternRule says when the mode applies and how long it lasts, Apps describes each covered
 * app with its own limit and switches, and Accesses tells which parts of the mode may be changed.
 * Only isOnTrial, isExpire and PatternRule.getDuration compute anything; every other method just
 * reads or writes one field.
 */
package com.zalnerex.response.pattern.bean;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;
import java.util.List;

/**
 * 普通, 机构, 校信
 */
public class ResponsePatternBean {
    /**
     * Codes 0 to 4 meant for modeType. Nothing in this class checks that a set value is one of
     * them.
     */
    public static final int ModeTypeNormal = 0;
    public static final int ModeTypeAgency = 1;
    public static final int ModeTypeZJXX = 2;
    public static final int ModeTypeCampus = 3;//校园防护模式
    public static final int ModeTypeCustom = 4;//自定义模式
    private Long userId;
    private String modeId;
    private String modeName;
    private Integer duration;
    private Boolean enabled;
    /**
     * The setter stores the caller's list itself and the getter returns that same list, so a
     * change made on either side is seen by both.
     */
    private List<Apps> apps;
    /**
     * Primitive, so a bean whose type was never set reads 0, which equals ModeTypeNormal.
     */
    private int modeType;//模式类型
    /**
     * May be null, in which case isOnTrial and isExpire both return false.
     */
    private PatternRule rule;
    private boolean isSelect;
    private boolean hidden;
    private Accesses accesses;
    private Integer committedDuration;

    public Long getUserId() {
        return userId;
    }
    public void setUserId(Long userId) {
        this.userId = userId;
    }
    public String getModeId() {
        return modeId;
    }
    public void setModeId(String modeId) {
        this.modeId = modeId;
    }
    public String getModeName() {
        return modeName;
    }
    public void setModeName(String modeName) {
        this.modeName = modeName;
    }
    public Integer getDuration() {
        return duration;
    }
    public void setDuration(Integer duration) {
        this.duration = duration;
    }
    public Boolean getEnabled() {
        return enabled;
    }
    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
    public List<Apps> getApps() {
        return apps;
    }
    public void setApps(List<Apps> apps) {
        this.apps = apps;
    }
    public int getModeType() {
        return modeType;
    }
    public void setModeType(int modeType) {
        this.modeType = modeType;
    }
    public PatternRule getRule() {
        return rule;
    }
    public void setRule(PatternRule rule) {
        this.rule = rule;
    }
    /**
     * True whenever the rule carries an evaluateUntil value, whether or not that time has passed;
     * isExpire adds the time check.
     */
    public boolean isOnTrial() {
        // The AppMethodBeat.i and o calls share one id and bracket the computation, which is why
        // the value is held in ret and returned only after o runs.
        AppMethodBeat.i(12319);
        boolean ret = rule != null && rule.evaluateUntil != null;
        AppMethodBeat.o(12319);
        return ret;
    }
    public boolean isExpire() {
        AppMethodBeat.i(12920);
        // Compares evaluateUntil with System.currentTimeMillis, so it is read as epoch
        // milliseconds. The test is inclusive: with evaluateUntil 1,000 and a clock of 999 the
        // mode is not expired, but at 1,000 or later it is. Any expired mode is also on trial.
        boolean ret = rule != null && rule.evaluateUntil != null && rule.evaluateUntil <= System.currentTimeMillis();
        AppMethodBeat.o(12920);
        return ret;
    }
    public boolean isSelect() {
        return isSelect;
    }
    public void setSelect(boolean select) {
        isSelect = select;
    }
    public boolean isHidden() {
        return hidden;
    }
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
    public Accesses getAccesses() {
        return accesses;
    }
    public void setAccesses(Accesses accesses) {
        this.accesses = accesses;
    }
    public Integer getCommittedDuration() {
        return committedDuration;
    }
    public void setCommittedDuration(Integer committedDuration) {
        this.committedDuration = committedDuration;
    }

    /**
     * Time rule for a mode. ruleType decides whether getDuration derives the length from
     * effectDate and expireDate or returns the stored duration. locked and lockUntil are plain
     * stored values that no method here reads.
     */
    public static class PatternRule {
        /**
         * 1：按起止时间生效，2：按周期长度生效
         */
        private int ruleType;
        /**
         * 生效时间
         */
        private Long effectDate;
        /**
         * 过期时间
         */
        private Long expireDate;
        /**
         * 时间长度
         */
        private Integer duration;
        /**
         * 评估禁用时长
         */
        private Long evaluateUntil;
        /**
         * 是否可编辑
         */
        private boolean locked;
        /**
         * 可编辑时间
         */
        private long lockUntil;

        public int getRuleType() {
            return ruleType;
        }
        public Long getEvaluateUntil() {
            return evaluateUntil;
        }
        public void setEvaluateUntil(Long evaluateUntil) {
            this.evaluateUntil = evaluateUntil;
        }
        public void setRuleType(int ruleType) {
            this.ruleType = ruleType;
        }
        public Long getEffectDate() {
            return effectDate;
        }
        public void setEffectDate(Long effectDate) {
            this.effectDate = effectDate;
        }
        public Long getExpireDate() {
            return expireDate;
        }
        public void setExpireDate(Long expireDate) {
            this.expireDate = expireDate;
        }
        /**
         * For ruleType 1 the result is (expireDate - effectDate) / 1000, truncated to an int; for
         * example, effectDate 5,000 and expireDate 3,605,000 give 3,600. If either date is null it
         * returns null. Any other ruleType, including 2 and the default 0, returns the stored
         * duration, which may itself be null.
         */
        public Integer getDuration() {
            // Each of the three return paths calls AppMethodBeat.o with the same id first, so
            // every exit is paired with this entry call.
            AppMethodBeat.i(12318);
            if (ruleType == 1) {
                if (expireDate != null && effectDate != null) {
                    // The subtraction and division run in long before the cast. An expireDate
                    // earlier than effectDate yields a negative count.
                    int ret = (int)((expireDate - effectDate) / 1000);
                    AppMethodBeat.o(12318);
                    return ret;
                } else {
                    AppMethodBeat.o(12318);
                    return null;
                }
            } else {
                Integer ret = duration;
                AppMethodBeat.o(12318);
                return ret;
            }
        }
        /**
         * While ruleType is 1 this has no effect on what getDuration returns, because that branch
         * ignores this field.
         */
        public void setDuration(Integer duration) {
            this.duration = duration;
        }

        public boolean isLocked() {
            return locked;
        }

        public void setLocked(boolean locked) {
            this.locked = locked;
        }

        /**
         * Primitive long, so it reads 0 when never set, unlike the nullable date fields.
         */
        public long getLockUntil() {
            return lockUntil;
        }

        public void setLockUntil(long lockUntil) {
            this.lockUntil = lockUntil;
        }
    }

    /**
     * One app covered by a mode, with its own duration and enabled state beside the mode's. The
     * Boolean fields read null until set, while editable and control start false.
     */
    public static class Apps {
        private String appName;
        private String packageName;
        private String icon;
        private Integer duration;
        private Boolean enabled;
        private boolean editable;//是否可编辑
        private boolean control;
        private Boolean added;

        public String getAppName() {
            return appName;
        }
        public void setAppName(String appName) {
            this.appName = appName;
        }
        public String getPackageName() {
            return packageName;
        }
        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }
        public String getIcon() {
            return icon;
        }
        public void setIcon(String icon) {
            this.icon = icon;
        }
        public Integer getDuration() {
            return duration;
        }
        public void setDuration(Integer duration) {
            this.duration = duration;
        }
        public Boolean getEnabled() {
            return enabled;
        }
        public void setEnabled(Boolean enabled) {
            this.enabled = enabled;
        }
        public boolean isEditable() {
            return editable;
        }
        public void setEditable(boolean editable) {
            this.editable = editable;
        }
        public boolean isControl() {
            return control;
        }
        public void setControl(boolean control) {
            this.control = control;
        }
        public Boolean getAdded() {
            return added;
        }
        public void setAdded(Boolean added) {
            this.added = added;
        }
    }

    /**
     * Edit permissions for a mode and its apps. Every flag is a boxed Boolean, so a flag that was
     * never set reads null, not false, and using it directly in a condition throws a
     * NullPointerException on unboxing. Of the types here, only this one implements Serializable.
     */
    public static class Accesses implements Serializable {
        private Boolean modeAppAddable;//模式内添加应用
        private Boolean modeAppDeletable;//模式内移除应用
        private Boolean modeAppRuleEditable;//模式内应用时间
        private Boolean modeAppSwitchable;//模式内应用权限
        private Boolean modeDeletable;//模式是否可删除
        private Boolean modeNameEditable;//模式名编辑
        private Boolean modeRuleEditable;//模式时间编辑
        private Boolean modeSwitchable;//模式开关

        public Boolean isModeAppAddable() {
            return modeAppAddable;
        }
        public void setModeAppAddable(Boolean modeAppAddable) {
            this.modeAppAddable = modeAppAddable;
        }
        public Boolean isModeAppDeletable() {
            return modeAppDeletable;
        }
        public void setModeAppDeletable(Boolean modeAppDeletable) {
            this.modeAppDeletable = modeAppDeletable;
        }
        public Boolean isModeAppRuleEditable() {
            return modeAppRuleEditable;
        }
        public void setModeAppRuleEditable(Boolean modeAppRuleEditable) {
            this.modeAppRuleEditable = modeAppRuleEditable;
        }
        public Boolean isModeAppSwitchable() {
            return modeAppSwitchable;
        }
        public void setModeAppSwitchable(Boolean modeAppSwitchable) {
            this.modeAppSwitchable = modeAppSwitchable;
        }
        public Boolean getModeDeletable() {
            return modeDeletable;
        }
        public void setModeDeletable(Boolean modeDeletable) {
            this.modeDeletable = modeDeletable;
        }
        public Boolean isModeNameEditable() {
            return modeNameEditable;
        }
        public void setModeNameEditable(Boolean modeNameEditable) {
            this.modeNameEditable = modeNameEditable;
        }
        public Boolean isModeRuleEditable() {
            return modeRuleEditable;
        }
        public void setModeRuleEditable(Boolean modeRuleEditable) {
            this.modeRuleEditable = modeRuleEditable;
        }
        public Boolean isModeSwitchable() {
            return modeSwitchable;
        }
        public void setModeSwitchable(Boolean modeSwitchable) {
            this.modeSwitchable = modeSwitchable;
        }
    }
}
