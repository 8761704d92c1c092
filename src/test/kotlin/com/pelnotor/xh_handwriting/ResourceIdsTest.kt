/*
 * Reflects over the handwriting module's R and gathers each static int id whose resource type and
 * entry name differ from its class and field.
 */
package com.pelnotor.xh_handwriting

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourceIdsTest {

    /** The fixed ids of the handwriting module's R name the app's resources of the same type and name. */
    @Test
    fun fixedIdsNameTheAppResources() {
        val res = RuntimeEnvironment.getApplication().resources
        // styleable is skipped because its int fields are attribute indexes, not resource ids.
        val wrong = R::class.java.declaredClasses.filter { it.simpleName != "styleable" }.flatMap { type ->
            type.declaredFields.filter { Modifier.isStatic(it.modifiers) && it.type == Int::class.javaPrimitiveType }
                .mapNotNull { field ->
                    val id = field.getInt(null)
                    val found = runCatching { res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id) }.getOrNull()
                    // An unknown id throws and becomes null. If drawable.x is found as color/x, it
                    // is reported as "drawable.x -> color/x"; a match gives null and drops out.
                    if (found == type.simpleName + "/" + field.name) null else "${type.simpleName}.${field.name} -> $found"
                }
        }
        // Each mismatch shows in the failure.
        assertEquals(emptyList<String>(), wrong)
    }
}
