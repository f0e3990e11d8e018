/*
 * Parameters for loading an organisation tree root: organ types to show and to allow, a structure
 * type id, a root id, a user id and a data-permission flag. Each field is a String with no
 * default, so a multi-value setting such as organ types travels as one comma-separated string like
 * "5,6".
 */
package com.sysafen.anywher.ui.docexchange.bean;

public class RootTree {

    /**
     * choiceOrganType : 5,6
     * isUseDataPermit : 0
     * rootid :
     * showOrganType : 5,6
     * struTypeId : 1
     * userId :
     */

    public String choiceOrganType;
    public String isUseDataPermit;
    public String rootid;
    public String showOrganType;
    public String struTypeId;
    public String userId;

    @Override
    public String toString() {
        return "RootTree{" +
                "choiceOrganType='" + choiceOrganType + '\'' +
                ", rootid='" + rootid + '\'' +
                ", showOrganType='" + showOrganType + '\'' +
                ", struTypeId='" + struTypeId + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
