/*
 * Holds the person lists offered when choosing handlers: public groups, the user's own groups and
 * default persons, all as lists of PublicGroupPerson. One element type serves every list, so an
 * entry may carry team fields, organ fields or both, and code reading it needs to check which ones
 * are set.
 */
package com.sysafen.anywher.ui.document.bean;

import java.util.List;

/**
 * 分组情况
 */
public class HandlerPersonGroup {


    /**
     * publicGroupPerson : [{"teamName":"空分组1","teamId":"8d0d7e29f798ecb2ee6c912b-420d03aa77602fc"},{"teamName":"自由过程公共分组33","teamId":"8d011acc417062c4820c8902e-431b0401112403f"}]
     * myselfGroupPerson : [{"teamName":"基本参与者","teamId":"8d011acc417062c4820c8902e-4312800110d1c0c"},{"teamName":"小组","teamId":"8d011acc417062c4820c8902e-4312800110d3c1d"},{"teamName":"我的分组","teamId":"8d011acc417062c4820c8902e-431b6a0110602eb"}]
     */
    public List<PublicGroupPerson> publicGroupPerson;
    public List<PublicGroupPerson> myselfGroupPerson;
    /**
     * Has no sample entry and is not printed by toString.
     */
    public List<PublicGroupPerson> defaultPersons;


    @Override
    public String toString() {
        return "HandlerPersonGroup{" +
                "publicGroupPerson=" + publicGroupPerson +
                ", myselfGroupPerson=" + myselfGroupPerson +
                '}';
    }

    /**
     * Static nested class, so entries can be created without a HandlerPersonGroup.
     */
    public static class PublicGroupPerson {
        /**
         * teamName : 空分组1
         * teamId : 8d0d7e29f798ecb2ee6c912b-420d03aa77602fc
         */
        public String teamName;
        public String teamId;
        /**
         * organName and organId have no sample entry; toString shows only the team pair.
         */
        public String organName;
        public String organId;


        @Override
        public String toString() {
            return "PublicGroupPerson{" +
                    "teamName='" + teamName + '\'' +
                    ", teamId='" + teamId + '\'' +
                    '}';
        }
    }
}
