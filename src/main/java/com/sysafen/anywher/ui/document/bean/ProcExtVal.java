/*
 * Holds process-level extension settings as a flat set of String fields, mostly the same names
 * FormAcl's ExtAct carries, plus edocShowZWSignTab. Sample values are "true", "false", "cap4" or
 * empty, so each is read as text, and a null or empty value fails a "true".equals test. Unlike
 * ExtAct, this class is top-level, so its instances need no enclosing object.
 */
package com.sysafen.anywher.ui.document.bean;

import java.io.Serializable;

/**
 * Serializable with no outer instance, so an object is written on its own.
 */
public class ProcExtVal implements Serializable {

    /**
     * nextActorFilter :
     * savelastopinion :
     * tranWinShowConf :
     * isAutoLoadActor :
     * isActTimeLimit : false
     * defaultSelectMsgTips :
     * isCommOpinionArea : false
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
     * edocShowTEXTItb : false
     * transactDisplayType :
     * edocOfficeRight : false
     * nextActorTreeDeep :
     * nextActivityActorShowNum :
     * actDealType :
     * isShowOperateArea :
     * edocShowEnclosureItb : true
     * isTranOpinionArea : false
     * hasTransactArea : true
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
     * isShowMsgTypeTips :
     * edocShowHandlingRecordstb : true
     * nextActorPriority :
     * edocShowFormItb : false
     * isShowArcFinishButton : false
     * edocRelatedFileRight : false
     * actorTabShowMode :
     * isShowTerminateButton : false
     * isApproveActivity : false
     * isAdvancedOptions :
     * edocShowZWSignTab：
     */

    public String nextActorFilter;
    /**
     * Empty in the sample; like most settings here it needs both null and empty handling.
     */
    public String savelastopinion;
    public String tranWinShowConf;
    public String isAutoLoadActor;
    /**
     * "false" text in the sample, as is isProcTimeLimit; Boolean.parseBoolean reads null and empty
     * as false too.
     */
    public String isActTimeLimit;
    public String defaultSelectMsgTips;
    /**
     * "false" here but empty in ExtAct's sample; a "true".equals test reads both as off.
     */
    public String isCommOpinionArea;
    public String edocShowDistributionRecordtb;
    public String isProcTimeLimit;
    public String isShowEdocOper;
    public String isFastDeal;
    public String edocNumIsSelect;
    public String hasOptionArea;
    public String edocShowFlowTracingtb;
    /**
     * Appears once in this sample, as "false".
     */
    public String hasOpinionArea;
    public String edocShowCleanHistorytb;
    public String edocIsInitApproveInfo;
    public String edocShowTEXTItb;
    public String transactDisplayType;
    public String edocOfficeRight;
    /**
     * A String, empty in the sample; Integer.parseInt on empty text throws NumberFormatException,
     * so check it before parsing.
     */
    public String nextActorTreeDeep;
    /**
     * Carries the same parsing caveat as nextActorTreeDeep.
     */
    public String nextActivityActorShowNum;
    public String actDealType;
    public String isShowOperateArea;
    /**
     * One of the two edocShow settings that are "true" in the sample, alongside
     * edocShowHandlingRecordstb.
     */
    public String edocShowEnclosureItb;
    public String isTranOpinionArea;
    /**
     * "true" in the sample.
     */
    public String hasTransactArea;
    public String defaultCheckboxMsgTips;
    /**
     * Free text ("cap4" in the sample), not a flag; compare the whole string.
     */
    public String workFlowFormType;
    public String isForbidBackCheckbox;
    /**
     * "true" while hasOptionArea is "false"; the two are separate settings.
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
    public String isApproveActivity;
    /**
     * Empty in this sample, whereas ExtAct's sample shows "false".
     */
    public String isAdvancedOptions;
    /**
     * Listed last in the sample with no value, and ExtAct has no such field; it stays null unless
     * the reply sets it.
     */
    public String edocShowZWSignTab;

    @Override
    public String toString() {
        // Prints all 49 declared fields, edocShowZWSignTab among them, in an order unlike their
        // declarations.
        return "ProcExtVal{" +
                "actorTabShowMode='" + actorTabShowMode + '\'' +
                ", edocShowReleatetb='" + edocShowReleatetb + '\'' +
                ", defaultSelectMsgTips='" + defaultSelectMsgTips + '\'' +
                ", isTranOpinionArea='" + isTranOpinionArea + '\'' +
                ", edocShowTEXTItb='" + edocShowTEXTItb + '\'' +
                ", nextActivityActorShowNum='" + nextActivityActorShowNum + '\'' +
                ", isAutoLoadActor='" + isAutoLoadActor + '\'' +
                ", hasOption='" + hasOption + '\'' +
                ", isShowEdocOper='" + isShowEdocOper + '\'' +
                ", savelastopinion='" + savelastopinion + '\'' +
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
                ", edocShowZWSignTab='" + edocShowZWSignTab + '\'' +
                ", edocRelatedFileRight='" + edocRelatedFileRight + '\'' +
                ", hasConclusionArea='" + hasConclusionArea + '\'' +
                ", isActTimeLimit='" + isActTimeLimit + '\'' +
                ", isApproveActivity='" + isApproveActivity + '\'' +
                ", isShowTerminateButton='" + isShowTerminateButton + '\'' +
                '}';
    }
}
