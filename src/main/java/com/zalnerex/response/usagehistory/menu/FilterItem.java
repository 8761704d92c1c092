package com.zalnerex.response.usagehistory.menu;

/**
 * One choice of the filter menu: the text shown, the type it selects and its id.
 */
public class FilterItem {
    private final String content;
    private final int type;
    private final int id;

    public FilterItem(String content, int type, int id) {
        this.content = content;
        this.type = type;
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}
