package com.velvoto.bree.beans;

/**
 * 抽象类，主要用到getUuid方法。由于多数对象有getUuid方法，作为大部分bean类的父类，便于去掉重复的代码
 */
public abstract class IBean {
    /**
     * Response beans key their maps by this value, so it should be unique.
     */
    public abstract String getUuid();
}
