/*
 * Event whose only data is a free-form type string.
 */
package com.xh.letterpar.event

data class ScenePermissionEvent(val type:String) {
}
