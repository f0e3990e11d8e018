package com.sysafen.anywher.ui.postdoc.bean;

import java.io.Serializable;
import java.util.HashMap;

/**
 * @Description: 剥文件呈批收文表单接口提交参数类
 */
public class PostFormBean implements Serializable {

    /**
     * bpmUrlData : {"procDefUniqueId":"shouwen","procDefId":"b9a44b6dbceb462389cccc238446fb4d","actDefUniqueId":"node1","actDefId":"54b61c75b0dc4cb0893e0d15d7610ca7","formId":"d871d4d72f294bd0aadb0afdc15db136","formDataId":"d871d4d72f294bd0aadb0afdc15db136"}
     * bpmOperOption : {"selectedActorIds":"1","selectedActorNames":"admin","messageType":"","dataVersion":"0_36_55","submitType":"start","opinion":"已阅","selectedActDefUniqueId":"node1_2","opinionTarget":"","selectedActDefId":"5d42c8de5dfc466fbc83332de26c9956"}
     */

    public HashMap<String,HashMap<String,String>> formData;
    /**
     * Each outer key maps to its own map of string field values. HashMap is Serializable, so this
     * field can be serialized along with the bean.
     */
    public BpmUrlData bpmUrlData;
    public BpmOperOption bpmOperOption;

    @Override
    public String toString() {
        return "PostFormBean{" +
                "formData=" + formData +
                ", bpmUrlData=" + bpmUrlData +
                ", bpmOperOption=" + bpmOperOption +
                '}';
    }

    /**
     * Identifies the process and activity that the submission targets.
     */
    public static class BpmUrlData implements Serializable {
        /**
         * procDefUniqueId : shouwen
         * procDefId : b9a44b6dbceb462389cccc238446fb4d
         * actDefUniqueId : node1
         * actDefId : 54b61c75b0dc4cb0893e0d15d7610ca7
         * formId : d871d4d72f294bd0aadb0afdc15db136
         * formDataId : d871d4d72f294bd0aadb0afdc15db136
         */
        public String taskType;//待办，待办登记呈批用start
        public String procDefUniqueId;
        public String procDefId;
        /**
         * Used only for the to-do registration submission, per the note above.
         */
        public String startActDefUniqueId;//待办登记呈批用
        public String actDefUniqueId;
        public String actDefId;
        public String formId;
        public String formDataId;

        @Override
        public String toString() {
            return "BpmUrlData{" +
                    "taskType='" + taskType + '\'' +
                    ", procDefUniqueId='" + procDefUniqueId + '\'' +
                    ", procDefId='" + procDefId + '\'' +
                    ", startActDefUniqueId='" + startActDefUniqueId + '\'' +
                    ", actDefUniqueId='" + actDefUniqueId + '\'' +
                    ", actDefId='" + actDefId + '\'' +
                    ", formId='" + formId + '\'' +
                    ", formDataId='" + formDataId + '\'' +
                    '}';
        }
    }

    /**
     * Operator choices sent with a submission: the submit type, the opinion, and the selected next
     * activity and actors.
     */
    public static class BpmOperOption implements Serializable {
        /**
         * selectedActorIds : 1
         * selectedActorNames : admin
         * messageType :
         * dataVersion : 0_36_55
         * submitType : start
         * opinion : 已阅
         * selectedActDefUniqueId : node1_2
         * opinionTarget :
         * selectedActDefId : 5d42c8de5dfc466fbc83332de26c9956
         */

        //待办，已办，暂存待办
        public String submitType;
        /**
         * Sample value 已阅. opinionTarget may be empty, as in the sample.
         */
        public String opinion;
        public String opinionTarget;
        public String selectedActDefId;
        public String selectedActDefUniqueId;
        /**
         * Ids and names are sent as parallel strings; per the sample, id "1" pairs with name
         * "admin", so keep them in the same order.
         */
        public String selectedActorIds;
        public String selectedActorNames;
        public String messageType;
        /**
         * Sample format 0_36_55. Pass it as a string exactly as received.
         */
        public String dataVersion;

