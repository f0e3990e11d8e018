/*
 * Describes one candidate next node in a flow: the ids of its definition, its display name, its
 * type, and the organ actually assigned to it, all held as strings.
 */
package com.sysafen.anywher.ui.document.bean;

/**
 * 下一节点列表
 */
public class EdocNextActs {

    /**
     * activityId : 24952631619182097
     * actDefUniqueId : ca613cb44f1e11e682a4128d728e5971_1
     * actDefId : 1
     * actualOrganName :
     * actDefName : 发起
     * actType : communication
     * actualOrganId :
     */

    public String activityId;
    /**
     * In the sample this value ends with an underscore and the actDefId, as in a suffix of _1 with
     * actDefId 1.
     */
    public String actDefUniqueId;
    public String actDefId;
    /**
     * Blank in the sample, as is actualOrganId, so checks on either need to handle empty text as
     * well as null.
     */
    public String actualOrganName;
    public String actDefName;
    public String actType;
    public String actualOrganId;


    @Override
    public String toString() {
        return "EdocNextActs{" + "activityId='" + activityId + '\'' +
                ", actDefUniqueId='" + actDefUniqueId + '\'' +
                ", actDefId='" + actDefId + '\'' +
                ", actualOrganName='" + actualOrganName + '\'' +
                ", actDefName='" + actDefName + '\'' +
                ", actType='" + actType + '\'' +
                ", actualOrganId='" + actualOrganId + '\'' +
                '}';
    }
}
