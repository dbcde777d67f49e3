/*
 * Read-only model of a point balance: data wraps one DataBean whose queryScore holds the score and
 * scoreFree figures, while detailsList holds one DetailsListBean per history entry with its time,
 * description and score.
 */
package com.quamedex.sxl_teacher.bean;

import java.util.List;

/** Answer of userScore/query: the point balance and its history. */
public class PointBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private QueryScoreBean queryScore;
        private List<DetailsListBean> detailsList;

        public QueryScoreBean getQueryScore() {
            return queryScore;
        }

        public List<DetailsListBean> getDetailsList() {
            return detailsList;
        }

        public static class QueryScoreBean {
            private int score;
            /**
             * score and scoreFree are separate ints; nothing here sums or relates them.
             */
            private int scoreFree;

            public int getScore() {
                return score;
            }

            public int getScoreFree() {
                return scoreFree;
            }
        }

        public static class DetailsListBean {
            private long createTime;
            private String description;
            /**
             * Each history entry keeps its own int score; the entries are not totalled or checked
             * against queryScore here.
             */
            private int score;

            public long getCreateTime() {
                return createTime;
            }

            public String getDescription() {
                return description;
            }

            public int getScore() {
                return score;
            }
        }
    }
}
