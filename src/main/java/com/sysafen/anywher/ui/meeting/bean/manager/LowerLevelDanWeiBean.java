/*
 * Describes one organisation-structure node as private fields behind plain getters and setters,
 * plus a toString for logs. Each setter stores its argument as-is and each getter returns the
 * stored value, so no field is checked, trimmed or derived from another. The bean is Serializable
 * and every field is a String or an int, so Java serialization writes the whole node without extra
 * requirements.
 */
package com.sysafen.anywher.ui.meeting.bean.manager;

import java.io.Serializable;

public class LowerLevelDanWeiBean implements Serializable {

    private String deptName;
    /**
     * struOrder, struLevel and changPositionType are primitive ints, so a never-set instance holds
     * 0 for each and cannot represent an absent value; a 0 may mean either unset or a real zero.
     */
    private int struOrder;
    private String struId;
    /**
     * isLeaf is kept as a String, not a boolean, so compare its text rather than testing truth; no
     * conversion is done anywhere in this class.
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
    /**
     * parentId and struPath are stored independently, and setting one does not update the other or
     * struLevel, so a caller moving a node must set all related fields itself.
     */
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

    public int getStruLevel() {
        return struLevel;
    }

    public void setStruLevel(int struLevel) {
        this.struLevel = struLevel;
    }

    public int getChangPositionType() {
        return changPositionType;
    }

    /**
     * Takes a primitive int, so a caller passing a boxed Integer that is null gets a
     * NullPointerException on unboxing before this setter runs.
     */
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

    @Override
    public String toString() {
        // The output is labelled DataBean{ rather than with this class's name, so its log lines
        // read like those of MeetingAddSubBean.DataBean; field names such as struId tell them
        // apart. Strings are quoted and ints printed bare.
        return "DataBean{" +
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
