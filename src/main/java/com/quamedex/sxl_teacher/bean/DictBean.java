/*
 * Reply model with getters only. status and msg describe the call, and data lists entries whose
 * id, code and value are all strings. status is text, so callers compare it as a string, not a
 * number.
 */
package com.quamedex.sxl_teacher.bean;

import java.util.List;

/** Answer of dict/queryType: dictionary entries of one type. */
public class DictBean {
    private String status;
    private String msg;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String code;
        private String value;

        public String getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getValue() {
            return value;
        }
    }
}
