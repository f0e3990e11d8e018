/*
 * Holds one user's organisation and structure ids, admin flag, name and id, and implements
 * Serializable so Java serialization can write and read whole instances, for example into a
 * Bundle.
 */
package com.sysafen.anywher.ui.main.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure, and
 * adding or removing fields makes previously serialized instances unreadable.
 */
public class DocExchangeMobileResult implements Serializable{

    public String departmentOrganId;
    public String employeeOrganId;
    public String employeeOrganName;
    public String corporationOrganId;
    public String employeeStruId;
    /**
     * isAdmin is a boxed Boolean, so it stays null when no value is set, and unboxing it then
     * throws NullPointerException.
     */
    public Boolean isAdmin;
    public String userName;
    public String userId;

    @Override
    public String toString() {
        return "DocExchangeMobileResult{" +
                "departmentOrganId='" + departmentOrganId + '\'' +
                ", employeeOrganId='" + employeeOrganId + '\'' +
                ", employeeOrganName='" + employeeOrganName + '\'' +
                ", corporationOrganId='" + corporationOrganId + '\'' +
                ", employeeStruId='" + employeeStruId + '\'' +
                ", isAdmin=" + isAdmin +
                ", userName='" + userName + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
