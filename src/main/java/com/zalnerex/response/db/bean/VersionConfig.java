/*
 * Pairs a table name with a long data version number; it is a plain holder with no checks, built
 * by either constructor or filled through its setters.
 */
package com.zalnerex.response.db.bean;

/**
 * 主要用于记录表的更新版本数据
 */
public class VersionConfig {
    private String tableName;
    private long dataVersion;

    public VersionConfig(String tableName, long dataVersion) {
        this.tableName = tableName;
        this.dataVersion = dataVersion;
    }

    public VersionConfig() {
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public long getDataVersion() {
        return dataVersion;
    }

    public void setDataVersion(long dataVersion) {
        this.dataVersion = dataVersion;
    }
}
