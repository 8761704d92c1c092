/*
 * Plain holder pairing a relation label with the related user's id, which may be null.
 */
package com.zalnerex.response.db.bean;

public class RelationBean {
    private String relation;
    private Long relativeUserId;

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public Long getRelativeUserId() {
        return relativeUserId;
    }

    public void setRelativeUserId(Long relativeUserId) {
        this.relativeUserId = relativeUserId;
    }
}
