/*
 * Holds one task item and derives its state from raw codes instead of storing flags. The type code
 * decides which status field counts: reward tasks (type 0) are judged done by doneStatus, and all
 * other types by taskStatus. Whether the item is being created or edited rests only on the cloud
 * id. Group, working and plan checks read actualDayList, the start and end task times, and plan.
 * copyThis returns a different instance so edits can be made on it without touching this one.
 */
package com.xh.module.taskrewardpar.modules.matter.bean;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.xh.module.taskrewardpar.consts.ConstValues;
import com.xh.module.taskrewardpar.ext.CommonExtKt;
import com.xh.module.taskrewardpar.modules.quality.bean.QualityCatalogBean;

import java.io.Serializable;
import java.util.List;

public class DailyTaskBean extends BaseDailyTaskBean implements Serializable, Cloneable {

    /**
     * Fixed so serialized instances still deserialize after the class changes; altering it makes
     * earlier serialized data unreadable as this class.
     */
    private static final long serialVersionUID = -7466330567620976835L;
    /**
     * 云端主键id
     */
    private String id;

    /**
     * 名称
     */
    private String name;

    /**
     * 备注
     */
    private String remark;

    /**
     * 学生id
     */
    private long studentId;

    /**
     * 所得星数
     */
    private int rewardStar;

    /**
     * 实发放星数
     */
    private int actualRewardStar;

    /**
     * 重要程度（0 / 不分类，1 / 重要，2 / 比较重要，3 / 不重要）
     */
    private int important;

    /**
     * 自我评价
     */
    private int evaluationSelf;

    /**
     * 确定是否打回勾选，默认为：false
     */
    private boolean turnDown = false;


    /**
     * Each of these four checks compares type with one code: 0 reward, 1 quality, 2 classroom, 3
     * by institution. Other codes, such as 4 or 9, make all four return false.
     */
    public boolean isRewardTask() {
        return type == 0;
    }

    public boolean isQualityTask() {
        return type == 1;
    }

    public boolean isQualityTaskByInstitution() {
        return type == 3;
    }

    public boolean isClassroomTask() {
        return type == 2;
    }

    /**
     * 非学案落地内容
     */
    public boolean isAcademicGuidanceTask() {
        // Only guide == 1 counts; 0 and any other value give false.
        return guide == 1;
    }

    /**
     * 判断是否已完成
     */
    public boolean isDoneTask() {
        // AppMethodBeat.i and AppMethodBeat.o are trace markers, and every return path calls o
        // with the same id that i used.
        AppMethodBeat.i(15679);
        final boolean result;
        // 判断任务完成状态，任务状态 0 / 待提交、1 / 已提交 2 / 已完成
        if (isRewardTask()) {
            // Reward tasks need doneStatus exactly 3, and every other type needs taskStatus 2. For
            // example, a type 1 task with taskStatus 2 is done even when doneStatus is 0. A type 0
            // task with taskStatus 2 and doneStatus 0 is not done.
            result = doneStatus == 3;
        } else {
            result = taskStatus == 2;
        }
        AppMethodBeat.o(15679);
        return result;
    }

    /**
     * 判断该任务是否是群任务
     */
    public boolean isGroupTask() {
        AppMethodBeat.i(15681);
        // Group here means more than one actual day. A null list or a one-day list gives false,
        // and a two-day list gives true.
        final boolean result = this.actualDayList != null && this.actualDayList.size() > 1;
        AppMethodBeat.o(15681);
        return result;
    }

    /**
     * 判断是否创建任务
     *
     * @return true：创建，false：非创建
     */
    public boolean isCreateTask() {
        AppMethodBeat.i(15685);
        // Defined as the exact negation of isEditTask, so exactly one of the two is true for any
        // bean.
        final boolean result = !isEditTask();
        AppMethodBeat.o(15685);
        return result;
    }

    /**
     * 判断是否是编辑任务
     *
     * @return true 编辑任务、false非编辑任务
     */
    public boolean isEditTask() {
        AppMethodBeat.i(15688);
        // Edit mode depends only on the cloud id: null or "" means a new task, and any other text
        // means an existing one. localId plays no part.
        final boolean result = !TextUtils.isEmpty(id);
        AppMethodBeat.o(15688);
        return result;
    }

