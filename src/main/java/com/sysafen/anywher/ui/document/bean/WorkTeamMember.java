/*
 * Holds one team member's team, structure, organisation and member identifiers, an order value and
 * an organisation name as public strings. toString prints every field.
 */
package com.sysafen.anywher.ui.document.bean;

public class WorkTeamMember {

    public String TEAM_ID;
    public String ORDER_BY;
    public String STRU_ID;
    public String ORGAN_TYPE;
    public String ORGAN_ID;
    public String MEMBER_ID;
    public String ORGAN_NAME;


    @Override
    public String toString() {
        // TEAM_ID is printed last, after ORGAN_NAME, although it is declared first.
        return "WorkTeamMember{" +
                "ORDER_BY='" + ORDER_BY + '\'' +
                ", STRU_ID='" + STRU_ID + '\'' +
                ", ORGAN_TYPE='" + ORGAN_TYPE + '\'' +
                ", ORGAN_ID='" + ORGAN_ID + '\'' +
                ", MEMBER_ID='" + MEMBER_ID + '\'' +
                ", ORGAN_NAME='" + ORGAN_NAME + '\'' +
                ", TEAM_ID='" + TEAM_ID + '\'' +
                '}';
    }
}
