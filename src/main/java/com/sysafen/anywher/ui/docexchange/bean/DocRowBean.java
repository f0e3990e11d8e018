/*
 * Holds one row of a department list as flat public fields with no defaults, so anything left
 * unset is null. The class implements Serializable, but serialization works only while every
 * Object-typed field holds a serializable value; otherwise Java serialization throws
 * NotSerializableException. Apart from toString, which prints all 34 fields, the class has no
 * logic.
 */
package com.sysafen.anywher.ui.docexchange.bean;

import java.io.Serializable;

/**
 * 公文交换
 * <p>
 * 部门列表Bean
 */
public class DocRowBean implements Serializable {
    public String deptName;
    public String javaClass;
    /**
     * struOrder, struLevel, changPositionType and state are boxed Integers, so null marks a
     * missing value. Unboxing one into an int while it is null throws NullPointerException.
     */
    public Integer struOrder;
    /**
     * Object-typed fields accept any value type, so readers must check the runtime type with
     * instanceof before casting.
     */
    public Object positionCode;
    public Object principalId;
    public String struId;
    /**
     * isLeaf is a String rather than a boolean, so tests must compare its text.
     */
    public String isLeaf;
    public String inUseOrgan;
    public Object positionName;
    public Integer struLevel;
    public Integer changPositionType;
    public String organCode;
    public Object struName;
    public String struTypeName;
    public Integer state;
    public String inUseStru;
    public String cropId;
    public Object uploadFile;
    public Object struCode;
    public String organTypeName;
    public Object newEmpId;
    public String struType;
    public String cropName;
    public String deptId;
    public Object principalName;
    public Object userId;
    /**
     * parentId is only an id string; the row holds no reference to any other row.
     */
    public String parentId;
    public String struPath;
    public String organName;
    public String rootStruId;
    public Object parentPosition;
    public String organId;
    public String organType;
    public String shortName;

    @Override
    public String toString() {
        return "RowBean{" +
                "deptName='" + deptName + '\'' +
                ", javaClass='" + javaClass + '\'' +
                ", struOrder=" + struOrder +
                ", positionCode=" + positionCode +
                ", principalId=" + principalId +
                ", struId='" + struId + '\'' +
                ", isLeaf='" + isLeaf + '\'' +
                ", inUseOrgan='" + inUseOrgan + '\'' +
                ", positionName=" + positionName +
                ", struLevel=" + struLevel +
                ", changPositionType=" + changPositionType +
                ", organCode='" + organCode + '\'' +
                ", struName=" + struName +
                ", struTypeName='" + struTypeName + '\'' +
                ", state=" + state +
                ", inUseStru='" + inUseStru + '\'' +
                ", cropId='" + cropId + '\'' +
                ", uploadFile=" + uploadFile +
                ", struCode=" + struCode +
                ", organTypeName='" + organTypeName + '\'' +
                ", newEmpId=" + newEmpId +
                ", struType='" + struType + '\'' +
                ", cropName='" + cropName + '\'' +
                ", deptId='" + deptId + '\'' +
                ", principalName=" + principalName +
                ", userId=" + userId +
                ", parentId='" + parentId + '\'' +
                ", struPath='" + struPath + '\'' +
                ", organName='" + organName + '\'' +
                ", rootStruId='" + rootStruId + '\'' +
                ", parentPosition=" + parentPosition +
                ", organId='" + organId + '\'' +
                ", organType='" + organType + '\'' +
                ", shortName='" + shortName + '\'' +
                '}';
    }
}
