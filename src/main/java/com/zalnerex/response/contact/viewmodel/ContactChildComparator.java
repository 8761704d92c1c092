/*
 * Orders ChildBean items by their getNameSortNew value, lowest first, and only on a tie compares
 * their sort keys with the shared Chinese comparator.
 */
package com.zalnerex.response.contact.viewmodel;

import com.zalnerex.response.contact.bean.ChildBean;

import java.util.Comparator;

public final class ContactChildComparator  implements Comparator<ChildBean> {

    public static final ContactChildComparator INSTANCE = new ContactChildComparator();

    private ContactChildComparator() {
    }

    @Override
    public final int compare(final ChildBean lhs, final ChildBean rhs) {

        int value = lhs.getNameSortNew() - rhs.getNameSortNew();
        String key1 = lhs.getSortKey();
        String key2 = rhs.getSortKey();

        // For example, values 3 and 3 fall through to the sort keys, while 2 and 5 return -3
        // without reading them.
        if (value == 0) {
            return CommonToolsUtils.ChineseComparator.INSTANCE.compare(key1, key2);
        }
        return value;
    }
}
