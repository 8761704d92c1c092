/*
 * Reads the stored version number kept under the SessionListResBean key.
 */
package com.zalnerex.response.business.session.viewmodel

fun SessionListViewModel.oldVersion(): Long {
    return versionConfigHelper.getVersion("SessionListResBean")
}
