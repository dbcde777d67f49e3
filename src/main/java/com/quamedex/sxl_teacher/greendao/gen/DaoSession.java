/*
 * Session that builds one TopicDBDao from the shared config map and registers it under TopicDB so
 * session-level calls can find it.
 */
package com.quamedex.sxl_teacher.greendao.gen;

import com.quamedex.sxl_teacher.greendao.TopicDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/** Session of the schema, in the form greenDAO 3.2.2's generator writes it; hands out TopicDBDao. */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig topicDBDaoConfig;

    private final TopicDBDao topicDBDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so this session's identity scope, set next, does not touch the map
        // shared with DaoMaster and other sessions; if TopicDBDao were not registered, get would
        // return null and the clone would throw.
        topicDBDaoConfig = daoConfigMap.get(TopicDBDao.class).clone();
        topicDBDaoConfig.initIdentityScope(type);

        topicDBDao = new TopicDBDao(topicDBDaoConfig, this);

        // Registering maps the entity class to its DAO, which the base session uses for its
        // generic insert, load and delete calls.
        registerDao(TopicDB.class, topicDBDao);
    }

    public TopicDBDao getTopicDBDao() {
        return topicDBDao;
    }

}
