/*
 * Read-only model of an automatically built paper: DataBean pairs the saved homework's id with the
 * topics chosen for it, each carrying its kind, text, difficulty, analysis, fraction and option
 * list. The topic shape repeats TopicBean.DataBean's fields apart from id, fkType and lessonId, so
 * code that handles both must map them by hand.
 */
package com.quamedex.sxl_teacher.bean;

import java.util.List;

/** Answer of homework/pubHomework with a template: the auto paper and its topics. */
public class PubBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * homeworkId is a primitive int, so it reads 0 if never set.
         */
        private int homeworkId;
        private List<TopicListBean> topicList;

        public int getHomeworkId() {
            return homeworkId;
        }

        public List<TopicListBean> getTopicList() {
            return topicList;
        }

        public static class TopicListBean {
            private int kind;
            private String detail;
            private String difficultyDegree;
            private String analysis;
            /**
             * fraction is kept as a string, not a number, so it needs parsing before any sum.
             */
            private String fraction;
            /**
             * optionList is returned as held, so it is null if never set; callers check before
             * iterating.
             */
            private List<OptionListBean> optionList;

            public int getKind() {
                return kind;
            }

            public String getDetail() {
                return detail;
            }

            public String getDifficultyDegree() {
                return difficultyDegree;
            }

            public String getAnalysis() {
                return analysis;
            }

            public String getFraction() {
                return fraction;
            }

            public List<OptionListBean> getOptionList() {
                return optionList;
            }

            public static class OptionListBean {
                private String detail;

                public String getDetail() {
                    return detail;
                }
            }
        }
    }
}
