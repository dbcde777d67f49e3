package com.quamedex.sxl_teacher.bean;

import java.util.List;

/** Answer of homeworkTemplate/getTemplate: rule is the template's JSON text. */
public class TemplateBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String rule;

        public String getRule() {
            return rule;
        }
    }
}
