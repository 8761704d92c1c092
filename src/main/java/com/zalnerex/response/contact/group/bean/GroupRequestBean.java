/*
 * Request data for group lookup: the group type, an all flag, and a list of GroupVersion entries,
 * each set and read through plain accessors with no checks.
 */
package com.zalnerex.response.contact.group.bean;

import java.util.List;

public class GroupRequestBean {
    private String groupType;                   //分组类型
    /**
     * A primitive, so it is false until set.
     */
    private boolean all;
    private List<GroupVersion> versions;        //版本信息

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }

    public List<GroupVersion> getVersions() {
        return versions;
    }

    public void setVersions(List<GroupVersion> versions) {
        this.versions = versions;
    }
}
