/*
 * Generic response wrapper whose list field takes a caller-chosen type T; the primitive result
 * defaults to false.
 */
package com.sysafen.anywher.ui.postdoc.bean;

/**
 *
 * 自定义为接口返回的通用实体
 */
public class PostApiResponseBase<T> {
    public T list;
    public boolean result;

    @Override
    public String toString() {
        return "PostApiResponseBase{" +
                "list=" + list +
                ", result=" + result +
                '}';
    }
}
