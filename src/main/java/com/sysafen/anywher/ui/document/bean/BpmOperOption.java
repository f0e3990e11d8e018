/*
 * Bundles eight strings, an opinion and its target, selected definition ids, selected actor ids
 * and names, a message type and a data version, set together through one constructor. The fields
 * stay public and may be changed after construction.
 */
package com.sysafen.anywher.ui.document.bean;

import java.io.Serializable;

public class BpmOperOption implements Serializable{
    public String opinion;
    public String opinionTarget;
    public String selectedActDefId;
    public String selectedActDefUniqueId;
    public String selectedActorIds;
    public String selectedActorNames;
    public String messageType;
    public String dataVersion;

    /**
     * Every parameter is a String, so swapping two arguments still compiles; callers must pass
     * them exactly in field order, e.g. the selected actor ids before the names.
     */
    public BpmOperOption(String opinion, String opinionTarget, String selectedActDefId, String selectedActDefUniqueId, String selectedActorIds, String selectedActorNames, String messageType, String dataVersion) {
        this.opinion = opinion;
        this.opinionTarget = opinionTarget;
        this.selectedActDefId = selectedActDefId;
        this.selectedActDefUniqueId = selectedActDefUniqueId;
        this.selectedActorIds = selectedActorIds;
        this.selectedActorNames = selectedActorNames;
        this.messageType = messageType;
        this.dataVersion = dataVersion;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order.
        return "BpmOperOption{" +
                ", opinion='" + opinion + '\'' +
                ", opinionTarget='" + opinionTarget + '\'' +
                ", selectedActDefId='" + selectedActDefId + '\'' +
                ", selectedActDefUniqueId='" + selectedActDefUniqueId + '\'' +
                ", selectedActorIds='" + selectedActorIds + '\'' +
                ", selectedActorNames='" + selectedActorNames + '\'' +
                ", messageType='" + messageType + '\'' +
                ", dataVersion='" + dataVersion + '\'' +
                '}';
    }
}
