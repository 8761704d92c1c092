package com.zalnerex.response.contact.group.bean;

import com.zalnerex.response.db.bean.SessionGroup;

import java.util.List;

/**
 * The answer to a group list request: the groups that changed since the versions sent, and the
 * groups the app did not know yet.
 */
public class GroupResponseBean {
    private List<SessionGroup> groups;
    private List<SessionGroup> newGroups;

    public List<SessionGroup> getGroups() {
        return groups;
    }

    public List<SessionGroup> getNewGroups() {
        return newGroups;
    }
}
