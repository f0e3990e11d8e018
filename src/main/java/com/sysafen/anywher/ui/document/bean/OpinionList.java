/*
 * Models an opinion list reply: a status flag and a list of Opinion entries. Each entry holds its
 * server fields as strings, plus a local boolean check that starts out false. Opinion is an inner
 * class, so its entries are tied to an OpinionList.
 */
package com.sysafen.anywher.ui.document.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 意见列表
 */
public class OpinionList implements Serializable {

    /**
     * A primitive boolean, so it stays false until set.
     */
    public boolean status;
    /**
     * The elements are inner Opinion objects; building one by hand needs an OpinionList, as in
     * list.new Opinion().
     */
    public List<Opinion> result;

    @Override
    public String toString() {
        return "OpinionList{" +
                "status=" + status +
                ", result=" + result +
                '}';
    }

    /**
     * Inner and Serializable, so serializing an Opinion also serializes its enclosing OpinionList,
     * which therefore has to stay Serializable.
     */
    public class Opinion implements Serializable {

        // 意见ID
        public String formOpinionId;
        // 是否使用
        public String isUse;
        // 部门名称
        public String deptName;
        // 企业代码
        public String corpCode;
        // 数据ID
        public String dataId;
        // 流程ID
        public String processId;
        // 是否是手机
        public String isMobile;
        // 是否显示在表单中
        public String isSowInForm;
        // 表单ID
        public String formId;
        // 意见状态
        public String opinionState;
        // 活动节点名称
        public String actDefName;
        // 企业名称
        public String corpName;
        // 提交者
        public String assignmentId;
        // 意见人名称
        public String opinionPersonName;
        // 意见
        public String opinion;
        // 意见类型
        public String opinionType;
        // 流程ID ca613cb44f1e11e682a4128d728e5971_1
        public String procDefUniqueId;
        // 流程或活动结点ID 1
        public String actDefId;
        // 意见时间
        public String opiniontime;
        // BizObject唯一标识
        public String bizPk;
        // 目标项 1
        public String targetItem;
        // 提交者TeamId
        public String opinionPersonId;
        // 部门代码
        public String deptCode;

        // 自由添加
        public boolean check = false;

        @Override
        public String toString() {
            // Puts check first and then the server fields in declaration order, so log lines show
            // the local flag up front.
            return "Opinion{" +
                    "check=" + check +
                    ", formOpinionId='" + formOpinionId + '\'' +
                    ", isUse='" + isUse + '\'' +
                    ", deptName='" + deptName + '\'' +
                    ", corpCode='" + corpCode + '\'' +
                    ", dataId='" + dataId + '\'' +
                    ", processId='" + processId + '\'' +
                    ", isMobile='" + isMobile + '\'' +
                    ", isSowInForm='" + isSowInForm + '\'' +
                    ", formId='" + formId + '\'' +
                    ", opinionState='" + opinionState + '\'' +
                    ", actDefName='" + actDefName + '\'' +
                    ", corpName='" + corpName + '\'' +
                    ", assignmentId='" + assignmentId + '\'' +
                    ", opinionPersonName='" + opinionPersonName + '\'' +
                    ", opinion='" + opinion + '\'' +
                    ", opinionType='" + opinionType + '\'' +
                    ", procDefUniqueId='" + procDefUniqueId + '\'' +
                    ", actDefId='" + actDefId + '\'' +
                    ", opiniontime='" + opiniontime + '\'' +
                    ", bizPk='" + bizPk + '\'' +
                    ", targetItem='" + targetItem + '\'' +
                    ", opinionPersonId='" + opinionPersonId + '\'' +
                    ", deptCode='" + deptCode + '\'' +
                    '}';
        }
    }
}
