/*
 * Builds the list of the twelve DAO classes, FriendApplyInfoBeanDao among them, and returns it.
 */
package com.zalnerex.response.greendao;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class GreenDaoConfig {

    public static List<Class<? extends AbstractDao<?,?>>> getDaoClasses() {
        AppMethodBeat.i(11634);
        // A new ArrayList is created on each call, so changing the returned list does not affect
        // what later callers get.
        List<Class<? extends AbstractDao<?,?>>> daoList = new ArrayList<>();

        daoList.add(ServerGroupDao.class);
        daoList.add(ServerContactGroupRelationDao.class);
        daoList.add(SessionContactRelationDao.class);
        daoList.add(SessionGroupDao.class);
        daoList.add(ServerContactDao.class);
        daoList.add(SessionDao.class);
        daoList.add(SessionChatMsgReadDao.class);
        daoList.add(ContactDao.class);
        daoList.add(ChatMsgDao.class);
        daoList.add(VersionConfigDao.class);
        daoList.add(SignalBeanDao.class);
        // A new DAO class has to be added to this list to be included in what getDaoClasses
        // returns.
        daoList.add(FriendApplyInfoBeanDao.class);

        AppMethodBeat.o(11634);
        return daoList;
    }

}
