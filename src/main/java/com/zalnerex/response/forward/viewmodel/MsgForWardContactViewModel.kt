/*
 * Loads contact data for a message-forward list and publishes it through the inherited data holder
 * as a loading state, then success. The load runs on the IO dispatcher, with each write to data
 * made on Main. The ContactViewModel built in init can be swapped through the setter.
 */
package com.zalnerex.response.forward.viewmodel

import androidx.lifecycle.viewModelScope
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.contact.viewmodel.ContactViewModel
import com.zalnerex.response.http.ResultState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MsgForWardContactViewModel : MsgForWardViewModel() {
    private var contactViewModel: ContactViewModel

    init {
        AppMethodBeat.i(124)
        contactViewModel = ContactViewModel()
        AppMethodBeat.o(124)
    }


    override fun loadData() {
        AppMethodBeat.i(128)
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                data.value = ResultState.onAppLoading()
            }
            // Passed to onAppSuccess unchanged, so an empty list still ends in a success state.
            val contactData :List<Any> = contactViewModel.loadContactData()

            withContext(Dispatchers.Main) {
                data.value = ResultState.onAppSuccess(contactData)
            }
        }
        AppMethodBeat.o(128)
    }


    fun getContactViewModel(): ContactViewModel {
        return this.contactViewModel
    }

    fun setContactViewModel(value: ContactViewModel) {
        AppMethodBeat.i(127)
        contactViewModel = value
        AppMethodBeat.o(127)
    }
}
