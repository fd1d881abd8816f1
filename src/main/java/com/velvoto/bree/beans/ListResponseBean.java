package com.velvoto.bree.beans;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 对于一个列表实体
 */
public abstract class ListResponseBean<T> {
    /**
     * hasmore is false and cursor is null until a page with those keys is parsed.
     */
    private String cursor;
    private boolean hasmore;
    private List<T> list;

    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public boolean isHasmore() {
        return hasmore;
    }

    public void setHasmore(boolean hasmore) {
        this.hasmore = hasmore;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    /**
     * Only keys present are overwritten, so a reused instance keeps its older values; a null json
     * is ignored.
     */
    public final void parseFrom(JSONObject json) {
        if (json == null) {
            return;
        }

        if (json.containsKey("cursor")) {
            this.cursor = json.getString("cursor");
        }

        if (json.containsKey("hasmore")) {
            this.hasmore = json.getBoolean("hasmore");
        }

        if (json.containsKey("list")) {
            JSONArray listJsonArray = json.getJSONArray("list");
            this.list = parseList(listJsonArray);
        }
    }

    public abstract List<T> parseList(JSONArray array);
}
