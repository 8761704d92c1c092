/*
 * Reads the first actual type argument of the object's direct generic superclass and returns it,
 * cast unchecked to VM.
 */
package com.zalnerex.response.ext

import java.lang.reflect.ParameterizedType

/*
* 获取VM
* */
@Suppress("UNCHECKED_CAST")
fun <VM> getVmClazz(obj: Any): VM {
    return (obj.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as VM
}
