/*
 * Holds a nested tree of plain values, with a getter and a setter for each field and no other
 * logic. CloudBean carries code, msg, desc and one DataBean. DataBean links three sections: one
 * holds a list of HandwritingsBean, and another leads to CloudBeanAnswerBean with its list of
 * AnswersBean. Every field is a reference type, so each starts null and stays null until its
 * setter runs. Nothing checks values or keeps fields consistent with each other.
 */
package com.xh.cloudbeanviewer;

import java.util.List;

/**
 * Top of the tree; getData is the only way down to the nested sections, and it returns null until
 * setData has been called.
 */
public class CloudBean {

    /**
     * Integer rather than int, so an unset code reads as null, and unboxing it, as in getCode() ==
     * 0, throws NullPointerException.
     */
    private Integer code;
    private String msg;
    private DataBean data;
    private String desc;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * A static nested class, so it can be created as new CloudBean.DataBean() without a CloudBean;
     * it only groups references to three sibling sections, any of which may be null.
     */
    public static class DataBean {

        private DataCenterDTOBean dataCenterDTO;
        private HandwritingResBean handwritingRes;
        private CloudBeanInfoDTOBean cloudBeanInfoDTO;

        public DataCenterDTOBean getDataCenterDTO() {
            return dataCenterDTO;
        }

        public void setDataCenterDTO(DataCenterDTOBean dataCenterDTO) {
            this.dataCenterDTO = dataCenterDTO;
        }

        public HandwritingResBean getHandwritingRes() {
            return handwritingRes;
        }

        public void setHandwritingRes(HandwritingResBean handwritingRes) {
            this.handwritingRes = handwritingRes;
        }

        public CloudBeanInfoDTOBean getCloudBeanInfoDTO() {
            return cloudBeanInfoDTO;
        }

        public void setCloudBeanInfoDTO(CloudBeanInfoDTOBean cloudBeanInfoDTO) {
            this.cloudBeanInfoDTO = cloudBeanInfoDTO;
        }
    }

    /**
     * A flat section of Strings and Integers with no nested objects.
     */
    public static class DataCenterDTOBean {

        private String sourceId;
        private String name;
        private String zipUrl;
        private String localPath;
        /**
         * These Integer fields stay null when unset; compare them with equals, or null-check them
         * before unboxing.
         */
        private Integer type;
        private Integer convertStatus;
        private Integer numberInLine;
        private String viewTag;
        private Integer appSubType;

