/*
 * Holds one work-group entry with team, structure, organisation and member values. These sit in
 * two sets of public string fields, one named in uppercase and one in camelCase.
 */
package com.sysafen.anywher.ui.document.bean;

public class WorkGroupBean {

    public String TEAM_NAME;
    public String TEAM_ID;
    public String ORDER_BY;
    public String STRU_ID;
    public String ORGAN_TYPE;
    public String ORGAN_ID;
    public String MEMBER_ID;
    public String deptName;
    public String organId;
    public String parentId;
    public String organName;
    public String struId;
    public String organType;
    public String ORGAN_NAME;

    @Override
    public String toString() {
        // Only the uppercase fields are printed. deptName, organId, parentId, organName, struId
        // and organType are left out of this output.
        return "WorkGroupBean{" +
                "TEAM_NAME='" + TEAM_NAME + '\'' +
                ", TEAM_ID='" + TEAM_ID + '\'' +
                ", ORDER_BY='" + ORDER_BY + '\'' +
                ", STRU_ID='" + STRU_ID + '\'' +
                ", ORGAN_TYPE='" + ORGAN_TYPE + '\'' +
                ", ORGAN_ID='" + ORGAN_ID + '\'' +
                ", MEMBER_ID='" + MEMBER_ID + '\'' +
                ", ORGAN_NAME='" + ORGAN_NAME + '\'' +
                '}';
    }
}
