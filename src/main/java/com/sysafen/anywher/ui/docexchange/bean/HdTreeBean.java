/*
 * Wraps one row as data plus a state string, and only Data has a toString. Data has 32 fields that
 * largely match DocRowBean. It lacks javaClass, state, userId and rootStruId, adds organGroup and
 * organGroupName, and unlike DocRowBean is not Serializable.
 */
package com.sysafen.anywher.ui.docexchange.bean;

/**
 * 部门列表Bean
 */
public class HdTreeBean {

    public Data data;
    public String state;


    public static class Data {
        public String deptName;
        /**
         * struOrder, struLevel and changPositionType are ints here but Integers in DocRowBean. An
         * absent value therefore reads as 0 rather than null and cannot be told apart from a real
         * 0.
         */
        public int struOrder;
        /**
         * Object-typed fields take any value type, so check for null and the runtime type before
         * casting.
         */
        public Object positionCode;
        public Object principalId;
        public String struId;

        /**
         * isLeaf is a String, so tests must compare its text rather than read a boolean.
         */
        public String isLeaf;
        public String inUseOrgan;
        public Object positionName;
        public int struLevel;
        public Object organGroup;
        public int changPositionType;
        public String organCode;
        public Object struName;
        public String struTypeName;
        public String inUseStru;
        public String cropId;
        public Object uploadFile;
        public Object struCode;
        public Object organGroupName;
        public String organTypeName;
        public Object newEmpId;
        public String struType;
        public String cropName;
        public String deptId;
        public Object principalName;


        /**
         * parentId and struPath are plain strings; the class holds no reference to parent or child
         * rows.
         */
        public String parentId;
        public String struPath;
        public String organName;
        public Object parentPosition;
        public String organId;
        public String organType;
        public String shortName;

        /**
         * Prints all 32 fields in declaration order, quoting String fields and printing int and
         * Object fields bare.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "deptName='" + deptName + '\'' +
                    ", struOrder=" + struOrder +
                    ", positionCode=" + positionCode +
                    ", principalId=" + principalId +
                    ", struId='" + struId + '\'' +
                    ", isLeaf='" + isLeaf + '\'' +
                    ", inUseOrgan='" + inUseOrgan + '\'' +
                    ", positionName=" + positionName +
                    ", struLevel=" + struLevel +
                    ", organGroup=" + organGroup +
                    ", changPositionType=" + changPositionType +
                    ", organCode='" + organCode + '\'' +
                    ", struName=" + struName +
                    ", struTypeName='" + struTypeName + '\'' +
                    ", inUseStru='" + inUseStru + '\'' +
                    ", cropId='" + cropId + '\'' +
                    ", uploadFile=" + uploadFile +
                    ", struCode=" + struCode +
                    ", organGroupName=" + organGroupName +
                    ", organTypeName='" + organTypeName + '\'' +
                    ", newEmpId=" + newEmpId +
                    ", struType='" + struType + '\'' +
                    ", cropName='" + cropName + '\'' +
                    ", deptId='" + deptId + '\'' +
                    ", principalName=" + principalName +
                    ", parentId='" + parentId + '\'' +
                    ", struPath='" + struPath + '\'' +
                    ", organName='" + organName + '\'' +
                    ", parentPosition=" + parentPosition +
                    ", organId='" + organId + '\'' +
                    ", organType='" + organType + '\'' +
                    ", shortName='" + shortName + '\'' +
                    '}';
        }
    }
}
