package com.velvoto.bree.beans;

import java.util.HashSet;
import java.util.Set;

/**
 * 手机通讯录实体类
 */
public class MobileContactBean {
    private String name;
    /**
     * The set starts empty so addPhone works at once, and it drops duplicate numbers.
     */
    private Set<String> phones = new HashSet<String>();
    private String sortLetter;
    private boolean firstSortLetter;
    private String phone_e164;

    public Set<String> getPhones() {
        return phones;
    }

    /**
     * This replaces the set; addPhone then writes into the one passed in.
     */
    public void setPhones(Set<String> phones) {
        this.phones = phones;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public final void addPhone(String phone) {
        phones.add(phone);
    }

    public String getSortLetter() {
        return sortLetter;
    }

    public void setSortLetter(String sortLetter) {
        this.sortLetter = sortLetter;
    }

    public boolean isFirstSortLetter() {
        return firstSortLetter;
    }

    public void setFirstSortLetter(boolean firstSortLetter) {
        this.firstSortLetter = firstSortLetter;
    }

    public String getPhone_e164() {
        return phone_e164;
    }

    public void setPhone_e164(String phone_e164) {
        this.phone_e164 = phone_e164;
    }
}
