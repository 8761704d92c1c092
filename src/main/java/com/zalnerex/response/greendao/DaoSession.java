/*
 * Holds one DAO per entity type for a single session over a shared database. The constructor
 * copies each DaoConfig that DaoMaster registered and gives each copy an identity scope of the
 * requested type. It then builds the DAO on that copy and registers it under its entity class, so
 * the generic AbstractDaoSession methods can find it from an entity's class. Because the configs
 * are copies, each session keeps its own entity cache, which clear() empties. The getters hand out
 * the DAOs that the constructor built once.
 */
package com.zalnerex.response.greendao;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.db.bean.ChatMsg;
import com.zalnerex.response.db.bean.Contact;
import com.zalnerex.response.db.bean.ServerContact;
import com.zalnerex.response.db.bean.ServerContactGroupRelation;
import com.zalnerex.response.db.bean.ServerGroup;
import com.zalnerex.response.db.bean.Session;
import com.zalnerex.response.db.bean.SessionChatMsgRead;
import com.zalnerex.response.db.bean.SessionContactRelation;
import com.zalnerex.response.db.bean.SessionGroup;
import com.zalnerex.response.db.bean.SignalBean;
import com.zalnerex.response.db.bean.VersionConfig;
import com.zalnerex.response.friend.bean.FriendApplyInfoBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; each holds this session's identity scope, which
     * clear() resets.
     */
    private final DaoConfig chatMsgDaoConfig;
    private final DaoConfig contactDaoConfig;
    private final DaoConfig serverContactDaoConfig;
    private final DaoConfig serverContactGroupRelationDaoConfig;
    private final DaoConfig serverGroupDaoConfig;
    private final DaoConfig sessionDaoConfig;
    private final DaoConfig sessionChatMsgReadDaoConfig;
    private final DaoConfig sessionContactRelationDaoConfig;
    private final DaoConfig sessionGroupDaoConfig;
    private final DaoConfig signalBeanDaoConfig;
    private final DaoConfig versionConfigDaoConfig;
    private final DaoConfig friendApplyInfoBeanDaoConfig;

    /**
     * Built once in the constructor and returned by the getters below, so all callers in one
     * session share these instances and their caches.
     */
    private final ChatMsgDao chatMsgDao;
    private final ContactDao contactDao;
    private final ServerContactDao serverContactDao;
    private final ServerContactGroupRelationDao serverContactGroupRelationDao;
    private final ServerGroupDao serverGroupDao;
    private final SessionDao sessionDao;
    private final SessionChatMsgReadDao sessionChatMsgReadDao;
    private final SessionContactRelationDao sessionContactRelationDao;
    private final SessionGroupDao sessionGroupDao;
    private final SignalBeanDao signalBeanDao;
    private final VersionConfigDao versionConfigDao;
    private final FriendApplyInfoBeanDao friendApplyInfoBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        AppMethodBeat.i(11650);
        // clone() leaves the master's config unchanged, so sessions never share a cache. get
        // returns null, and this line throws, if DaoMaster did not register ChatMsgDao.
        // initIdentityScope then attaches a cache of the given type.
        chatMsgDaoConfig = daoConfigMap.get(ChatMsgDao.class).clone();
        chatMsgDaoConfig.initIdentityScope(type);

        // The same copy-then-scope step repeats for each of the twelve DAO classes that DaoMaster
        // registers; a class added there needs a matching pair here.
        contactDaoConfig = daoConfigMap.get(ContactDao.class).clone();
        contactDaoConfig.initIdentityScope(type);

        serverContactDaoConfig = daoConfigMap.get(ServerContactDao.class).clone();
        serverContactDaoConfig.initIdentityScope(type);

        serverContactGroupRelationDaoConfig = daoConfigMap.get(ServerContactGroupRelationDao.class).clone();
        serverContactGroupRelationDaoConfig.initIdentityScope(type);

        serverGroupDaoConfig = daoConfigMap.get(ServerGroupDao.class).clone();
        serverGroupDaoConfig.initIdentityScope(type);

        sessionDaoConfig = daoConfigMap.get(SessionDao.class).clone();
        sessionDaoConfig.initIdentityScope(type);

        sessionChatMsgReadDaoConfig = daoConfigMap.get(SessionChatMsgReadDao.class).clone();
        sessionChatMsgReadDaoConfig.initIdentityScope(type);

        sessionContactRelationDaoConfig = daoConfigMap.get(SessionContactRelationDao.class).clone();
        sessionContactRelationDaoConfig.initIdentityScope(type);

        sessionGroupDaoConfig = daoConfigMap.get(SessionGroupDao.class).clone();
        sessionGroupDaoConfig.initIdentityScope(type);

        signalBeanDaoConfig = daoConfigMap.get(SignalBeanDao.class).clone();
        signalBeanDaoConfig.initIdentityScope(type);

        versionConfigDaoConfig = daoConfigMap.get(VersionConfigDao.class).clone();
        versionConfigDaoConfig.initIdentityScope(type);

        friendApplyInfoBeanDaoConfig = daoConfigMap.get(FriendApplyInfoBeanDao.class).clone();
        friendApplyInfoBeanDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its scope, since each DAO takes its config;
        // passing this ties each DAO to this session.
        chatMsgDao = new ChatMsgDao(chatMsgDaoConfig, this);
        contactDao = new ContactDao(contactDaoConfig, this);
        serverContactDao = new ServerContactDao(serverContactDaoConfig, this);
        serverContactGroupRelationDao = new ServerContactGroupRelationDao(serverContactGroupRelationDaoConfig, this);
        serverGroupDao = new ServerGroupDao(serverGroupDaoConfig, this);
        sessionDao = new SessionDao(sessionDaoConfig, this);
        sessionChatMsgReadDao = new SessionChatMsgReadDao(sessionChatMsgReadDaoConfig, this);
        sessionContactRelationDao = new SessionContactRelationDao(sessionContactRelationDaoConfig, this);
        sessionGroupDao = new SessionGroupDao(sessionGroupDaoConfig, this);
        signalBeanDao = new SignalBeanDao(signalBeanDaoConfig, this);
        versionConfigDao = new VersionConfigDao(versionConfigDaoConfig, this);
        friendApplyInfoBeanDao = new FriendApplyInfoBeanDao(friendApplyInfoBeanDaoConfig, this);

        // Maps each entity class to its DAO, so generic session calls such as insert(entity) pick
        // the DAO from the entity's class. An entity class missing here has no DAO in this
        // session.
        registerDao(ChatMsg.class, chatMsgDao);
        registerDao(Contact.class, contactDao);
        registerDao(ServerContact.class, serverContactDao);
        registerDao(ServerContactGroupRelation.class, serverContactGroupRelationDao);
        registerDao(ServerGroup.class, serverGroupDao);
        registerDao(Session.class, sessionDao);
        registerDao(SessionChatMsgRead.class, sessionChatMsgReadDao);
        registerDao(SessionContactRelation.class, sessionContactRelationDao);
        registerDao(SessionGroup.class, sessionGroupDao);
        registerDao(SignalBean.class, signalBeanDao);
        registerDao(VersionConfig.class, versionConfigDao);
        registerDao(FriendApplyInfoBean.class, friendApplyInfoBeanDao);
        AppMethodBeat.o(11650);
    }
    
    public void clear() {
        AppMethodBeat.i(11659);
        // Empties every entity cache so that later loads read the database again, for example
        // after rows were changed by SQL that bypassed the DAOs. The DAOs and configs stay in use.
        chatMsgDaoConfig.clearIdentityScope();
        contactDaoConfig.clearIdentityScope();
        serverContactDaoConfig.clearIdentityScope();
        serverContactGroupRelationDaoConfig.clearIdentityScope();
        serverGroupDaoConfig.clearIdentityScope();
        sessionDaoConfig.clearIdentityScope();
        sessionChatMsgReadDaoConfig.clearIdentityScope();
        sessionContactRelationDaoConfig.clearIdentityScope();
        sessionGroupDaoConfig.clearIdentityScope();
        signalBeanDaoConfig.clearIdentityScope();
        versionConfigDaoConfig.clearIdentityScope();
        friendApplyInfoBeanDaoConfig.clearIdentityScope();
        AppMethodBeat.o(11659);
    }

    /**
     * Each getter returns the instance created in the constructor, never a new one.
     */
    public ChatMsgDao getChatMsgDao() {
        return chatMsgDao;
    }

    public ContactDao getContactDao() {
        return contactDao;
    }

    public ServerContactDao getServerContactDao() {
        return serverContactDao;
    }

    public ServerContactGroupRelationDao getServerContactGroupRelationDao() {
        return serverContactGroupRelationDao;
    }

    public ServerGroupDao getServerGroupDao() {
        return serverGroupDao;
    }

    public SessionDao getSessionDao() {
        return sessionDao;
    }

    public SessionChatMsgReadDao getSessionChatMsgReadDao() {
        return sessionChatMsgReadDao;
    }

    public SessionContactRelationDao getSessionContactRelationDao() {
        return sessionContactRelationDao;
    }

    public SessionGroupDao getSessionGroupDao() {
        return sessionGroupDao;
    }

    public SignalBeanDao getSignalBeanDao() {
        return signalBeanDao;
    }

    public VersionConfigDao getVersionConfigDao() {
        return versionConfigDao;
    }

    /**
     * FriendApplyInfoBean comes from a different package than the other entities but is registered
     * and scoped the same way.
     */
    public FriendApplyInfoBeanDao getFriendApplyInfoBeanDao() {
        return friendApplyInfoBeanDao;
    }
}
