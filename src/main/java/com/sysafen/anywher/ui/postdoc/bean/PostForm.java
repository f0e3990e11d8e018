/*
 * Describes one form row as public fields, all Strings except the Integer rowSort, with a
 * no-argument constructor and a toString for logging.
 */
package com.sysafen.anywher.ui.postdoc.bean;

import java.io.Serializable;

/**
 * @Description: 表单固定model
 */
public class PostForm implements Serializable {

    /**
     * title : 已办结
     * type : checkbox
     * rowSort : 1
     * value : 是
     * hasButton : false
     */
    public String title;
    public String type;
    public Integer rowSort;
    public String value;
    /**
     * This is a String, so a sample value like false must be compared as text, not as a boolean.
     */
    public String hasButton;
    public String buttonId;

    public PostForm() {
    }

    @Override
    public String toString() {
        return "PostForm{" +
                "title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", rowSort=" + rowSort +
                ", value='" + value + '\'' +
                ", hasButton='" + hasButton + '\'' +
                '}';
    }
}
