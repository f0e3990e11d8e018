/*
 * Describes the nested shape of an organization-list response: a top map holds a rootRecord, which
 * carries a success flag, a metaData block and a list of row records. Callers reach the rows
 * through getMap().getRootRecord().getRows(), and any level is null when the response lacks it.
 * Most fields are public as well as having accessors, so a parser or caller can fill them either
 * way. Several row fields are typed Object and hold whatever value the parser produced.
 */
package com.sysafen.anywher.ui.meeting.selector.bean;

import java.util.List;

public class MeetingWoDeDanWei {

    /**
     * Public and also exposed through getMap and setMap, so the field and the accessors always see
     * the same value.
     */
    public MapBean map;
    /**
     * There is no getter or setter for this field; it is read and written only through the public
     * field.
     */
    public String javaClass;

    public MapBean getMap() {
        return map;
    }

    public void setMap(MapBean map) {
        this.map = map;
    }

    /**
     * Only a getter is provided; rootRecord is assigned through its public field.
     */
    public static class MapBean {

        public RootRecordBean rootRecord;

        public RootRecordBean getRootRecord() {
            return rootRecord;
        }

        /**
         * success is a primitive boolean, so it reads false both when the response says false and
         * when the flag is absent.
         */
        public static class RootRecordBean {

            public boolean success;
            public String javaClass;
            /**
             * There is no getter or setter; metaData is reached only through the public field.
             */
            public MetaDataBean metaData;
            /**
             * Null when the response has no rows, so check it before iterating; an empty list
             * means the record was present but had no entries.
             */
            public List<RowsBean> rows;

            public boolean isSuccess() {
                return success;
            }

            public void setSuccess(boolean success) {
                this.success = success;
            }


            /**
             * Returns the list held by the field, not a copy, so changes made through it change
             * this record.
             */
            public List<RowsBean> getRows() {
                return rows;
            }

            public void setRows(List<RowsBean> rows) {
                this.rows = rows;
            }

            /**
             * Unlike the other nested types, these fields are private and reachable only through
             * the accessors below.
             */
            public static class MetaDataBean {

                private String root;
                private String successProperty;

                public String getSuccessProperty() {
                    return successProperty;
                }

                public void setSuccessProperty(String successProperty) {
                    this.successProperty = successProperty;
                }

                public String getRoot() {
                    return root;
                }

                public void setRoot(String root) {
                    this.root = root;
                }
            }

            /**
             * Holds one row record. It has the same named fields as MeetingAccountPersonBean plus
             * the Object-typed ones, but it is not Serializable, so moving data between the two
             * means copying field by field.
             */
            public static class RowsBean {

                public String deptName;
                public String struId;
                /**
                 * Each Object-typed field holds whatever the parser produced for that key, so a
                 * caller must check the runtime type before casting.
                 */
                public Object struName;
                public String struType;
                public Object newEmpId;
                public Object positionCode;
                public Object positionName;
                public String cropId;
                public Object uploadFile;
                public String organType;
                /**
                 * The int fields struLevel, changPositionType, struOrder and state read 0 when the
                 * key is absent.
                 */
                public int struLevel;
                public String struPath;
                public int changPositionType;
                public int struOrder;
                /**
                 * The only nested javaClass field that has both a getter and a setter.
                 */
                public String javaClass;
                public String inUseOrgan;
                public String inUseStru;
                public String organCode;
                public String organName;
                public String parentId;
                public String deptId;
                public String cropName;
                public Object userId;
                public Object struCode;
                public String shortName;
                public Object principalId;
                public Object parentPosition;
                /**
                 * Text, not a boolean, so any test must compare against the string the server
                 * sends.
                 */
                public String isLeaf;
                public Object principalName;
                public String rootStruId;
                public String organTypeName;
                public String organId;
                public String struTypeName;
                /**
                 * A primitive int, unlike most other flag-like fields here, which are Strings.
                 */
                public int state;

                public String getDeptName() {
                    return deptName;
                }

                public void setDeptName(String deptName) {
                    this.deptName = deptName;
                }

                public String getJavaClass() {
                    return javaClass;
                }

                public void setJavaClass(String javaClass) {
                    this.javaClass = javaClass;
                }

                public int getStruOrder() {
                    return struOrder;
                }

                public void setStruOrder(int struOrder) {
                    this.struOrder = struOrder;
                }

                /**
                 * Returns the stored object as is, with no conversion, so the caller must cast it
                 * to the type it expects.
                 */
                public Object getPositionCode() {
                    return positionCode;
                }

                public void setPositionCode(Object positionCode) {
                    this.positionCode = positionCode;
                }

                public Object getPrincipalId() {
                    return principalId;
                }

                public void setPrincipalId(Object principalId) {
                    this.principalId = principalId;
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

                public Object getPositionName() {
                    return positionName;
                }

                public void setPositionName(Object positionName) {
                    this.positionName = positionName;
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

                public void setChangPositionType(int changPositionType) {
                    this.changPositionType = changPositionType;
                }

                public String getOrganCode() {
                    return organCode;
                }

                public void setOrganCode(String organCode) {
                    this.organCode = organCode;
                }

                public Object getStruName() {
                    return struName;
                }

                public void setStruName(Object struName) {
                    this.struName = struName;
                }

                public String getStruTypeName() {
                    return struTypeName;
                }

                public void setStruTypeName(String struTypeName) {
                    this.struTypeName = struTypeName;
                }

                /**
                 * Returns 0 when the key was missing from the response.
                 */
                public int getState() {
                    return state;
                }

                public void setState(int state) {
                    this.state = state;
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

                public Object getUploadFile() {
                    return uploadFile;
                }

                public void setUploadFile(Object uploadFile) {
                    this.uploadFile = uploadFile;
                }

                public Object getStruCode() {
                    return struCode;
                }

                public void setStruCode(Object struCode) {
                    this.struCode = struCode;
                }

                public String getOrganTypeName() {
                    return organTypeName;
                }

                public void setOrganTypeName(String organTypeName) {
                    this.organTypeName = organTypeName;
                }

                public Object getNewEmpId() {
                    return newEmpId;
                }

                public void setNewEmpId(Object newEmpId) {
                    this.newEmpId = newEmpId;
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

                public Object getPrincipalName() {
                    return principalName;
                }

                public void setPrincipalName(Object principalName) {
                    this.principalName = principalName;
                }

                /**
                 * Like the other Object getters, this returns the raw parsed value, which may be
                 * null.
                 */
                public Object getUserId() {
                    return userId;
                }

                public void setUserId(Object userId) {
                    this.userId = userId;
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

                public Object getParentPosition() {
                    return parentPosition;
                }

                public void setParentPosition(Object parentPosition) {
                    this.parentPosition = parentPosition;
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
            }
        }
    }
}