        public String getSourceId() {
            return sourceId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getZipUrl() {
            return zipUrl;
        }

        public void setZipUrl(String zipUrl) {
            this.zipUrl = zipUrl;
        }

        public String getLocalPath() {
            return localPath;
        }

        public void setLocalPath(String localPath) {
            this.localPath = localPath;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public Integer getConvertStatus() {
            return convertStatus;
        }

        public void setConvertStatus(Integer convertStatus) {
            this.convertStatus = convertStatus;
        }

        public Integer getNumberInLine() {
            return numberInLine;
        }

        public void setNumberInLine(Integer numberInLine) {
            this.numberInLine = numberInLine;
        }

        public String getViewTag() {
            return viewTag;
        }

        public void setViewTag(String viewTag) {
            this.viewTag = viewTag;
        }

        public Integer getAppSubType() {
            return appSubType;
        }

        public void setAppSubType(Integer appSubType) {
            this.appSubType = appSubType;
        }
    }

    public static class HandwritingResBean {

        /**
         * An Integer version, while HandwritingsBean keeps its own version as a Long; the two are
         * separate fields of different types.
         */
        private Integer version;
        private Integer teaAreaHeight;
        private Integer teaAreaWidth;
        private List<HandwritingsBean> handwritings;

        public List<HandwritingsBean> getHandwritings() {
            return handwritings;
        }

        public void setHandwritings(List<HandwritingsBean> handwritings) {
            // Stores the caller's list itself rather than a copy, so later edits to that list, or
            // a null argument, show through getHandwritings directly.
            this.handwritings = handwritings;
        }

        public Integer getVersion() {
            return version;
        }

        public void setVersion(Integer version) {
            this.version = version;
        }

        public Integer getTeaAreaHeight() {
            return teaAreaHeight;
        }

        public void setTeaAreaHeight(Integer teaAreaHeight) {
            this.teaAreaHeight = teaAreaHeight;
        }

        public Integer getTeaAreaWidth() {
            return teaAreaWidth;
        }

        public void setTeaAreaWidth(Integer teaAreaWidth) {
            this.teaAreaWidth = teaAreaWidth;
        }
    }

    /**
     * One element of the handwritings list; nothing orders the list by index, so its order is
     * whatever list the setter was given.
     */
    public static class HandwritingsBean {

        private String asyncHandwritingUrl;
        private Integer index;
        /**
         * isDraft and draft are two independent Boolean fields; setIsDraft never changes draft,
         * and setDraft never changes isDraft.
         */
        private Boolean isDraft;
        private Integer draftIndex;
        private Long version;
        private String taskId;
        private Integer operation;
        private Boolean draft;

        public String getAsyncHandwritingUrl() {
            return asyncHandwritingUrl;
        }

        public void setAsyncHandwritingUrl(String asyncHandwritingUrl) {
            this.asyncHandwritingUrl = asyncHandwritingUrl;
        }

        public Integer getIndex() {
            return index;
        }

        public void setIndex(Integer index) {
            this.index = index;
        }

        /**
         * Reads the isDraft field, not draft.
         */
        public Boolean getIsDraft() {
            return isDraft;
        }

        public void setIsDraft(Boolean isDraft) {
            this.isDraft = isDraft;
        }

        public Integer getDraftIndex() {
            return draftIndex;
        }

        public void setDraftIndex(Integer draftIndex) {
            this.draftIndex = draftIndex;
        }

        public Long getVersion() {
            return version;
        }

        public void setVersion(Long version) {
            this.version = version;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public Integer getOperation() {
            return operation;
        }

        public void setOperation(Integer operation) {
            this.operation = operation;
        }

        /**
         * Reads the draft field, which has no link to getIsDraft; either one may be null while the
         * other is set.
         */
        public Boolean getDraft() {
            return draft;
        }

        public void setDraft(Boolean draft) {
            this.draft = draft;
        }
    }

    /**
     * Holds a single CloudBeanAnswerBean reference, which may be null.
     */
    public static class CloudBeanInfoDTOBean {

        private String id;
        private Integer num;
        /**
         * taskId also appears in HandwritingsBean and CloudBeanAnswerBean; each is its own field,
         * and none is filled from another.
         */
        private String taskId;
        /**
         * An Integer, not a Boolean, so any int or null can be stored; nothing limits it to two
         * values.
         */
        private Integer isEnd;
        private String versionName;
        private Integer submitType;
        private Integer documentAnswer;
        private CloudBeanAnswerBean cloudBeanAnswer;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Integer getNum() {
            return num;
        }

        public void setNum(Integer num) {
            this.num = num;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public Integer getIsEnd() {
            return isEnd;
        }

        public void setIsEnd(Integer isEnd) {
            this.isEnd = isEnd;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public Integer getSubmitType() {
            return submitType;
        }

        public void setSubmitType(Integer submitType) {
            this.submitType = submitType;
        }

        public Integer getDocumentAnswer() {
            return documentAnswer;
        }

        public void setDocumentAnswer(Integer documentAnswer) {
            this.documentAnswer = documentAnswer;
        }

        public CloudBeanAnswerBean getCloudBeanAnswer() {
            return cloudBeanAnswer;
        }

        public void setCloudBeanAnswer(CloudBeanAnswerBean cloudBeanAnswer) {
            this.cloudBeanAnswer = cloudBeanAnswer;
        }
    }

    /**
     * Mixes typed fields with several Object fields; the Object ones accept any value, so a reader
     * must check and cast what getSumScore, getComments and the similar getters return.
     */
    public static class CloudBeanAnswerBean {

        private Integer status;
        private Boolean scoreStatus;
        private Integer modifyCount;
        private Boolean isTag;
        /**
         * Declared as Object, so a number, a string or null can all sit here alike.
         */
        private Object sumScore;
        private String stuId;
        private String stuName;
        private Boolean isFinal;
        private String taskId;
        private String parentTaskId;
        private String className;
        private String extend;
        private Object comments;
        private Object answerCardMark;
        private Object correctCompleted;
        private Object classroomId;
        private Object desktopId;
        private Boolean answerCardHasAnswer;
        /**
         * Held by reference like handwritings; it may be null or empty, and getAnswers returns the
         * stored list itself.
         */
        private List<AnswersBean> answers;

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public Boolean getScoreStatus() {
            return scoreStatus;
        }

        public void setScoreStatus(Boolean scoreStatus) {
            this.scoreStatus = scoreStatus;
        }

        public Integer getModifyCount() {
            return modifyCount;
        }

        public void setModifyCount(Integer modifyCount) {
            this.modifyCount = modifyCount;
        }

        /**
         * The Boolean getters return null when unset, so using one directly as an if condition
         * unboxes it and throws NullPointerException.
         */
        public Boolean getIsTag() {
            return isTag;
        }

        public void setIsTag(Boolean isTag) {
            this.isTag = isTag;
        }

        public Object getSumScore() {
            return sumScore;
        }

        public void setSumScore(Object sumScore) {
            this.sumScore = sumScore;
        }

        public String getStuId() {
            return stuId;
        }

        public void setStuId(String stuId) {
            this.stuId = stuId;
        }

        public String getStuName() {
            return stuName;
        }

        public void setStuName(String stuName) {
            this.stuName = stuName;
        }

        public Boolean getIsFinal() {
            return isFinal;
        }

        public void setIsFinal(Boolean isFinal) {
            this.isFinal = isFinal;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getParentTaskId() {
            return parentTaskId;
        }

        public void setParentTaskId(String parentTaskId) {
            this.parentTaskId = parentTaskId;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getExtend() {
            return extend;
        }

        public void setExtend(String extend) {
            this.extend = extend;
        }

        public Object getComments() {
            return comments;
        }

        public void setComments(Object comments) {
            this.comments = comments;
        }

        public Object getAnswerCardMark() {
            return answerCardMark;
        }

        public void setAnswerCardMark(Object answerCardMark) {
            this.answerCardMark = answerCardMark;
        }

        public Object getCorrectCompleted() {
            return correctCompleted;
        }

        public void setCorrectCompleted(Object correctCompleted) {
            this.correctCompleted = correctCompleted;
        }

        public Object getClassroomId() {
            return classroomId;
        }

        public void setClassroomId(Object classroomId) {
            this.classroomId = classroomId;
        }

        public Object getDesktopId() {
            return desktopId;
        }

        public void setDesktopId(Object desktopId) {
            this.desktopId = desktopId;
        }

        public Boolean getAnswerCardHasAnswer() {
            return answerCardHasAnswer;
        }

        public void setAnswerCardHasAnswer(Boolean answerCardHasAnswer) {
            this.answerCardHasAnswer = answerCardHasAnswer;
        }

        public List<AnswersBean> getAnswers() {
            return answers;
        }

        public void setAnswers(List<AnswersBean> answers) {
            this.answers = answers;
        }
    }

    /**
     * One element of the answers list held by CloudBeanAnswerBean.
     */
    public static class AnswersBean {

        private Integer index;
        private String answer;
        /**
         * answer and modifyAnswer are separate Strings; setting one leaves the other untouched.
         */
        private String modifyAnswer;
        private String reply;
        private Integer status;
        private Boolean scoreStatus;
        /**
         * comments and cloudBeanComments are separate Object fields, so each may hold any type,
         * independent of the other.
         */
        private Object comments;
        private Object cloudBeanComments;

        public Integer getIndex() {
            return index;
        }

        public void setIndex(Integer index) {
            this.index = index;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getModifyAnswer() {
            return modifyAnswer;
        }

        public void setModifyAnswer(String modifyAnswer) {
            this.modifyAnswer = modifyAnswer;
        }

        public String getReply() {
            return reply;
        }

        public void setReply(String reply) {
            this.reply = reply;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public Boolean getScoreStatus() {
            return scoreStatus;
        }

        public void setScoreStatus(Boolean scoreStatus) {
            this.scoreStatus = scoreStatus;
        }

        public Object getComments() {
            return comments;
        }

        public void setComments(Object comments) {
            this.comments = comments;
        }

        public Object getCloudBeanComments() {
            return cloudBeanComments;
        }

        /**
         * Assigns without checks; like every setter in this tree, it accepts null.
         */
        public void setCloudBeanComments(Object cloudBeanComments) {
            this.cloudBeanComments = cloudBeanComments;
        }
    }
}
