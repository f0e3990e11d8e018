/*
 * Pairs an organ's display name with its id string, as one group entry; both are plain strings,
 * and toString prints both of them.
 */
package com.sysafen.anywher.ui.document.bean;

/**
 * 公共分组人员名称和ID
 */
public class GroupPerson {

    /**
     * organName : 自由过程公共分组
     * organId : fk95d42b2cc00773:8d011acc417062c4820c8902e-4a70500d0
     */

    public String organName;
    public String organId;

    @Override
    public String toString() {
        return "GroupPerson{" +
                "organName='" + organName + '\'' +
                ", organId='" + organId + '\'' +
                '}';
    }
}
