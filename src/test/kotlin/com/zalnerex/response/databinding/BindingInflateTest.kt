package com.zalnerex.response.databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import com.zalnerex.response.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingInflateTest {

    /**
     * Each binding class inflates its own layout through its own inflate, and its bind finds every
     * view it names, of the type it casts to (a missing view throws, a wrong type fails the cast).
     */
    @Test
    fun everyBindingInflatesItsLayoutAndBindsItsViews() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val dir = File(ActivityMainBinding::class.java.getResource("ActivityMainBinding.class")!!.toURI()).parentFile!!
        val classes = dir.list()!!.filter { it.endsWith("Binding.class") && '$' !in it }
            .map { Class.forName("com.zalnerex.response.databinding." + it.removeSuffix(".class")) }
        assertEquals(337, classes.size)
        val failures = classes.mapNotNull { cls ->
            runCatching {
                // the merge layouts only come with inflate(inflater, parent), which attaches to parent
                val binding = if (cls.methods.any { it.name == "inflate" && it.parameterTypes.size == 3 }) {
                    cls.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
                } else {
                    cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, inflater, FrameLayout(context))
                }
                (binding as ViewBinding).root
            }.exceptionOrNull()?.let { "${cls.simpleName}: ${it.cause ?: it}" }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
