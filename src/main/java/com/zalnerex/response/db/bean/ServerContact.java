/*
 * Carries one contact as it comes from the server and as it is stored locally. Class membership
 * has two forms: joinClasses holds the parsed list, and joinClassesStr holds the same list as JSON
 * text. The two convert methods copy one form into the other through GsonUtil. No getter or setter
 * keeps the pair in step. Code that changes joinClasses must call convertJoinClassesBeans before
 * saving, and code that reads a stored row must call convertJoinClassesStr before reading
 * joinClasses. Both this class and JoinClassesBean are Serializable, so Java serialization covers
 * the contact together with its classes.
 */
package com.zalnerex.response.db.bean;

import com.zalnerex.response.app.BaseRoles;
import com.zalnerex.response.util.GsonUtil;

import java.io.Serializable;
import java.util.List;

/**
 * A contact as the server sends it (table SERVER_CONTACT). The classes it joined arrive as the list
 * joinClasses and are stored as the JSON text joinClassesStr.
 */
public class ServerContact implements Serializable {
    /**
     * A fixed serialization version, so serialized forms keep matching this class while its fields
     * keep the same shape.
     */
    private static final long serialVersionUID = 1L;

    private long id;
    private String mobile;
    private String name;
    private long sex;
    private String tags;
    private boolean departed;
    private boolean friendShipDeparted;
    private String avatar;
    private String joinClassesStr;
    private boolean friend;
    private String email;
    private String qq;
    /**
     * Role texts. isParent looks for BaseRoles.PARENTS in this list.
     */
    private List<String> roles;
    private long instructorStuGroupId;
    private long instructorParGroupId;
    /**
     * An int here, while Contact and ServerGroup keep schoolId as a long.
     */
    private int schoolId;
    private String schoolName;

    /** Not stored: filled from joinClassesStr by convertJoinClassesStr. */
    private List<JoinClassesBean> joinClasses;

    public ServerContact() {
    }

    /**
     * Takes each stored column. joinClasses is not among them, so a contact built here has a null
     * joinClasses until convertJoinClassesStr runs.
     */
    public ServerContact(long id, String mobile, String name, long sex, String tags, boolean departed,
                         boolean friendShipDeparted, String avatar, String joinClassesStr, boolean friend,
                         String email, String qq, List<String> roles, long instructorStuGroupId,
                         long instructorParGroupId, int schoolId, String schoolName) {
        this.id = id;
        this.mobile = mobile;
        this.name = name;
        this.sex = sex;
        this.tags = tags;
        this.departed = departed;
        this.friendShipDeparted = friendShipDeparted;
        this.avatar = avatar;
        this.joinClassesStr = joinClassesStr;
        this.friend = friend;
        this.email = email;
        this.qq = qq;
        this.roles = roles;
        this.instructorStuGroupId = instructorStuGroupId;
        this.instructorParGroupId = instructorParGroupId;
        this.schoolId = schoolId;
        this.schoolName = schoolName;
    }

    /** joinClasses to the stored text. */
    public void convertJoinClassesBeans() {
        // A null list leaves the stored text as it was rather than clearing it. Setting
        // joinClasses to null therefore does not erase the classes on the next save.
        if (joinClasses != null) {
            joinClassesStr = GsonUtil.toJsonStr(joinClasses);
        }
    }

    /** The stored text back to joinClasses. */
    public void convertJoinClassesStr() {
        // Null or empty text leaves joinClasses untouched, so a list set earlier survives.
        // Otherwise the list is replaced by the result of parsing the text.
        if (joinClassesStr != null && !joinClassesStr.isEmpty()) {
            joinClasses = GsonUtil.toObjectList(joinClassesStr, JoinClassesBean.class);
        }
    }

    public boolean isParent() {
        // Compares each role with equals. A null roles list counts as not a parent, just as a list
        // without BaseRoles.PARENTS does.
        return roles != null && roles.contains(BaseRoles.PARENTS);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSex() {
        return sex;
    }

    public void setSex(long sex) {
        this.sex = sex;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public boolean getDeparted() {
        return departed;
    }

    public void setDeparted(boolean departed) {
        this.departed = departed;
    }

    public boolean getFriendShipDeparted() {
        return friendShipDeparted;
    }

    public void setFriendShipDeparted(boolean friendShipDeparted) {
        this.friendShipDeparted = friendShipDeparted;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getJoinClassesStr() {
        return joinClassesStr;
    }

    public void setJoinClassesStr(String joinClassesStr) {
        this.joinClassesStr = joinClassesStr;
    }

    public boolean getFriend() {
        return friend;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public List<String> getRoles() {
        return roles;
    }

    public void setRoles(List<String> roles) {
        this.roles = roles;
    }

    public long getInstructorStuGroupId() {
        return instructorStuGroupId;
    }

    public void setInstructorStuGroupId(long instructorStuGroupId) {
        this.instructorStuGroupId = instructorStuGroupId;
    }

    public long getInstructorParGroupId() {
        return instructorParGroupId;
    }

    public void setInstructorParGroupId(long instructorParGroupId) {
        this.instructorParGroupId = instructorParGroupId;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public List<JoinClassesBean> getJoinClasses() {
        return joinClasses;
    }

    public void setJoinClasses(List<JoinClassesBean> joinClasses) {
        this.joinClasses = joinClasses;
    }

    /** One class (school group) the contact belongs to. */
    public static class JoinClassesBean implements Serializable {
        /**
         * JoinClassesBean must itself be Serializable, since serializing a ServerContact includes
         * its joinClasses list.
         */
        private static final long serialVersionUID = 1L;
        /**
         * Each entry carries its own schoolId, so one contact's classes may come from several
         * schools.
         */
        private int schoolId;
        private String schoolName;
        private int classId;
        private String className;

        public int getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(int schoolId) {
            this.schoolId = schoolId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public int getClassId() {
            return classId;
        }

        public void setClassId(int classId) {
            this.classId = classId;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }
    }
}
