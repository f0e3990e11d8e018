/*
 * Holds one organization-structure record as plain properties, with a getter and a setter for each
 * field and a toString that prints all of them. It implements Serializable, so an instance can be
 * passed wherever Java serialization is accepted, for example as an Intent or Bundle extra. The
 * class has no logic beyond storing and returning values, and its setters accept null.
 */
package com.sysafen.anywher.ui.meeting.selector.bean;

import java.io.Serializable;

public class MeetingAccountPersonBean implements Serializable {
    /**
     * Apart from the three int fields, every field is a String; an unset one reads as null, and
     * comparisons must use string values.
     */
    private String deptName;
    /**
     * struOrder, struLevel and changPositionType are primitive ints, so an unset value reads as 0
     * and cannot be told apart from a real 0.
     */
    private int struOrder;
    private String struId;
    /**
     * A String rather than a boolean; the tree binder in this package tests its own records'
     * isLeaf against "0".
     */
    private String isLeaf;
    private String inUseOrgan;
    private int struLevel;
    private int changPositionType;
    private String organCode;
    private String struTypeName;
    private String inUseStru;
    private String cropId;
    private String organTypeName;
    private String struType;
    private String cropName;
    private String deptId;
    private String parentId;
    private String struPath;
    private String organName;
    private String rootStruId;
    private String organId;
    private String organType;
    private String shortName;

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public int getStruOrder() {
        return struOrder;
    }

    public void setStruOrder(int struOrder) {
        this.struOrder = struOrder;
    }

    public String getStruId() {
        return struId;
    }

    public void setStruId(String struId) {
        this.struId = struId;
    }

    /**
     * Returns the raw text, or null if it was never set, so calling equals on the result needs a
     * null check first.
     */
    public String getIsLeaf() {
        return isLeaf;
    }

    public void setIsLeaf(String isLeaf) {
        this.isLeaf = isLeaf;
    }

    public String getInUseOrgan() {
        return inUseOrgan;
    }

    public void setInUseOrgan(String inUseOrgan) {
        this.inUseOrgan = inUseOrgan;
    }

    /**
     * Returns 0 when the value was never set.
     */
    public int getStruLevel() {
        return struLevel;
    }

    public void setStruLevel(int struLevel) {
        this.struLevel = struLevel;
    }

    public int getChangPositionType() {
        return changPositionType;
    }

    public void setChangPositionType(int changPositionType) {
        this.changPositionType = changPositionType;
    }

    public String getOrganCode() {
        return organCode;
    }

    public void setOrganCode(String organCode) {
        this.organCode = organCode;
    }

    public String getStruTypeName() {
        return struTypeName;
    }

    public void setStruTypeName(String struTypeName) {
        this.struTypeName = struTypeName;
    }

    public String getInUseStru() {
        return inUseStru;
    }

    public void setInUseStru(String inUseStru) {
        this.inUseStru = inUseStru;
    }

    public String getCropId() {
        return cropId;
    }

    public void setCropId(String cropId) {
        this.cropId = cropId;
    }

    public String getOrganTypeName() {
        return organTypeName;
    }

    public void setOrganTypeName(String organTypeName) {
        this.organTypeName = organTypeName;
    }

    public String getStruType() {
        return struType;
    }

    public void setStruType(String struType) {
        this.struType = struType;
    }

    public String getCropName() {
        return cropName;
    }

    public void setCropName(String cropName) {
        this.cropName = cropName;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getStruPath() {
        return struPath;
    }

    public void setStruPath(String struPath) {
        this.struPath = struPath;
    }

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public String getRootStruId() {
        return rootStruId;
    }

    public void setRootStruId(String rootStruId) {
        this.rootStruId = rootStruId;
    }

    public String getOrganId() {
        return organId;
    }

    /**
     * No format check is made here; whatever string is given is kept as is.
     */
    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public String getOrganType() {
        return organType;
    }

    public void setOrganType(String organType) {
        this.organType = organType;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /**
     * String values are wrapped in single quotes and ints are printed bare, so a null string
     * prints as 'null', for example deptName='null', struOrder=0. A field added to the class must
     * also be added here, or it will be missing from log output.
     */
    @Override
    public String toString() {
        return "MeetingAccountPersonBean{" +
                "deptName='" + deptName + '\'' +
                ", struOrder=" + struOrder +
                ", struId='" + struId + '\'' +
                ", isLeaf='" + isLeaf + '\'' +
                ", inUseOrgan='" + inUseOrgan + '\'' +
                ", struLevel=" + struLevel +
                ", changPositionType=" + changPositionType +
                ", organCode='" + organCode + '\'' +
                ", struTypeName='" + struTypeName + '\'' +
                ", inUseStru='" + inUseStru + '\'' +
                ", cropId='" + cropId + '\'' +
                ", organTypeName='" + organTypeName + '\'' +
                ", struType='" + struType + '\'' +
                ", cropName='" + cropName + '\'' +
                ", deptId='" + deptId + '\'' +
                ", parentId='" + parentId + '\'' +
                ", struPath='" + struPath + '\'' +
                ", organName='" + organName + '\'' +
                ", rootStruId='" + rootStruId + '\'' +
                ", organId='" + organId + '\'' +
                ", organType='" + organType + '\'' +
                ", shortName='" + shortName + '\'' +
                '}';
    }
}
