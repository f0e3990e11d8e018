/*
 * Holds a list of child nodes, each with a phone, name, id and isleaf string, and prints the list
 * through each Child's toString.
 */
package com.sysafen.anywher.ui.main.bean;

import java.util.List;

public class ContactsTreeBean {

    public List<Child> child;

    @Override
    public String toString() {
        return "ContactsTreeBean{" +
                "child=" + child +
                '}';
    }

    /**
     * It is static nested, so a Child can be created without an enclosing ContactsTreeBean.
     */
    public static class Child {

        public String phone;
        public String name;
        public String id;
        /**
         * isleaf is kept as text rather than a boolean, so callers have to compare its string
         * value.
         */
        public String isleaf;

        @Override
        public String toString() {
            return "Child{" +
                    "phone='" + phone + '\'' +
                    ", name='" + name + '\'' +
                    ", id='" + id + '\'' +
                    ", isleaf='" + isleaf + '\'' +
                    '}';
        }
    }
}
