/*
 * Serializable data holder for one letter: its ids, publish, review and read status, text style,
 * timestamps, sender and receiver user objects, content, and the text and times of its parent
 * letter. Apart from getters and setters, only isUnread computes anything, and it reads the read
 * flag. The fixed serialVersionUID lets serialized copies be read back across builds as long as
 * the fields stay compatible.
 */
package com.xh.letterpar.modules.letters.bean;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.xh.letterpar.bean.LetterContentBean;
import com.xh.letterpar.bean.LetterUserBean;

import java.io.Serializable;
import java.util.List;

public class FamilyLetterBean implements Serializable {
    /**
     * Changing this value makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 5111820399993281755L;
    private String letterId;

    private String letterPaperId;

    /**发布状态*/
    private int publishStatus;

    /**文字样式*/
    private int wordType;

    /**文字地址*/
    private String wordUrl;
    /**传讯id*/
    private String parentId;
    /**编写时间*/
    private long createTime;

    /**
     * Boxed, so it is null when not set, unlike senderId, a primitive long that defaults to 0.
     */
    private Long receiverId;

    /**
     * Serializing this bean also serializes receiverDto, userDto, content and belongTo, so their
     * runtime classes must be Serializable or writeObject throws NotSerializableException.
     */
    private LetterUserBean receiverDto;
    /**发送方 */
    private long senderId;
    /**送信用户信息*/
    private LetterUserBean userDto;
    /**审核状态*/
    private int examineStatus;
    /**信的内容*/
    private LetterContentBean content;
    /**
     * Stored and returned by reference: the setter does not copy, so changes to the caller's list
     * show up here and in getBelongTo.
     */
    private List<Long> belongTo;
    /**发布时间*/
    private Long publishTime;
    /**内容(手写)*/
    private String writing;
    private String highestId;

    /**
     * 传讯内容
     */
    private String parentWriting;

    /**
     * 传讯创建时间
     */
    private Long parentCreateTime;

    /**
     * 传讯发表时间
     */
    private Long parentPublishTime;

    /**更新时间*/
    private Long updateTime;
    /**阅读状态，1 表示未读*/
    private Integer read;



    public String getLetterId() {
        return letterId;
    }

    public void setLetterId(String letterId) {
        this.letterId = letterId;
    }

    public String getLetterPaperId() {
        return letterPaperId;
    }

    public void setLetterPaperId(String letterPaperId) {
        this.letterPaperId = letterPaperId;
    }

    public int getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(int publishStatus) {
        this.publishStatus = publishStatus;
    }

    public int getWordType() {
        return wordType;
    }

    public void setWordType(int wordType) {
        this.wordType = wordType;
    }

    public String getWordUrl() {
        return wordUrl;
    }

    public void setWordUrl(String wordUrl) {
        this.wordUrl = wordUrl;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * Primitive, so an unset value reads as 0 rather than null.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public Long getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(Long receiverId) {
        this.receiverId = receiverId;
    }

    public LetterUserBean getReceiverDto() {
        return receiverDto;
    }

    public void setReceiverDto(LetterUserBean receiverDto) {
        this.receiverDto = receiverDto;
    }

    public long getSenderId() {
        return senderId;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public LetterUserBean getUserDto() {
        return userDto;
    }

    public void setUserDto(LetterUserBean userDto) {
        this.userDto = userDto;
    }

    public int getExamineStatus() {
        return examineStatus;
    }

    public void setExamineStatus(int examineStatus) {
        this.examineStatus = examineStatus;
    }

    public LetterContentBean getContent() {
        return content;
    }

    public void setContent(LetterContentBean content) {
        this.content = content;
    }

    public List<Long> getBelongTo() {
        return belongTo;
    }

    public void setBelongTo(List<Long> belongTo) {
        this.belongTo = belongTo;
    }

    /**
     * Returns null when unset; assigning it to a primitive long throws NullPointerException, and
     * the same holds for the parent times, updateTime and receiverId.
     */
    public Long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(Long publishTime) {
        this.publishTime = publishTime;
    }

    public String getWriting() {
        return writing;
    }

    public void setWriting(String writing) {
        this.writing = writing;
    }

    public String getHighestId() {
        return highestId;
    }

    public void setHighestId(String highestId) {
        this.highestId = highestId;
    }

    public String getParentWriting() {
        return parentWriting;
    }

    public void setParentWriting(String parentWriting) {
        this.parentWriting = parentWriting;
    }

    public Long getParentCreateTime() {
        return parentCreateTime;
    }

    public void setParentCreateTime(Long parentCreateTime) {
        this.parentCreateTime = parentCreateTime;
    }

    public Long getParentPublishTime() {
        return parentPublishTime;
    }

    public void setParentPublishTime(Long parentPublishTime) {
        this.parentPublishTime = parentPublishTime;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * May be null; use isUnread to test it without risking an unboxing NullPointerException.
     */
    public Integer getRead() {
        return read;
    }

    public void setRead(Integer read) {
        this.read = read;
    }

    public boolean isUnread(){
        AppMethodBeat.i(49621);
        // The null check must come first because read == 1 unboxes the Integer; null gives false,
        // 1 gives true, and any other value such as 0 or 2 gives false.
        boolean unread = read != null && read == 1;
        AppMethodBeat.o(49621);
        return unread;
    }
}
