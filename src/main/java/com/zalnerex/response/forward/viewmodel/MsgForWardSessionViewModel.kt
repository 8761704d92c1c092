/*
 * Builds the rows for a forward screen's recent-session list: a fixed action entry and a section
 * header, then one SessionItem per kept session. loadData posts a loading state and reads sessions
 * on the IO dispatcher. It drops some sessions and joins each remaining one with its server
 * contact and that contact's parent tags. It then posts the mixed list as success. The three
 * helpers made in init do the data access and can be replaced through the setters.
 */
package com.zalnerex.response.forward.viewmodel

import androidx.lifecycle.viewModelScope
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.contact.bean.ActionBean
import com.zalnerex.response.contact.bean.ParenBean
import com.zalnerex.response.contact.viewmodel.ContactViewModel
import com.zalnerex.response.db.bean.Session
import com.zalnerex.response.db.dao.ServerContactHelper
import com.zalnerex.response.db.dao.SessionDaoHelper
import com.zalnerex.response.forward.bean.SessionItem
import com.zalnerex.response.http.ResultState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MsgForWardSessionViewModel : MsgForWardViewModel() {
    private var sessionDaoHelper: SessionDaoHelper
    private var serverContactHelper: ServerContactHelper

    private var contactViewModel: ContactViewModel

    init {
        AppMethodBeat.i(123)
        sessionDaoHelper = SessionDaoHelper()
        serverContactHelper = ServerContactHelper()
        contactViewModel = ContactViewModel()
        AppMethodBeat.o(123)
    }

    override fun loadData() {
        AppMethodBeat.i(137)
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) { data.value = ResultState.onAppLoading() }
            // Typed Any because it mixes ActionBean, ParenBean and SessionItem rows; they stay in
            // insertion order, fixed rows first.
            val listData: MutableList<Any> = ArrayList()

            listData.add(ActionBean(0, "从通讯录中选择"))
            listData.add(ParenBean("最近聊天"))


            // filter and map keep this order, so sessions appear as loadAllOrderByTime returns
            // them.
            val allById: List<Session> =
                sessionDaoHelper.loadAllOrderByTime()

            // Skip the "-2" session and service sessions
            allById.filter {
                it.id != "-2" && "SERVICE" != it.sessionType
            } .map { session ->
                val loadById = serverContactHelper.load(session.id.toLong())
                // Each kept id must parse as a Long for the lookup; when load returns null the
                // item gets null roles, and the null contact still goes to loadParentContactTags.
                SessionItem(
                    session,
                    contactViewModel.loadParentContactTags(loadById),
                    loadById?.roles
                )
            }.let {
                // If no session passes the filter, the list still holds the two fixed rows.
                listData.addAll(it)
            }
            withContext(Dispatchers.Main) {
                data.value = ResultState.onAppSuccess(listData)
            }

        }
        AppMethodBeat.o(137)
    }


    fun getContactViewModel(): ContactViewModel {
        return this.contactViewModel
    }

    fun setContactViewModel(contactViewModel: ContactViewModel) {
        AppMethodBeat.i(133)
        this.contactViewModel = contactViewModel
        AppMethodBeat.o(133)
    }

    fun getServerContactHelper(): ServerContactHelper {
        return this.serverContactHelper
    }

    fun setServerContactHelper(serverContactHelper: ServerContactHelper) {
        AppMethodBeat.i(129)
        this.serverContactHelper = serverContactHelper
        AppMethodBeat.o(129)
    }

    fun getSessionDaoHelper(): SessionDaoHelper {
        return this.sessionDaoHelper
    }

    fun setSessionDaoHelper(sessionDaoHelper: SessionDaoHelper) {
        AppMethodBeat.i(126)
        this.sessionDaoHelper = sessionDaoHelper
        AppMethodBeat.o(126)
    }
}
