/*
 * Models the form access reply: a status flag and a result that holds an untyped formAcl object
 * plus an extAct block of per-node settings. Every extAct setting is a String, with "true",
 * "false", "cap4" or empty text in the sample, so callers test them as text rather than as
 * booleans. Result and ExtAct are inner classes, so each of their instances is tied to an
 * enclosing FormAcl.
 */
package com.sysafen.anywher.ui.document.bean;

import java.io.Serializable;

/**
 * 获取表单Formacl
 */
public class FormAcl implements Serializable {

    /**
     * status : true
     * result : {"formAcl":{"displays":{},"bindings":{},"hidden":{},"evntHnd":[],"scripts":[]},"extAct":{"isAdvancedOptions":"false","nextActorFilter":"","savelastopinion":"","tranWinShowConf":"","isAutoLoadActor":"","isActTimeLimit":"false","defaultSelectMsgTips":"","isCommOpinionArea":"","edocShowDistributionRecordtb":"false","isProcTimeLimit":"false","isShowEdocOper":"","isFastDeal":"","edocNumIsSelect":"","hasOptionArea":"false","edocShowFlowTracingtb":"false","hasOpinionArea":"false","edocShowCleanHistorytb":"false","edocIsInitApproveInfo":"false","hasTransactArea":"true","edocShowTEXTItb":"false","transactDisplayType":"","edocOfficeRight":"false","nextActorTreeDeep":"","opinionMobileField":"","nextActivityActorShowNum":"","actDealType":"","isShowOperateArea":"","edocShowEnclosureItb":"true","isTranOpinionArea":"false","defaultCheckboxMsgTips":"","workFlowFormType":"cap4","isForbidBackCheckbox":"false","hasOption":"true","edocNumIsCreate":"","hasConclusionArea":"false","edocShowReadingRecordtb":"false","nextActivityRange":"","processSendModel":"","edocShowReleatetb":"false","isPassReadAct":"false","hasOpinionArea":"true","isShowMsgTypeTips":"","edocShowHandlingRecordstb":"true","nextActorPriority":"","edocShowFormItb":"false","isShowArcFinishButton":"false","edocRelatedFileRight":"false","actorTabShowMode":"","isShowTerminateButton":"false","isApproveActivity":"false"}}
     */

    public boolean status;
    /**
     * A Result can only be built through a FormAcl instance, as in formAcl.new Result(), because
     * Result is an inner class.
     */
    public Result result;

    @Override
    public String toString() {
        // Delegates to Result's toString, which shows formAcl but not extAct.
        return "FormAcl{" +
                "status=" + status +
                ", result=" + result +
                '}';
    }

    /**
     * Non-static and Serializable: writing a Result with Java serialization also writes the
     * FormAcl it belongs to, so FormAcl has to stay Serializable for that to work.
     */
    public class Result  implements Serializable {
        /**
         * formAcl : {"displays":{},"bindings":{},"hidden":{},"evntHnd":[],"scripts":[]}
         * extAct : {"isAdvancedOptions":"false","nextActorFilter":"","savelastopinion":"","tranWinShowConf":"","isAutoLoadActor":"","isActTimeLimit":"false","defaultSelectMsgTips":"","isCommOpinionArea":"","edocShowDistributionRecordtb":"false","isProcTimeLimit":"false","isShowEdocOper":"","isFastDeal":"","edocNumIsSelect":"","hasOptionArea":"false","edocShowFlowTracingtb":"false","hasOpinionArea":"false","edocShowCleanHistorytb":"false","edocIsInitApproveInfo":"false","hasTransactArea":"true","edocShowTEXTItb":"false","transactDisplayType":"","edocOfficeRight":"false","nextActorTreeDeep":"","opinionMobileField":"","nextActivityActorShowNum":"","actDealType":"","isShowOperateArea":"","edocShowEnclosureItb":"true","isTranOpinionArea":"false","defaultCheckboxMsgTips":"","workFlowFormType":"cap4","isForbidBackCheckbox":"false","hasOption":"true","edocNumIsCreate":"","hasConclusionArea":"false","edocShowReadingRecordtb":"false","nextActivityRange":"","processSendModel":"","edocShowReleatetb":"false","isPassReadAct":"false","hasOpinionArea":"true","isShowMsgTypeTips":"","edocShowHandlingRecordstb":"true","nextActorPriority":"","edocShowFormItb":"false","isShowArcFinishButton":"false","edocRelatedFileRight":"false","actorTabShowMode":"","isShowTerminateButton":"false","isApproveActivity":"false"}
         */

        public Object formAcl;
        /**
         * Typed as ExtAct, which is a sibling inner class of FormAcl rather than a class nested
         * inside Result.
         */
        public ExtAct extAct;

