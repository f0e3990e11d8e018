/*
 * Holds the common opinion templates; each template's text is read through getResult(), then an
 * entry's getData(), then getOPINION_TEMPLATE(), and a level missing from the reply leaves that
 * getter returning null.
 */
package com.sysafen.anywher.ui.document.bean;

import java.util.List;

/**
 * 常用意见 {result:[{data:{OPINION_TEMPLATE}}]}
 */
public class DocumentCommonOpinion {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {

            private String OPINION_TEMPLATE;

            public String getOPINION_TEMPLATE() {
                return OPINION_TEMPLATE;
            }
        }
    }
}
