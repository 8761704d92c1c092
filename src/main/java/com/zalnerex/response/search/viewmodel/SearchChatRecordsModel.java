/*
 * Looks up a stored session by id and runs a content search over one session's messages through
 * two DAO helpers, then strips online-answer messages from the search result before it reaches the
 * caller. Both helpers are created with the model and kept for its lifetime.
 */
package com.zalnerex.response.search.viewmodel;

import android.text.TextUtils;

import com.zalnerex.response.base.BaseViewModel;
import com.zalnerex.response.db.bean.ChatMsg;
import com.zalnerex.response.db.bean.Session;
import com.zalnerex.response.db.dao.ChatMsgDaoHelper;
import com.zalnerex.response.db.dao.SessionDaoHelper;

import java.util.Iterator;
import java.util.List;

public class SearchChatRecordsModel extends BaseViewModel {
    private SessionDaoHelper sessionDaoHelper = new SessionDaoHelper();
    private ChatMsgDaoHelper chatMsgHelper = new ChatMsgDaoHelper();


    public static final String MSG_TYPE_ONLINE_ANSWER_CHAT_MSG = "ONLINE_ANSWER_CHAT_MSG";

    public Session getSession(String sessionId) {
        // A null or empty id returns null without touching the database.
        if (!TextUtils.isEmpty(sessionId)) {
            return sessionDaoHelper.getSessionById(sessionId);
        }
        return null;
    }

    /**
     * Returns the session's messages matching searchContent, minus any whose content holds both the
     * online-answer marker and "oaChatMsgType". A null query result is passed through as null.
     */
    public List<ChatMsg> getChatMsgList(String sessionId, String searchContent) {
        List<ChatMsg> chatMsgList =  chatMsgHelper.queryChatMsgListById(sessionId, searchContent);
        if(chatMsgList != null){
            Iterator<ChatMsg> chatMsgIterator = chatMsgList.iterator();
            // Removing through the iterator, not the list, keeps the walk valid; a message holding
            // only one of the two markers stays in the result.
            while (chatMsgIterator.hasNext()){
                ChatMsg chatMsg = chatMsgIterator.next();
                if(chatMsg.getContent().contains(MSG_TYPE_ONLINE_ANSWER_CHAT_MSG)
                        && chatMsg.getContent().contains("oaChatMsgType")){
                    chatMsgIterator.remove();
                }
            }
        }
        return  chatMsgList;
    }
}
