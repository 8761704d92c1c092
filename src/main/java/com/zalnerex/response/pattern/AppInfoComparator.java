/*
 * Sorts app entries by the string Cn2Spell.getPinYin returns for each name, using
 * String.compareTo. One shared stateless instance is exposed, and the private constructor blocks
 * any others.
 */
package com.zalnerex.response.pattern;

import com.zalnerex.response.pattern.bean.AppInfoBean;
import com.zalnerex.response.util.Cn2Spell;

import java.util.Comparator;

/**
 * 应用列表排序
 */
public final class AppInfoComparator implements Comparator<AppInfoBean> {
    public static final AppInfoComparator INSTANCE = new AppInfoComparator();
    private AppInfoComparator() {}
    @Override
    public int compare(AppInfoBean app, AppInfoBean other) {
        return  Cn2Spell.getPinYin(app.getName()).compareTo(Cn2Spell.getPinYin(other.getName()));
    }
}
