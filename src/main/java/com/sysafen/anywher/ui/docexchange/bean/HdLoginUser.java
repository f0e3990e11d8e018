/*
 * Carries seven String fields describing a user, including the corporation, department, organ and
 * structure ids it belongs to. All of them are null until set.
 */
package com.sysafen.anywher.ui.docexchange.bean;

public class HdLoginUser {
    public String corporationId;
    public String corporationName;
    public String departmentId;
    public String organId;
    public String struId;
    public String userName;
    public String userId;

    /**
     * Prints six of the seven fields; corporationName is not included.
     */
    @Override
    public String toString() {
        return "HdLoginUser{" +
                "corporationId='" + corporationId + '\'' +
                ", departmentId='" + departmentId + '\'' +
                ", organId='" + organId + '\'' +
                ", struId='" + struId + '\'' +
                ", userName='" + userName + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
