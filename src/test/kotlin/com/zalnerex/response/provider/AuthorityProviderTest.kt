/*
 * Stores a value with MMKVManager and reads it back through AuthorityProvider's cache path with
 * the ContentResolver. It checks the _value and _key columns of the returned cursor. The provider
 * is registered with Robolectric first, since the resolver reaches it only after
 * setupContentProvider.
 */
package com.zalnerex.response.provider

import android.net.Uri
import org.robolectric.RuntimeEnvironment
import com.zalnerex.response.util.MMKVManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Other processes read the app's stored values through AuthorityProvider. */
@RunWith(RobolectricTestRunner::class)
class AuthorityProviderTest {

    @Test
    fun aStoredValueIsReadThroughTheProvider() {
        Robolectric.setupContentProvider(AuthorityProvider::class.java, AuthorityProvider.AUTHORITY)
        MMKVManager.put("current_student_id", "42")
        // This query passes the key both as the selection and as its argument. The second query
        // below passes a null selection.
        val cursor = RuntimeEnvironment.getApplication().contentResolver.query(
            Uri.parse("content://${AuthorityProvider.AUTHORITY}/cache"), null, "current_student_id", arrayOf("current_student_id"), null
        )!!
        cursor.use {
            it.moveToFirst()
            assertEquals("42", it.getString(it.getColumnIndex("_value")))
        }
        // the key may come in the selection arguments alone
        RuntimeEnvironment.getApplication().contentResolver.query(
            Uri.parse("content://${AuthorityProvider.AUTHORITY}/cache"), null, null, arrayOf("current_student_id"), null
        )!!.use {
            it.moveToFirst()
            assertEquals("current_student_id", it.getString(it.getColumnIndex("_key")))
        }
    }
}
