package com.velvoto.bree.beans;

/**
 * count stays 0 until it is set.
 */
public class CountBean {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
