/*
 * Orders MobileContactBean items by sort letter. Empty letters come first, "@" goes ahead of every
 * other letter, "#" goes after every other letter, and the rest follow String.compareTo.
 */
package com.velvoto.bree.tools.pinyin;

import android.text.TextUtils;

import com.velvoto.bree.beans.MobileContactBean;

import java.util.Comparator;

public class PinyinComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        // The initial -1 is kept only when sort1 is empty and sort2 is not, which places empty
        // letters first.
        int result = -1;
        // Elements of any other type throw ClassCastException.
        MobileContactBean contact1 = (MobileContactBean) o1;
        MobileContactBean contact2 = (MobileContactBean) o2;
        String sort1 = contact1.getSortLetter();
        String sort2 = contact2.getSortLetter();

        if (!TextUtils.isEmpty(sort1)) {
            if (TextUtils.isEmpty(sort2)) {
                result = 1;
            } else if (sort1.equals(sort2)) {
                result = 0;
            } else {
                // "@" is tested before "#", so "@" vs "#" gives -1. "#" vs "@" falls to the else
                // and gives 1, which keeps the two orders opposite.
                if (sort1.equals("@") || sort2.equals("#")) {
                    result = -1;
                } else {
                    if (!sort1.equals("#") && !sort2.equals("@")) {
                        result = sort1.compareTo(sort2);
                    } else {
                        result = 1;
                    }
                }
            }
        } else if (TextUtils.isEmpty(sort2)) {
            // Two empty letters are equal; an empty one sorts first.
            result = 0;
        }

        return result;
    }

}
