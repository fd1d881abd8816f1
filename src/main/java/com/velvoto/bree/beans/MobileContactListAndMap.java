package com.velvoto.bree.beans;

import java.util.HashMap;
import java.util.List;

/**
 * 通讯录列表和键值对
 */
public class MobileContactListAndMap {
    /**
     * The list and the map are set separately, and nothing here keeps them in sync.
     */
    private List<MobileContactBean> list;
    private HashMap<String, MobileContactBean> map;

    public List<MobileContactBean> getList() {
        return list;
    }

    public void setList(List<MobileContactBean> list) {
        this.list = list;
    }

    public HashMap<String, MobileContactBean> getMap() {
        return map;
    }

    public void setMap(HashMap<String, MobileContactBean> map) {
        this.map = map;
    }
}
