/*
 * Holds a status and a list of NextActors, each an organ's id, code, name and a porganName, with a
 * getter and setter for each of those fields. result starts as an empty list, so getResult returns
 * non-null unless setResult was passed null. getResult hands out the stored list itself, so
 * changes made through it change this object.
 */
package com.sysafen.anywher.ui.document.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DocumentNextActor implements Serializable{

    public String status;
    public ArrayList<NextActors> result = new ArrayList<>();

    public class NextActors implements Serializable{
        @Override
        public String toString() {
            // Renders JSON-like text with every value quoted, e.g. {"organId":"1",
            // "organCode":"A", ...}. A null field prints as "null" in quotes, and the enclosing
            // list's toString wraps entries as [{...}, {...}].
            return "{" +
                    "\"organId\":\"" + organId + '\"' +
                    ", \"organCode\":\"" + organCode + "\"" +
                    ", \"organName\":\"" + organName+ "\"" +
                    ", \"porganName\":\"" + porganName+ "\"" + "}";
        }

        private String organId ;
        private String organCode;
        private String organName;
        private String porganName;

        public String getOrganId() {
            return organId;
        }

        public void setOrganId(String organId) {
            this.organId = organId;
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

        public String getPorganName() {
            return porganName;
        }

        public void setPorganName(String porganName) {
            this.porganName = porganName;
        }
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<NextActors> getResult() {
        return result;
    }

    /**
     * Takes an ArrayList even though getResult returns a List; the given list is stored, not
     * copied.
     */
    public void setResult(ArrayList<NextActors> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "DocumentActor{" +
                "status='" + status + '\'' +
                ", result=" + result +
                '}';
    }
}
