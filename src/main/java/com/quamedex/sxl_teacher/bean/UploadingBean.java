package com.quamedex.sxl_teacher.bean;

/** Answer of app/uploadFile: the stored file's name. */
public class UploadingBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String fileName;

        public String getFileName() {
            return fileName;
        }
    }
}
