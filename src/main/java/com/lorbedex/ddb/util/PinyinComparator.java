/*
 * Compares StreetSortBean items first by section key and then by name, converting both to pinyin
 * on every comparison.
 */
package com.lorbedex.ddb.util;

import com.lorbedex.ddb.bean.StreetSortBean;

import java.util.Comparator;

/**
 * Orders the street list by its section key (sortLetters) in pinyin order, with the "0-9"
 * section last; within a section by the pinyin of the name.
 */
public class PinyinComparator implements Comparator<StreetSortBean> {

    @Override
    public int compare(StreetSortBean o1, StreetSortBean o2) {
        String k1 = o1.getSortLetters() == null ? "" : o1.getSortLetters();
        String k2 = o2.getSortLetters() == null ? "" : o2.getSortLetters();
        boolean other1 = "0-9".equals(k1);
        boolean other2 = "0-9".equals(k2);
        // When exactly one key is "0-9", that item sorts after the other: "A" against "0-9"
        // returns -1. Null keys compare as "".
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        int c = PingYinUtil.getPingYin(k1).compareTo(PingYinUtil.getPingYin(k2));
        if (c != 0) {
            return c;
        }
        return PingYinUtil.getPingYin(o1.getName()).compareTo(PingYinUtil.getPingYin(o2.getName()));
    }
}
