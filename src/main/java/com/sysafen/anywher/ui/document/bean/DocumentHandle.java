/*
 * Holds the next-step choices returned by one call: a success flag, an assignment type, a range
 * telling how many activities may be chosen, and two lists of Handle records, each naming an
 * activity definition, its assign rule, its activity type and its submit type. Handle is an inner
 * class, so each record is tied to an enclosing DocumentHandle instance.
 */
package com.sysafen.anywher.ui.document.bean;

import java.io.Serializable;
import java.util.List;

public class DocumentHandle implements Serializable{
        /**
         * Both lists start null; either one stays null if nothing assigns it.
         */
        public List<Handle> nextActivities;//返回结果数据集合,数据元素对象同result
        public boolean status;//true表示结果执行成功，false表示执行错误
        public String assignmentType;//Sequence顺序,Parallel并行
        public String nextActivityRange;//One选一，Many多选
        public List<Handle> result;//返回结果数据集合

        public class Handle implements Serializable{
            public String actDefId;//环节标识
            public String assignRuleType;//实例化规则： User用户,Role角色,Group群组,Posi职务,Batch_User批量选人,None 无（结束环节）
            public String actDefName;//环节名称
            public String actType;//特殊环节类型： Normal一般环节,Joint联合,Comprehensive综合,End结束,Counter加签,DoneResult办理结果环节,AutoResult自动结果环节,Sub子流程
            public String actDefUniqueId;//环节定义唯一ID
            public String submitType;//签收环节 1是暂存签收环节(意见栏可录入) 2不是签收环节，暂存 3签收环节(意见栏不可录入)，办理不生效

            /**
             * The getters return fields as stored, null if unset; submitType has no getter and is
             * read through its public field.
             */
            public String getActDefId() {
                return actDefId;
            }

            public String getAssignRuleType() {
                return assignRuleType;
            }

            public String getActDefName() {
                return actDefName;
            }

            public String getActType() {
                return actType;
            }

            public String getActDefUniqueId() {
                return actDefUniqueId;
            }

            @Override
            public String toString() {
                // Prints the five fields that have getters, in declaration order.
                return "Handle{" +
                        "actDefId='" + actDefId + '\'' +
                        ", assignRuleType='" + assignRuleType + '\'' +
                        ", actDefName='" + actDefName + '\'' +
                        ", actType='" + actType + '\'' +
                        ", actDefUniqueId='" + actDefUniqueId + '\'' +
                        '}';
            }
        }

        @Override
        public String toString() {
                // Prints status, assignmentType, nextActivityRange and result; status is a boolean
                // but is shown in quotes.
                return "DocumentHandle{" +
                        "status='" + status + '\'' +
                        ", assignmentType='" + assignmentType + '\'' +
                        ", nextActivityRange='" + nextActivityRange + '\'' +
                        ", result=" + result +
                        '}';
        }
}
