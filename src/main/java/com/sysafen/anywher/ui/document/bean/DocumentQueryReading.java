/*
 * Holds a reply's service id, status, code, error message and raw result string, and turns that
 * string into a list of QueryResult records when asked. getResult runs GsonUtil.jsonToArrayList on
 * every call, so each call parses again and returns a new list, and edits to that list are not
 * written back to result. QueryResult carries one node's structure id, organ id, type, parent,
 * level, path, order, leaf flag, names and in-use flags, with a getter for most fields.
 */
package com.sysafen.anywher.ui.document.bean;

import com.sysafen.anywher.utils.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class DocumentQueryReading {

    public String serviceId;
    public String status;
    public String code;
    /**
     * To change what getResult returns, assign a new string here.
     */
    public String result;
    /**
     * Typed Object, so its runtime type depends on what was assigned; getErrMsg returns it
     * unchanged.
     */
    public Object errMsg;

    public String getServiceId() {
        return serviceId;
    }

    public String  getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public Object getErrMsg() {
        return errMsg;
    }

    // result 为 JSON 字符串，按需解析成列表
    public ArrayList<QueryResult> getResult() {
        return GsonUtil.jsonToArrayList(result, QueryResult.class);
    }

    @Override
    public String toString() {
        // Prints the raw result string, not the parsed list.
        return "DocumentQueryReading{" +
                "serviceId='" + serviceId + '\'' +
                ", status='" + status + '\'' +
                ", code='" + code + '\'' +
                ", result=" + result;
    }

    /**
     * Inner class, so each instance is tied to an enclosing DocumentQueryReading.
     */
    public class QueryResult  implements Serializable{

        public String struId;
        public String organId;
        public String struType;
        public String struTypeName;
        public String parentId;
        /**
         * struLevel, struOrder and changPositionType are ints, so they read 0 when unset.
         */
        public int struLevel;
        public String struPath;
        public int struOrder;
        /**
         * isLeaf is a string, not a boolean, so any test on it has to compare text.
         */
        public String isLeaf;
        public String organCode;
        public String organName;
        public String deptName;
        public String shortName;
        public String organType;
        public String organTypeName;
        public String inUseStru;
        public String inUseOrgan;
        public int changPositionType;

        public String getStruId() {
            return struId;
        }

        public String getOrganId() {
            return organId;
        }

        public String getStruType() {
            return struType;
        }

        public String getStruTypeName() {
            return struTypeName;
        }

        public String getParentId() {
            return parentId;
        }

        public int getStruLevel() {
            return struLevel;
        }

        public String getStruPath() {
            return struPath;
        }

        public int getStruOrder() {
            return struOrder;
        }

        public String getIsLeaf() {
            return isLeaf;
        }

        public String getOrganCode() {
            return organCode;
        }

        public String getOrganName() {
            return organName;
        }

        public String getShortName() {
            return shortName;
        }

        public String getOrganType() {
            return organType;
        }

        public String getOrganTypeName() {
            return organTypeName;
        }

        public String getInUseStru() {
            return inUseStru;
        }

        public String getInUseOrgan() {
            return inUseOrgan;
        }

        public int getChangPositionType() {
            return changPositionType;
        }

        @Override
        public String toString() {
            // Builds JSON-like text with every value quoted, the ints included, e.g.
            // "struLevel":"2"; a null string field prints as "null" in quotes.
            return "{" +
                    "\"struId\":\"" + struId + '\"' +
                    ", \"organId\":\"" + organId + '\"' +
                    ", \"struType\":\"" + struType + '\"' +
                    ", \"struTypeName\":\"" + struTypeName + '\"' +
                    ", \"parentId\":\"" +parentId + '\"' +
                    ", \"struLevel\":\"" + struLevel + '\"' +
                    ", \"struPath\":\"" + struPath + '\"' +
                    ", \"struOrder\":\"" + struOrder + '\"' +
                    ", \"isLeaf\":\"" + isLeaf + '\"' +
                    ", \"organCode\":\"" + organCode + '\"' +
                    ", \"organName\":\"" + organName + '\"' +
                    ", \"shortName\":\"" + shortName + '\"' +
                    ", \"organType\":\"" + organType + '\"' +
                    ", \"organTypeName\":\"" + organTypeName + '\"' +
                    ", \"inUseStru\":\"" + inUseStru + '\"' +
                    ", \"inUseOrgan\":\"" + inUseOrgan + '\"' +
                    ", \"changPositionType\":\"" + changPositionType + '\"' +
                    '}';
        }
    }
}