        @Override
        public String toString() {
            // Prints only formAcl; extAct does not appear, so log extAct's own toString when the
            // settings matter.
            return "Result{" + "formAcl='" + formAcl + '\'' + '}';
        }
    }

    /**
     * Keeps each setting as raw text; both empty and null fail a test like "true".equals(x), so
     * both read as off. Its instances also need an enclosing FormAcl and are serialized along with
     * it.
     */
    public class ExtAct implements Serializable{
        /**
         * isAdvancedOptions : false
         * nextActorFilter :
         * savelastopinion :
         * tranWinShowConf :
         * isAutoLoadActor :
         * isActTimeLimit : false
         * defaultSelectMsgTips :
         * isCommOpinionArea :
         * edocShowDistributionRecordtb : false
         * isProcTimeLimit : false
         * isShowEdocOper :
         * isFastDeal :
         * edocNumIsSelect :
         * hasOptionArea : false
         * edocShowFlowTracingtb : false
         * hasOpinionArea : false
         * edocShowCleanHistorytb : false
         * edocIsInitApproveInfo : false
         * hasTransactArea : true
         * edocShowTEXTItb : false
         * transactDisplayType :
         * edocOfficeRight : false
         * nextActorTreeDeep :
         * opinionMobileField :
         * nextActivityActorShowNum :
         * actDealType :
         * isShowOperateArea :
         * edocShowEnclosureItb : true
         * isTranOpinionArea : false
         * defaultCheckboxMsgTips :
         * workFlowFormType : cap4
         * isForbidBackCheckbox : false
         * hasOption : true
         * edocNumIsCreate :
         * hasConclusionArea : false
         * edocShowReadingRecordtb : false
         * nextActivityRange :
         * processSendModel :
         * edocShowReleatetb : false
         * isPassReadAct : false
         * hasOpinionArea : true
         * isShowMsgTypeTips :
         * edocShowHandlingRecordstb : true
         * nextActorPriority :
         * edocShowFormItb : false
         * isShowArcFinishButton : false
         * edocRelatedFileRight : false
         * actorTabShowMode :
         * isShowTerminateButton : false
         * isApproveActivity : false
         */

        public String isAdvancedOptions;
        /**
         * Empty in the sample, like many of the settings below; an empty string is not null, so
         * code reading these needs both an empty check and a null check.
         */
        public String nextActorFilter;
        public String savelastopinion;
        public String tranWinShowConf;
        public String isAutoLoadActor;
        /**
         * isActTimeLimit and isProcTimeLimit come as "false" text in the sample;
         * Boolean.parseBoolean turns null, empty or any text other than "true" (case ignored) into
         * false.
         */
        public String isActTimeLimit;
        public String defaultSelectMsgTips;
        public String isCommOpinionArea;
        /**
         * The edocShow settings are "true"/"false" text; in the sample only edocShowEnclosureItb
         * and edocShowHandlingRecordstb are "true".
         */
        public String edocShowDistributionRecordtb;
        public String isProcTimeLimit;
        public String isShowEdocOper;
        public String isFastDeal;
        public String edocNumIsSelect;
        public String hasOptionArea;
        public String edocShowFlowTracingtb;
        /**
         * The sample JSON lists hasOpinionArea twice, first "false" and then "true"; this single
         * field ends up holding whichever value the parser keeps.
         */
        public String hasOpinionArea;
        public String edocShowCleanHistorytb;
        public String edocIsInitApproveInfo;
        /**
         * "true" in the sample, one of the few settings set that way.
         */
        public String hasTransactArea;
        public String edocShowTEXTItb;
        public String transactDisplayType;
        /**
         * "false" in the sample, as is edocRelatedFileRight.
         */
        public String edocOfficeRight;
        /**
         * Kept as a String and empty in the sample, so any numeric use has to parse it, and
         * Integer.parseInt throws NumberFormatException on empty text.
         */
        public String nextActorTreeDeep;
        public String opinionMobileField;
        /**
         * Carries the same parsing caveat as nextActorTreeDeep: empty in the sample, and a String.
         */
        public String nextActivityActorShowNum;
        public String actDealType;
        public String isShowOperateArea;
        public String edocShowEnclosureItb;
        public String isTranOpinionArea;
        public String defaultCheckboxMsgTips;
        /**
         * Free text rather than a flag ("cap4" in the sample), so compare it with equals on the
         * whole string.
         */
        public String workFlowFormType;
        public String isForbidBackCheckbox;
        /**
         * "true" in the sample while hasOptionArea is "false"; these are two separate settings.
         */
        public String hasOption;
        public String edocNumIsCreate;
        public String hasConclusionArea;
        public String edocShowReadingRecordtb;
        public String nextActivityRange;
        public String processSendModel;
        public String edocShowReleatetb;
        public String isPassReadAct;
        public String isShowMsgTypeTips;
        public String edocShowHandlingRecordstb;
        public String nextActorPriority;
        public String edocShowFormItb;
        public String isShowArcFinishButton;
        public String edocRelatedFileRight;
        public String actorTabShowMode;
        public String isShowTerminateButton;
        /**
         * "false" in the sample; a "true".equals test is the plain way to read it.
         */
        public String isApproveActivity;
        /**
         * Has no entry in the sample JSON; as a reference field it stays null unless the reply
         * sets it.
         */
        public String activityPosition;

