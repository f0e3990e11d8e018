/*
 * A serializable contact row holding a phone, an id and a name as public uppercase fields, all
 * three printed by toString.
 */
package com.sysafen.anywher.ui.addressbook.bean;

public class AddressBean implements java.io.Serializable {
    public String PHONE;
    public String ID;
    public String NAME;

    @Override
    public String toString() {
        return "AddressBean{" +
                "PHONE='" + PHONE + '\'' +
                ", ID='" + ID + '\'' +
                ", NAME='" + NAME + '\'' +
                '}';
    }
}
