/*
 * Keeps process-wide state for the app. On startup it stores itself as the instance that getMyApp
 * returns and starts the utility library with the application context. It then opens the greenDAO
 * database "topic.db" and keeps one DaoSession for the life of the process. Any screen may read or
 * overwrite the static fields type, template_id, song, xi and lian.
 */
package com.quamedex.sxl_teacher;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.quamedex.sxl_teacher.bean.RuleLianBean;
import com.quamedex.sxl_teacher.bean.RuleSongBean;
import com.quamedex.sxl_teacher.bean.RuleXiBean;
import com.quamedex.sxl_teacher.greendao.gen.DaoMaster;
import com.quamedex.sxl_teacher.greendao.gen.DaoSession;

import org.greenrobot.greendao.database.Database;

public class MyApplication extends Application {

    /*当前学科的题型字典类型*/
    public static String type;
    /*作业模板id，0为未选择*/
    public static int template_id;
    /*各学科模板的题目数量规则*/
    public static RuleSongBean song;
    public static RuleXiBean xi;
    public static RuleLianBean lian;

    /**
     * Set in onCreate, so getMyApp returns null for any code that runs before
     * Application.onCreate.
     */
    private static MyApplication myApp;
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        myApp = this;
        Utils.init(this);
        // getWritableDb opens or creates the database file right away, on the thread that runs
        // onCreate.
        Database db = new DaoMaster.DevOpenHelper(this, "topic.db").getWritableDb();
        daoSession = new DaoMaster(db).newSession();
    }

    public static MyApplication getMyApp() {
        return myApp;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
