/*
 * Reply model holding a list of entries, each with only an image path; data stays null if the
 * reply has none.
 */
package com.quamedex.sxl_teacher.bean;

import java.util.List;

/** Answer of broadcastImages/queryBroadcastImages: the home banner images. */
public class BroadcastBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String imagePath;

        public String getImagePath() {
            return imagePath;
        }
    }
}