    /**
     * 复制一份不一样的内存对象
     *
     * @return 新对象
     */
    public DailyTaskBean copyThis() {
        AppMethodBeat.i(15694);
        // The helper's result is used when it is non-null. Otherwise clone() is tried, and if that
        // throws, a new bean with default field values is returned, so all data from this one is
        // lost.
        DailyTaskBean baseDailyTaskBean = CommonExtKt.copy(this);
        if (baseDailyTaskBean == null) {
            try {
                baseDailyTaskBean = (DailyTaskBean) this.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                baseDailyTaskBean = new DailyTaskBean();
            }
        }
        AppMethodBeat.o(15694);
        return baseDailyTaskBean;
    }

    /**
     * 样本任务名称
     */
    private String label;

    /**
     * 创建时间
     */
    private long createTime;

    /**
     * 任务完成时间
     * 单点使用：时分秒  1970, 1, 1, 1(小时)+分+秒【例如：3:05:00】
     */
    private long continueTime;


    /**
     * 开始时间
     * 多天使用：1970, 1, idx+1【例如：3月1号】，单天使用：月日  1970, 当前月, 当前日【例如：3月1日】
     */
    private long startDateTime;

    /**
     * 开始任务时间
     */
    private Long startTaskTime;

    /**
     * 任务结束时间
     */
    private Long endTaskTime;

    /**
     * 本地id
     */
    private String localId;

    /**
     * 作业单ID
     */
    private String studentTaskId;


    /**
     * 实际日（可以往后挪动，手工拖动时间，可以选择多天）
     * 特殊：1970, 放置月, 放置日【例如：3月1日】
     * 多天使用：1970,1,idx+1【例如：3月1号】，单天使用：月日 【例如：3月1日】
     */
    private List<Long> actualDayList;

    /**
     * 是否指导类内容（非学案内容，无需开启日程由教研统一发布）（0：否、1：是）
     */
    private int guide;

    /**
     * 学段（1代表小学，2代表初中，3代表高中）
     */
    private Integer gradeId;

    /**
     * 学段
     */
    private String gradeName;

    /**
     * 年级（4代表一年级 5代表二年级 6代表三年级 依此类推。）
     */
    private Integer unit;

    private String qualityId;

    /**
     * 教学类型(1学案2绘本)
     */
    private int qualityType;

    private String labelId;

    /**
     * 作业单ID
     */
    private String groupId;

    /**
     * 任务状态（0：待提交，1：已提交，2：已完成，-1：已打回）
     */
    private int taskStatus;

    /**
     * 任务状态
     */
    private int doneStatus;
    /**
     * 任务类型（0/奖励任务 1/学案任务 2/课堂任务 3/名师任务  4/导学案 5/预习提纲 6/其他 7/课件 9/教研）
     */
    private int type;

    /**
     * 学习目标
     */
    private int studyTarget;

    /**
     * 学案目录
     */
    private String catalogJson;

    /**
     * 目录
     */
    private List<QualityCatalogBean> catalogList;

    /**
     * 实际图片
     */
    private List<String> pictureUrlList;

    /**
     * A non-null plan marks a plan task; its value is never inspected, so any Integer, including
     * 0, counts.
     */
    private Integer plan;

    private String planName;
    private String planId;
    private String childPlanId;
    /**
     * 0准备，1课中，2制作中，3课后
     */
    private int exitState;

    public boolean isPlanTask() {
        return plan != null;
    }

    public Integer getPlan() {
        return plan;
    }

    public String getPlanName() {
        return planName;
    }

    public String getPlanId() {
        return planId;
    }

