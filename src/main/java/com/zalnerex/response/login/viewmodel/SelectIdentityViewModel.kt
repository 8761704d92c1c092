/*
 * Holds the identity choices for a selection screen and tracks which one is picked. The list is
 * the SelectIdentityEntity enum without CUSTOM, so every selection or rename changes shared enum
 * constants.
 */
package com.zalnerex.response.login.viewmodel

import android.text.TextUtils
import com.sydalor.lib.bean.SelectIdentityEntity
import com.zalnerex.response.base.BaseViewModel

class SelectIdentityViewModel : BaseViewModel() {

    var identityEntity: ArrayList<SelectIdentityEntity>? = arrayListOf()

    /**
     * 修改选中
     */
    fun changeSelected(name: String?){
        name?.run {
            var nowSelected: SelectIdentityEntity? = null
            identityEntity?.forEach {
                it.isSelected = false
                if(TextUtils.equals(this, it.identityName ?: "")){
                    nowSelected = it
                }
            }
            if(nowSelected == null){
                // With no name match, the last entry is renamed to the given name and becomes the
                // selected one.
                nowSelected = identityEntity?.last()
                nowSelected?.identityName = this
            }
            nowSelected?.isSelected = true
        }
    }

    /**
     * 检测名字是不是有了，relation 为 9 的除外
     */
    fun checkName(name: String?): Boolean {
        identityEntity?.forEach {
            if(it.relation == 9){
                // Skips only this entry, so names on relation 9 entries never count as taken.
                return@forEach
            }
            if(TextUtils.equals(name, it.identityName)){
                return false
            }
        }
        return true
    }

    init {
        identityEntity?.clear()
        identityEntity?.addAll(SelectIdentityEntity.values().filter {
            it != SelectIdentityEntity.CUSTOM
        })
        // Enum constants keep isSelected from earlier view models, so it is reset here.
        identityEntity?.forEach { it.isSelected = false }
    }

    fun getAllIdentityInfo() {
    }
}
