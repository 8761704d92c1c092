/*
 * Holds one stored group row with no logic of its own. A group has two ids: primaryId, a nullable
 * boxed key, and groupId, the group's own numeric id. parentId, type, grade and enrollYear are
 * plain long values. Nothing here checks or interprets them, so a group built with the no-argument
 * constructor reads 0 for each of them and false for each flag.
 */
package com.zalnerex.response.db.bean;

/**
 * A server group: school, class, family group and so on (table SERVER_GROUP).
 */
public class ServerGroup {
    /**
     * Boxed, so it can stay null for a group not yet keyed. Code that identifies the group itself
     * uses groupId.
     */
    private Long primaryId;
    private long groupId;
    private long parentId;
    /**
     * type is kept as a long, and this class gives its values no meaning.
     */
    private long type;
    private boolean custom;
    private boolean folder;
    private String name;
    /**
     * Stored next to name exactly as given. This class never derives nameLetter from name.
     */
    private String nameLetter;
    /**
     * abbr is a separate text and is not computed from name.
     */
    private String abbr;
    private String description;
    private boolean departed;
    /**
     * A long here, as in Contact, but an int in ServerContact and its JoinClassesBean.
     */
    private long schoolId;
    private String schoolName;
    private long grade;
    private long enrollYear;

    public ServerGroup() {
    }

    /**
     * Arguments follow the field order. Several neighbouring arguments share a type (custom and
     * folder; name through description; grade and enrollYear), so swapping them compiles without
     * an error and stores the values in the wrong fields.
     */
    public ServerGroup(Long primaryId, long groupId, long parentId, long type, boolean custom, boolean folder, String name, String nameLetter, String abbr, String description, boolean departed, long schoolId, String schoolName, long grade, long enrollYear) {
        this.primaryId = primaryId;
        this.groupId = groupId;
        this.parentId = parentId;
        this.type = type;
        this.custom = custom;
        this.folder = folder;
        this.name = name;
        this.nameLetter = nameLetter;
        this.abbr = abbr;
        this.description = description;
        this.departed = departed;
        this.schoolId = schoolId;
        this.schoolName = schoolName;
        this.grade = grade;
        this.enrollYear = enrollYear;
    }

    public Long getPrimaryId() {
        return primaryId;
    }

    public void setPrimaryId(Long primaryId) {
        this.primaryId = primaryId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public boolean getCustom() {
        return custom;
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }

    public boolean getFolder() {
        return folder;
    }

    public void setFolder(boolean folder) {
        this.folder = folder;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameLetter() {
        return nameLetter;
    }

    public void setNameLetter(String nameLetter) {
        this.nameLetter = nameLetter;
    }

    public String getAbbr() {
        return abbr;
    }

    public void setAbbr(String abbr) {
        this.abbr = abbr;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean getDeparted() {
        return departed;
    }

    public void setDeparted(boolean departed) {
        this.departed = departed;
    }

    public long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(long schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public long getGrade() {
        return grade;
    }

    public void setGrade(long grade) {
        this.grade = grade;
    }

    public long getEnrollYear() {
        return enrollYear;
    }

    public void setEnrollYear(long enrollYear) {
        this.enrollYear = enrollYear;
    }

}
