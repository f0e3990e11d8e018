/*
 * Plain holder for one mail party's id, name, parent organisation name and read state, all public
 * Strings. toString prints these four fields.
 */
package com.sysafen.anywher.ui.email.bean;

public class MailParties {

    public String partyParentOrganName;
    public String readState;
    public String partyId;
    public String partyName;

    @Override
    public String toString() {
        return "MailParties{" +
                "readState='" + readState + '\'' +
                ", partyId='" + partyId + '\'' +
                ", partyName='" + partyName + '\'' +
                ", partyParentOrganName='" + partyParentOrganName + '\'' +
                '}';
    }
}