        @Override
        public String toString() {
            return "BpmOperOption{" +
                    "submitType='" + submitType + '\'' +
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


    /**
     * Field names match the form's keys exactly, including their capitalization, so renaming a
     * field changes which key it binds to. Several samples, such as ShouWenFenShu "01" and
     * JinJiChengDu "01", keep leading zeros, which is why every field is a String.
     */
    public static class QuFuBanWenJianChengPiShouWenClass implements Serializable {
        /**
         * ShouWenFenShu : 01
         * BanLiQiXian : 2017-01-01        (办理期限)
         * FaWenBianHao : 1452EF28352F
         * BuMenYiJian : 承阅
         * BeiZhu : 备注
         * WenJianBianHao : 401289828
         * ShouWenBianHao : 482953
         * LaiWenZhaiYao : 已办完相关事项  (来文摘要)
         * XieDiaoQingKuang : 已协调铁道
         * NaRongZhaiYao : 摘要     (拟办意见)
         * HeGaoRen : 行政服务外包管理员
         * DIANHUA : 123
         * XiangGuanQingKuang : 已签收
         * BanLiQingKuang : 已经办
         * NiBanYiJian : 存档
         * ShouWenRiQi : 2017-01-01
         * JinJiChengDu : 01
         * BianHao : abcdef
         * NiGaoShiJian : 2018-09-27
         * WenJianBiaoTi : a   (文件标题)
         * LaiWenBiaoTi : 关于2015年农村客运相关工作的特急函  (来文标题)
         * GongKaiFangShiChuShen : 是
         */

        public String ShouWenFenShu;//收文份数	01
        public String BanLiQiXian;//
        public String LaiWenDanWei;//来文单位
        public String ZhengFuXinXiGongKaiFangShiChuS;//政府信息公开方式处	0
        public String FaWenBianHao;//发文文号	1452EF28352F
        public String BuMenYiJian;//部门意见	承阅
        /**
         * Per this note, after the field is cleared on a finished item it is set to the file
         * title.
         */
        public String BeiZhu;//备注	备注清空修改已办件，设置为文件标题
        public String WenJianBianHao;//文件编号	401289828
        public String ShouWenBianHao;//收文编号	482953  sm2017443
        public String LaiWenZhaiYao;//来文摘要	已办完相关事项
        public String XieDiaoQingKuang;//协调情况	已协调铁道
        public String LaiWenZiHao;//来文字号
        public String NaRongZhaiYao;//内容摘要	摘要
        /**
         * Per the note, filled with the current user's name.
         */
        public String HeGaoRen;//核稿人	行政服务外包管理员 获取当前用户的用户名
        public String DIANHUA;//电话	123 默认为空
        public String NiGaoDanWei;//拟稿单位
        public String NiGaoRen;//拟稿人
        public String LaiWenWenHao;//来文文号
        public String XiangGuanQingKuang;//协办情况	已签收
        public String BanLiQingKuang;//办理情况	已经办
        public String NiBanYiJian;//拟办意见	存档
        public String ShouWenRiQi;//收文日期	2017-01-01
        public String JingBanRen;//经办人
        public String JinJiChengDu;//紧急程度	01
        public String BianHao;//编号	abcdef 默认为空
        /**
         * Per the note, filled with the current time in yyyy-MM-dd form, e.g. 2018-09-27.
         */
        public String NiGaoShiJian;//拟稿时间	2018-09-27 获取当前时间
        public String ShenHeRen;//审核人	获取当前用户的用户名
        public String WenJianBiaoTi;//文件标题	a
        public String LaiWenBiaoTi;//来文标题	关于2015年农村客运相关工作的特急函
        public String GongKaiFangShiChuShen;//公开方式处审	是

        @Override
        public String toString() {
            return "QuFuBanWenJianChengPiShouWenClass{" +
                    "LaiWenBiaoTi='" + LaiWenBiaoTi + '\'' +
                    '}';
        }
    }
}
