/*
 * Holds the server endpoint URLs and the operation-name strings the app sends to them. Every URL
 * is the shared API base plus a "funny/..." path, and the name constants are bare words with no
 * base. A caller pairs one of each: DistrictFragment posts to DICT and passes DICT_METHOD to
 * RequestParams.SpliceParams to build the body. Several URLs resolve to the same path, so the name
 * is what tells the operations apart. SUBJECT and USER both end in "funny/api/user". ITEM,
 * INTERACT and VIDEO_SHARE all end in "funny/api/itemInteract". MODIFY and UPDATE share
 * "funny/api/app", and SCORE_DISTRIBUTION shares HOMEWORK's path.
 */
package com.quamedex.sxl_teacher.constant;

/**
 * 常   量
 */

public class Constant {
    /*项目API*/
    public static final String API = "http://203.0.113.10:8801/";
    /*登录接口*/
    public static final String LOGIN = API+"funny/api/login";
    /*切换学科接口*/
    public static final String SUBJECT=API+"funny/api/user";
    /*用户接口*/
    public static final String USER = API+"funny/api/user";
    /*修改密码接口*/
    public static final String MODIFY = API+"funny/api/app";
    /*更新接口*/
    public static final String UPDATE = API+"funny/api/app";
    /*我的学生接口*/
    public static final String STUDENT_CLASS = API+"funny/api/studentClass";
    /*我的班级接口*/
    public static final String TEACHERCLASS = API+"funny/api/teacherClass";
    /*作业*/
    public static final String HOMEWORK = API+"funny/api/homework";
    /*作品老师点赞*/
    public static final String HONOR = API+"funny/api/honor";
    /*老师作品接口*/
    public static final String ITEM = API+"funny/api/itemInteract";
    /*老师作品评论接口*/
    public static final String ITEM_COMMENT = API+"funny/api/itemComment";
    /* 作品点赞、投币、分享 接口*/
    public static final String INTERACT = API+"funny/api/itemInteract";
    /*老师待办接口*/
    public static final String INTERACTION = API+"funny/api/interaction";
    /*老师作品接口*/
    public static final String VIDEO_UPLOAD = API+"funny/api/item";
    /*学豆接口*/
    public static final String USER_SCORE = API+"funny/api/userScore";
    /*作品分享接口*/
    public static final String VIDEO_SHARE = API+"funny/api/itemInteract";
    /*公告列表接口*/
    public static final String NOTICE = API+"funny/api/notice";
    /*私信接口*/
    public static final String MESSAGE = API+"funny/api/privateMessage";
    /*消息列表接口 用户之间查询*/
    public static final String MESSAGE_LIST = "queryPrivateMessageList";
    /*消息查询接口*/
    public static final String MESSAGE_QUERY = "queryPrivateMessage";
    /*消息发送接口*/
    public static final String MESSAGE_SEND = "insertPrivateMessage";
    /* 单位接口*/
    public static final String UNIT = API+"funny/api/unit";
    /* 学习工具接口*/
    public static final String STUDYTOOL = API+"funny/api/studytool";
    /* 公告列表方法*/
    public static final String NOTICE_METHOD = "queryNoticeList";
    /* 作品点赞、投币、分享方法*/
    public static final String INTERACT_METHOD = "addItemInteract";
    /* 作品点赞、投币、分享方法*/
    public static final String VIDEO_SHARE_METHOD = "addShare";
    /* 作品上传方法*/
    public static final String VIDEO_UPLOAD_METHOD = "addItem";
    /* 单位接口方法*/
    public static final String UNIT_METHOD = "selectUnit";
    /* 切换学科方法*/
    public static final String SWITCH_USER = "switchUser";
    /* 相关联用户方法*/
    public static final String SUBJECT_RELATE_USER = "relatedUsers";
    /* 修改密码方法*/
    public static final String MODIFY_METHOD = "modify";
    /* 学习工具方法*/
    public static final String STUDYTOOL_METHOD = "studyTool";
    /* 学习工具搜索方法*/
    public static final String STUDYTOOL_SEARCH = "searchTool";
    /* 我的学生方法*/
    public static final String STUDENT_CLASS_METHOD = "getStudentClassList";
    /* 我的班级方法*/
    public static final String TEACHERCLASS_METHOD = "getTeacherClassList";
    /* 作业*/
    public static final String HOMEWORK_METHOD = "queryHomeworkList";
    /* 作品老师点赞方法*/
    public static final String HONOR_METHOD = "teacherPraise";
    /* 老师作品列表方法*/
    public static final String ITEM_METHOD = "queryMyItem";
    /* 老师作品评论列表方法*/
    public static final String ITEM_COMMENT_METHOD = "queryItemCommentList";
    /* 老师待办方法*/
    public static final String INTERACTION_METHOD = "queryDataList";
    /* 学豆方法*/
    public static final String USER_SCORE_METHOD = "query";
    /* 登录接口方法*/
    public static final String LOGIN_METHOD = "login";
    /* 升级方法*/
    public static final String UPDATE_METHOD = "upgrade";
    /* 反馈方法*/
    public static final String USER_METHOD = "feedback";
    /* 省市县 地区 省下面的市，市下面得县方法*/
    public static final String DICT_METHOD = "queryType";
    /* 题目方法*/
    public static final String TOPIC_METHOD = "queryTopicPage";
    /* 收藏题目方法*/
    public static final String TOPIC_COLLECT = "addPersonalTopic";
    /* 编辑题目方法*/
    public static final String TOPIC_EDIT = "updatePersonalTopic";
    /* 删除题目方法*/
    public static final String TOPIC_DELETE = "deletePersonalTopic";
    /* 作业模板方法*/
    public static final String WORK_TEMPLATE_METHOD = "getTemplate";
    /* 发布作业方法*/
    public static final String INTERACTION_SEND_METHOD = "addInteraction";
    /* 分数分配方法*/
    public static final String SCORE_DISTRIBUTION_METHOD = "scoreDistribution";
    /* 答题结果方法*/
    public static final String ANSWERRESULT_METHOD = "getAnswerResultDetail";
    /**
     * A bare operation name, not a URL, so it carries no API prefix. The caller decides which
     * endpoint it is sent with.
     */
    public static final String ANSWER_WRONG_BOOK_METHOD = "getAnswerWrongBookList";
    /**
     * Also a bare operation name with no base prefix, like the one above.
     */
    public static final String ANSWER_WRONG_MISTAKE_LIST = "queryCollectionWrong";
    /* 图片路径*/
    public static final String IMAGE = API+"funny/";
    /* 答题结果路径*/
    public static final String ANSWERRESULT = API+"funny/api/answerResult";
    /* 分数分配路径*/
    public static final String SCORE_DISTRIBUTION = API+"funny/api/homework";
    /**
     * A full URL, because API plus a literal path is concatenated when the class is compiled.
     */
    public static final String ANSWER_WRONG_BOOK = API+"funny/api/answerWrongBook";
    /*作业模板路径*/
    public static final String WORK_TEMPLATE = API+"funny/api/homeworkTemplate";
    /*省市县地区*/
    public static final String DICT = API+"funny/api/dict";
    /*题目接口*/
    public static final String TOPIC = API+"funny/api/topic";
    /*轮播图出库*/
    public static final String BROADCAST_METHOD = "queryBroadcastImages";
    /**
     * Every field here is a static final String built from literals, so each is a compile-time
     * constant. Classes that use these values copy them in when they are compiled. Changing API
     * therefore only takes effect in code that is recompiled.
     */
    public static final String BROADCAST = API+"funny/api/broadcastImages";

}