    public String getChildPlanId() {
        return childPlanId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getStudentId() {
        return studentId;
    }

    public void setStudentId(long studentId) {
        this.studentId = studentId;
    }

    public int getRewardStar() {
        return rewardStar;
    }

    public void setRewardStar(int rewardStar) {
        this.rewardStar = rewardStar;
    }

    public int getActualRewardStar() {
        return actualRewardStar;
    }

    public void setActualRewardStar(int actualRewardStar) {
        this.actualRewardStar = actualRewardStar;
    }

    public int getImportant() {
        return important;
    }

    public void setImportant(int important) {
        this.important = important;
    }

    public int getEvaluationSelf() {
        return evaluationSelf;
    }

    public void setEvaluationSelf(int evaluationSelf) {
        this.evaluationSelf = evaluationSelf;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getContinueTime() {
        return continueTime;
    }

    public void setContinueTime(long continueTime) {
        this.continueTime = continueTime;
    }

    public long getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(long startDateTime) {
        this.startDateTime = startDateTime;
    }

    public Long getStartTaskTime() {
        return startTaskTime;
    }

    public void setStartTaskTime(Long startTaskTime) {
        this.startTaskTime = startTaskTime;
    }

    public Long getEndTaskTime() {
        return endTaskTime;
    }

    public void setEndTaskTime(Long endTaskTime) {
        this.endTaskTime = endTaskTime;
    }

    public int getDoneStatus() {
        return doneStatus;
    }

    public void setDoneStatus(int doneStatus) {
        this.doneStatus = doneStatus;
    }

    public String getLabel() {
        return label;
    }


    public void setLabel(String label) {
        this.label = label;
    }

    public List<Long> getActualDayList() {
        return actualDayList;
    }

    /**
     * The list is stored by reference, so later changes to the caller's list also change what
     * isGroupTask reports.
     */
    public void setActualDayList(List<Long> actualDayList) {
        this.actualDayList = actualDayList;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public String getStudentTaskId() {
        return studentTaskId;
    }

    public void setStudentTaskId(String studentTaskId) {
        this.studentTaskId = studentTaskId;
    }

    public String getQualityId() {
        return qualityId;
    }

    public void setQualityId(String qualityId) {
        this.qualityId = qualityId;
    }

    public int getQualityType() {
        return qualityType;
    }

    public void setQualityType(int qualityType) {
        this.qualityType = qualityType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStudyTarget() {
        return studyTarget;
    }

    public void setStudyTarget(int studyTarget) {
        this.studyTarget = studyTarget;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public List<QualityCatalogBean> getCatalogList() {
        return catalogList;
    }

    public void setCatalogList(List<QualityCatalogBean> catalogList) {
        this.catalogList = catalogList;
    }

    public String getCatalogJson() {
        return catalogJson;
    }

    public void setCatalogJson(String catalogJson) {
        this.catalogJson = catalogJson;
    }

    public Integer getGradeId() {
        return gradeId;
    }

    public void setGradeId(Integer gradeId) {
        this.gradeId = gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public Integer getUnit() {
        return unit;
    }

    public void setUnit(Integer unit) {
        this.unit = unit;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public boolean isTurnDown() {
        return turnDown;
    }

    public void setTurnDown(boolean turnDown) {
        this.turnDown = turnDown;
    }

    public List<String> getPictureUrlList() {
        return pictureUrlList;
    }

    public void setPictureUrlList(List<String> pictureUrlList) {
        this.pictureUrlList = pictureUrlList;
    }

    public int getExitState() {
        return exitState;
    }

    public void setExitState(int exitState) {
        this.exitState = exitState;
    }

    public boolean isWorking() {
        AppMethodBeat.i(15779);
        // If either bound is null, the task never counts as working.
        if (startTaskTime != null && endTaskTime != null) {
            // Both bounds are exclusive: with start 1000 and end 2000, a clock of 1500 gives true,
            // while 1000 or 2000 gives false. The clock is read once for each comparison.
            boolean result = startTaskTime < System.currentTimeMillis() && endTaskTime > System.currentTimeMillis();
            AppMethodBeat.o(15779);
            return result;
        }
        AppMethodBeat.o(15779);
        return false;
    }

    public boolean isExiting() {
        // Only exitState 1 counts as exiting; 0, 2 and 3 do not.
        return 1 == exitState;

    }

    public void setPlan(Integer plan) {
        this.plan = plan;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setChildPlanId(String childPlanId) {
        this.childPlanId = childPlanId;
    }

    public int getGuide() {
        return guide;
    }

    public void setGuide(int guide) {
        this.guide = guide;
    }

    /**
     * Every bean reports the same item view type, whatever its task type or status.
     */
    @Override
    public int getItemType() {
        return ConstValues.TASK_MATTERS_ITEM_VIEW;
    }
}
