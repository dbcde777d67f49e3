/*
 * Read-only model of an update check, carrying a flag, a title, a description and a download URL.
 */
package com.quamedex.sxl_teacher.bean;

/** Answer of app/upgrade: updated is 1 when a newer version exists. */
public class UpdateBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * updated is an int, not a boolean, so callers compare it with 1; any other value,
         * including 0 when unset, means no newer version.
         */
        private int updated;
        private String title;
        private String updateDesc;
        private String dowloadUrl;

        public int getUpdated() {
            return updated;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdateDesc() {
            return updateDesc;
        }

        public String getDowloadUrl() {
            return dowloadUrl;
        }
    }
}
