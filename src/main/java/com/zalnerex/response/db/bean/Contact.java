/*
 * Holds one locally stored contact as a plain record: an id kept as text, a name, a friend flag, a
 * role, a first letter, and the school's id and name. A no-argument constructor lets fields be
 * filled one by one, and an all-fields constructor builds a full row. The getters and setters do
 * no checks, so null or empty values pass through as given. The id is text here, unlike the
 * numeric id of ServerContact.
 */
package com.zalnerex.response.db.bean;

/**
 * A local contact row (table CONTACT).
 */
public class Contact {
    private String id;
    private String name;
    private boolean friend;
    private String role;
    private String firstLetter;
    private long schoolId;
    private String schoolName;

    public Contact() {
    }

    /**
     * Copies each argument into the field of the same position. Because name, role, firstLetter
     * and schoolName are all strings, passing them in another order compiles and swaps them
     * without any error.
     */
    public Contact(String id, String name, boolean friend, String role, String firstLetter, long schoolId, String schoolName) {
        this.id = id;
        this.name = name;
        this.friend = friend;
        this.role = role;
        this.firstLetter = firstLetter;
        this.schoolId = schoolId;
        this.schoolName = schoolName;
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

    public boolean getFriend() {
        return friend;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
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

}
