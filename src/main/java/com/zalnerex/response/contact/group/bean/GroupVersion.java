package com.zalnerex.response.contact.group.bean;

/**
 * The version of one group the app holds, in a group list request: the server answers the groups
 * whose version differs (all: the whole group, detail: with its members).
 */
public class GroupVersion {
    private Long groupId;
    private boolean all;
    private boolean detail;
    private Long version;

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }

    public boolean isDetail() {
        return detail;
    }

    public void setDetail(boolean detail) {
        this.detail = detail;
    }

    public Long getVersion() {
        return version;
    }

    public void setVersion(Long version) {
        this.version = version;
    }
}
