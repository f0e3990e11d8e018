/*
 * Holds the reply of a person and organisation lookup as plain public fields, with the list
 * payload kept as raw JSON text in result. getResult decodes that text with GsonUtil into a new
 * list of QueryResult entries on each call. Callers such as PersonSelectModel check status first
 * and only then pull the list. Each QueryResult describes one node of an organisation structure:
 * its id, parent id, level, order within its level, path, leaf flag, and organisation names and
 * codes.
 */
package com.sysafen.anywher.ui.selector.bean;

import com.sysafen.anywher.utils.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 功能：人员查询
 */
public class QueryPersonBean {

    public String serviceId;
    /**
     * Callers treat only the exact string "true" as success; any other value counts as failure.
     */
    public String status;
    public String code;
    /**
     * Raw JSON text of the list, not a decoded object; getResult turns it into entries when asked.
     */
    public String result;
    /**
     * Typed as Object, so Gson keeps whatever JSON shape the server sends for this field.
     */
    public Object errMsg;

    public String getServiceId() {
        return serviceId;
    }

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Decodes result afresh on every call, so each call costs a full parse and returns a separate
     * list; callers should keep the list rather than call this repeatedly.
     */
    public ArrayList<QueryResult> getResult() {
        return GsonUtil.toList(result, QueryResult.class);
    }

    public Object getErrMsg() {
        return errMsg;
    }

    @Override
    public String toString() {
        // Prints result as its raw JSON text, not as decoded entries.
        return "QueryPersonBean{" +
                "serviceId='" + serviceId + '\'' +
                ", status='" + status + '\'' +
                ", code='" + code + '\'' +
                ", result='" + result + '\'' +
                ", errMsg=" + errMsg +
                '}';
    }

    /**
     * A non-static inner class, so code that creates one with new needs an enclosing
     * QueryPersonBean. PersonSelectModel stores whole entries as tree node values.
     */
    public class QueryResult implements Serializable {

        public String struId;
        public String organId;
        public String struType;
        public String struTypeName;
        public String parentId;
        /**
         * Numeric fields keep 0 when the reply leaves them out.
         */
        public int struLevel;
        public String struPath;
        public int struOrder;
        /**
         * Held as text exactly as the reply carries it, not as a boolean.
         */
        public String isLeaf;
        public String organCode;
        public String organName;
        public String shortName;
        public String organType;
        public String organTypeName;
        public String inUseStru;
        public String inUseOrgan;
        public int changPositionType;
        /**
         * Has no getter or setter and is left out of toString, so it is read only through the
         * public field.
         */
        public String deptName;

        public String getStruId() {
            return struId;
        }

        public void setStruId(String struId) {
            this.struId = struId;
        }

        public String getOrganId() {
            return organId;
        }

        public void setOrganId(String organId) {
            this.organId = organId;
        }

        public String getStruType() {
            return struType;
        }

        public void setStruType(String struType) {
            this.struType = struType;
        }

        public String getStruTypeName() {
            return struTypeName;
        }

        public void setStruTypeName(String struTypeName) {
            this.struTypeName = struTypeName;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public int getStruLevel() {
            return struLevel;
        }

        public void setStruLevel(int struLevel) {
            this.struLevel = struLevel;
        }

        public String getStruPath() {
            return struPath;
        }

        public void setStruPath(String struPath) {
            this.struPath = struPath;
        }

        public int getStruOrder() {
            return struOrder;
        }

        public void setStruOrder(int struOrder) {
            this.struOrder = struOrder;
        }

        public String getIsLeaf() {
            return isLeaf;
        }

        public void setIsLeaf(String isLeaf) {
            this.isLeaf = isLeaf;
        }

        public String getOrganCode() {
            return organCode;
        }

        public void setOrganCode(String organCode) {
            this.organCode = organCode;
        }

        public String getOrganName() {
            return organName;
        }

        public void setOrganName(String organName) {
            this.organName = organName;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public String getOrganType() {
            return organType;
        }

        public void setOrganType(String organType) {
            this.organType = organType;
        }

        public String getOrganTypeName() {
            return organTypeName;
        }

        public void setOrganTypeName(String organTypeName) {
            this.organTypeName = organTypeName;
        }

        public String getInUseStru() {
            return inUseStru;
        }

        public void setInUseStru(String inUseStru) {
            this.inUseStru = inUseStru;
        }

        public String getInUseOrgan() {
            return inUseOrgan;
        }

        public void setInUseOrgan(String inUseOrgan) {
            this.inUseOrgan = inUseOrgan;
        }

        public int getChangPositionType() {
            return changPositionType;
        }

        public void setChangPositionType(int changPositionType) {
            this.changPositionType = changPositionType;
        }

        @Override
        public String toString() {
            // Lists every field except deptName.
            return "QueryResult{" +
                    "struId='" + struId + '\'' +
                    ", organId='" + organId + '\'' +
                    ", struType='" + struType + '\'' +
                    ", struTypeName='" + struTypeName + '\'' +
                    ", parentId='" + parentId + '\'' +
                    ", struLevel=" + struLevel +
                    ", struPath='" + struPath + '\'' +
                    ", struOrder=" + struOrder +
                    ", isLeaf='" + isLeaf + '\'' +
                    ", organCode='" + organCode + '\'' +
                    ", organName='" + organName + '\'' +
                    ", shortName='" + shortName + '\'' +
                    ", organType='" + organType + '\'' +
                    ", organTypeName='" + organTypeName + '\'' +
                    ", inUseStru='" + inUseStru + '\'' +
                    ", inUseOrgan='" + inUseOrgan + '\'' +
                    ", changPositionType=" + changPositionType +
                    '}';
        }
    }
}