        @Override
        public String toString() {
            // Lists the fields in an order unlike their declarations, and activityPosition is not
            // among the printed fields.
            return "ExtAct{" +
                    "edocShowReleatetb='" + edocShowReleatetb + '\'' +
                    ", actorTabShowMode='" + actorTabShowMode + '\'' +
                    ", defaultSelectMsgTips='" + defaultSelectMsgTips + '\'' +
                    ", isTranOpinionArea='" + isTranOpinionArea + '\'' +
                    ", edocShowTEXTItb='" + edocShowTEXTItb + '\'' +
                    ", nextActivityActorShowNum='" + nextActivityActorShowNum + '\'' +
                    ", isAutoLoadActor='" + isAutoLoadActor + '\'' +
                    ", hasOption='" + hasOption + '\'' +
                    ", opinionMobileField='" + opinionMobileField + '\'' +
                    ", savelastopinion='" + savelastopinion + '\'' +
                    ", isShowEdocOper='" + isShowEdocOper + '\'' +
                    ", isPassReadAct='" + isPassReadAct + '\'' +
                    ", tranWinShowConf='" + tranWinShowConf + '\'' +
                    ", nextActorFilter='" + nextActorFilter + '\'' +
                    ", edocShowReadingRecordtb='" + edocShowReadingRecordtb + '\'' +
                    ", edocShowCleanHistorytb='" + edocShowCleanHistorytb + '\'' +
                    ", defaultCheckboxMsgTips='" + defaultCheckboxMsgTips + '\'' +
                    ", edocShowFormItb='" + edocShowFormItb + '\'' +
                    ", edocShowHandlingRecordstb='" + edocShowHandlingRecordstb + '\'' +
                    ", edocNumIsSelect='" + edocNumIsSelect + '\'' +
                    ", hasOpinionArea='" + hasOpinionArea + '\'' +
                    ", actDealType='" + actDealType + '\'' +
                    ", isForbidBackCheckbox='" + isForbidBackCheckbox + '\'' +
                    ", isAdvancedOptions='" + isAdvancedOptions + '\'' +
                    ", hasOptionArea='" + hasOptionArea + '\'' +
                    ", nextActorTreeDeep='" + nextActorTreeDeep + '\'' +
                    ", nextActorPriority='" + nextActorPriority + '\'' +
                    ", edocShowDistributionRecordtb='" + edocShowDistributionRecordtb + '\'' +
                    ", nextActivityRange='" + nextActivityRange + '\'' +
                    ", edocNumIsCreate='" + edocNumIsCreate + '\'' +
                    ", isCommOpinionArea='" + isCommOpinionArea + '\'' +
                    ", transactDisplayType='" + transactDisplayType + '\'' +
                    ", isShowOperateArea='" + isShowOperateArea + '\'' +
                    ", isShowMsgTypeTips='" + isShowMsgTypeTips + '\'' +
                    ", edocShowEnclosureItb='" + edocShowEnclosureItb + '\'' +
                    ", edocOfficeRight='" + edocOfficeRight + '\'' +
                    ", edocShowFlowTracingtb='" + edocShowFlowTracingtb + '\'' +
                    ", isShowArcFinishButton='" + isShowArcFinishButton + '\'' +
                    ", edocIsInitApproveInfo='" + edocIsInitApproveInfo + '\'' +
                    ", workFlowFormType='" + workFlowFormType + '\'' +
                    ", isFastDeal='" + isFastDeal + '\'' +
                    ", isProcTimeLimit='" + isProcTimeLimit + '\'' +
                    ", processSendModel='" + processSendModel + '\'' +
                    ", hasTransactArea='" + hasTransactArea + '\'' +
                    ", edocRelatedFileRight='" + edocRelatedFileRight + '\'' +
                    ", hasConclusionArea='" + hasConclusionArea + '\'' +
                    ", isActTimeLimit='" + isActTimeLimit + '\'' +
                    ", isApproveActivity='" + isApproveActivity + '\'' +
                    ", isShowTerminateButton='" + isShowTerminateButton + '\'' +
                    '}';
        }
    }


}
