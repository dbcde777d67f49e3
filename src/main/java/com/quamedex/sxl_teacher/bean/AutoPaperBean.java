/*
 * Reply model with getters only. data is a list of lessons, each with an int id, the lesson name,
 * and the names of its textbook and unit. The values are set only by deserialising the reply.
 */
package com.quamedex.sxl_teacher.bean;

import java.util.List;

/** Answer of homework/autoPaper: the lesson for today's teaching date. */
public class AutoPaperBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String materialName;
        private String unitName;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMaterialName() {
            return materialName;
        }

        public String getUnitName() {
            return unitName;
        }
    }
}
