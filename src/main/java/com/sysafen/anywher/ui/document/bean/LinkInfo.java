/*
 * Holds two lists of next activities for the linked view, the default ones and the available ones,
 * sharing one element type; in the sample both lists hold the same single entry.
 */
package com.sysafen.anywher.ui.document.bean;

import java.util.List;

/**
 * 联动查看
 */
public class LinkInfo {

    /**
     * defaultNextActivities : [{"actDefUniqueId":"ca613cb44f1e11e682a4128d728e5971_3","actDefId":"3","actDefName":"传阅","actType":"communication"}]
     * nextActivities : [{"actDefUniqueId":"ca613cb44f1e11e682a4128d728e5971_3","actDefId":"3","actDefName":"传阅","actType":"communication"}]
     */

    public List<NextActivities> defaultNextActivities;
    public List<NextActivities> nextActivities;


    @Override
    public String toString() {
        // Prints nextActivities before defaultNextActivities, the reverse of their declaration
        // order.
        return "LinkInfo{" +
                "nextActivities=" + nextActivities +
                ", defaultNextActivities=" + defaultNextActivities +
                '}';
    }

    /**
     * A non-static inner class that is not Serializable, so each instance needs a LinkInfo, as in
     * info.new NextActivities().
     */
    public class NextActivities {
        /**
         * actDefUniqueId : ca613cb44f1e11e682a4128d728e5971_3
         * actDefId : 3
         * actDefName : 传阅
         * actType : communication
         */

        public String actDefUniqueId;
        /**
         * A String ("3" in the sample), so compare it with equals, not ==.
         */
        public String actDefId;
        public String actDefName;
        public String actType;

        @Override
        public String toString() {
            return "NextActivities{" + "actDefUniqueId='" + actDefUniqueId + '\'' +
                    ", actDefId='" + actDefId + '\'' +
                    ", actDefName='" + actDefName + '\'' +
                    ", actType='" + actType + '\'' +
                    '}';
        }
    }
}
