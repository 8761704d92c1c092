/*
 * Records one membership row that joins a contact to a server group. groupType tells the kind of
 * group, and departed marks a member who has left. The class is a plain holder with no logic. Its
 * ids are boxed Long and can be null, and relations stays null unless it is set.
 */
package com.zalnerex.response.db.bean;

import java.util.List;

/**
 * One membership of a contact in a server group (table SERVER_CONTACT_GROUP_RELATION). The server
 * sends userId; the app keeps it as serverContactId too. relations (in a family group) tells whose
 * parent the member is.
 */
public class ServerContactGroupRelation {
    /**
     * Boxed, so a relation not yet given a key can hold null here, unlike groupType and departed.
     */
    private Long id;
    private Long groupContactId;
    private Long serverContactId;
    private Long serverGroupId;
    private Long userId;
    /**
     * groupType and departed are primitives, so a value that was never set reads as 0 and false
     * rather than null.
     */
    private int groupType;
    private boolean departed;
    private List<RelationBean> relations;

    public ServerContactGroupRelation() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getGroupContactId() {
        return groupContactId;
    }

    public void setGroupContactId(Long groupContactId) {
        this.groupContactId = groupContactId;
    }

    public Long getServerContactId() {
        return serverContactId;
    }

    public void setServerContactId(Long serverContactId) {
        this.serverContactId = serverContactId;
    }

    public Long getServerGroupId() {
        return serverGroupId;
    }

    public void setServerGroupId(Long serverGroupId) {
        this.serverGroupId = serverGroupId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public boolean getDeparted() {
        return departed;
    }

    public void setDeparted(boolean departed) {
        this.departed = departed;
    }

    public List<RelationBean> getRelations() {
        return relations;
    }

    public void setRelations(List<RelationBean> relations) {
        this.relations = relations;
    }
}
