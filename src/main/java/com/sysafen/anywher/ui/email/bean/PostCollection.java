/*
 * Carries a message id, a box type and a list of party ids. boxType starts as "send" unless a
 * caller overwrites it.
 */
package com.sysafen.anywher.ui.email.bean;

import java.util.List;

/**
 * 收藏邮件
 */
public class PostCollection {

    public String msgId;
    public String boxType = "send";
    public List<String> partyIds;

    @Override
    public String toString() {
        return "PostCollection{" +
                "msgId='" + msgId + '\'' +
                ", boxType='" + boxType + '\'' +
                ", partyIds=" + partyIds +
                '}';
    }
}
