/*
 * Carries the values for creating a new task: eight String fields plus a nested FormDataBean, all
 * public and set directly. Both classes implement Serializable. toString prints every field and
 * hands the nested bean's part to that bean's own toString.
 */
package com.sysafen.anywher.ui.postdoc.bean;

import java.io.Serializable;

/**
 * @Description: 新建任务json封装类
 */
public class CreateNewTaskBean implements Serializable {

    /**
     * formId : 人事审批表
     * actDefUniqueId : node1
     * formType : exprense
     * taskType : chosenProc
     * procDefUniqueId : test
     * actDefId : 52716d0a1dda4dd4afcadba103ddc49c
     * formDataId : f87e5b9b556049f9b420f9fb1318ea52
     * procDefId : 74b1d97f14584509928b852f8a8ca8df
     */

    public String formId;
    public String actDefUniqueId;
    public String formType;
    public String taskType;
    public String procDefUniqueId;
    public String actDefId;
    /**
     * This must stay a Serializable type, because serializing the outer bean also writes this
     * object, and a non-serializable value here would make that throw NotSerializableException.
     */
    public FormDataBean formData;
    public String formDataId;
    public String procDefId;

    @Override
    public String toString() {
        return "CreateNewTaskBean{" +
                "formId='" + formId + '\'' +
                ", actDefUniqueId='" + actDefUniqueId + '\'' +
                ", formType='" + formType + '\'' +
                ", taskType='" + taskType + '\'' +
                ", procDefUniqueId='" + procDefUniqueId + '\'' +
                ", actDefId='" + actDefId + '\'' +
                ", formData=" + formData +
                ", formDataId='" + formDataId + '\'' +
                ", procDefId='" + procDefId + '\'' +
                '}';
    }

    /**
     * Holds three form values. Its toString output appears inside the outer toString's formData
     * part, and a null formData prints as the text null.
     */
    public static class FormDataBean implements Serializable {
        /**
         * shouWenRiQi : 2018-10-11
         */

        public String shouWenRiQi;
        public String jingBanRen;
        public String jingBanRenID;
        @Override
        public String toString() {
            return "FormDataBean{" +
                    "shouWenRiQi='" + shouWenRiQi + '\'' +
                    ", jingBanRen='" + jingBanRen + '\'' +
                    ", jingBanRenID='" + jingBanRenID + '\'' +
                    '}';
        }
    }
}
