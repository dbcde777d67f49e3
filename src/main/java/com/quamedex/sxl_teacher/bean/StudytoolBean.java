/*
 * Read-only model of a list of study-tool entries, each DataBean holding an id, title, content and
 * two image paths.
 */
package com.quamedex.sxl_teacher.bean;

import java.util.List;

/** Answer of studytool/studyTool, searchTool and queryCollectionList. */
public class StudytoolBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private String content;
        private String imagePath;
        /**
         * imagePath and contentImagePath are separate strings, one per image; either is null when
         * never set, so image loading must handle a missing path.
         */
        private String contentImagePath;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImagePath() {
            return imagePath;
        }

        public String getContentImagePath() {
            return contentImagePath;
        }
    }
}
