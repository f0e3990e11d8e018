/*
 * Holds an int status and one nested contact record, and prints both, with the record shown
 * through its own toString.
 */
package com.sysafen.anywher.ui.main.bean;

public class AddressBook {

    public int state;
    public Data data;

    @Override
    public String toString() {
        return "AddressBook{" +
                "state=" + state +
                ", data=" + data +
                '}';
    }

    /**
     * Data is a non-static inner class, so creating one in code needs an enclosing AddressBook
     * instance, for example book.new Data().
     */
    public class Data {

        public String mobilePhone;
        public String name;
        public String inUse;
        public String userId;

        @Override
        public String toString() {
            return "Data{" +
                    "mobilePhone='" + mobilePhone + '\'' +
                    ", name='" + name + '\'' +
                    ", inUse='" + inUse + '\'' +
                    ", userId='" + userId + '\'' +
                    '}';
        }
    }
}
