/*
 * Radio group filled from one of two bean lists, with selection set and read by index, key or id.
 * setList, checkKey and getCheckBean work with CustomRadioButton children, while setPlanList,
 * checkPlanKey and getPlanCheckBean work with PlanCustomRadioButton children. checkKey and
 * checkPlanKey cast every child, so a group must be filled by the list method that matches the
 * check method used.
 */
package com.xh.basicliteracy.selectrange.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup
import com.zalnerex.response.service.bean.BaseEnumBean
import com.zalnerex.response.service.bean.PlanEnumBean

open class CustomRadioGroup: RadioGroup {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context) : this(context, null)

    fun setList(list :List<BaseEnumBean>){
        removeAllViews()
        list.forEach {
            // RadioGroup assigns a generated id to each added child that has none, and the check
            // calls below select by that id.
            addView(CustomRadioButton(context,it))
        }
    }

    fun setPlanList(list :List<PlanEnumBean>){
        removeAllViews()
        list.forEach {
            addView(PlanCustomRadioButton(context,it))
        }
    }

    /**
     * Out-of-range indices are ignored and leave the current selection unchanged.
     */
    fun checkIndex(index:Int){
        if(index in 0 until childCount)
            check(getChildAt(index).id)
    }

    fun checkKey(key:Int){

        // Key 0, or a key with no match, selects the first child if one exists; key 5 among keys
        // 1, 2 and 3 checks the first button.
        if(key!=0){
            for (index in 0 until childCount){
                if ((getChildAt(index) as CustomRadioButton).rangeBean.key==key){
                    check(getChildAt(index).id)
                    return
                }
            }
            if (getChildAt(0)!=null){
                check(getChildAt(0).id)
            }
        }else{
            getChildAt(0)?.let { check(it.id) }
        }
    }

    fun checkPlanKey(key:Long){
        if (key!=0L){
            for (index in 0 until childCount){
                if ((getChildAt(index) as PlanCustomRadioButton).rangeBean.id==key){
                    check(getChildAt(index).id)
                    return
                }
            }
            if (getChildAt(0)!=null){
                check(getChildAt(0).id)
            }
        }else{
            getChildAt(0)?.let { check(it.id) }
        }
    }

    fun getCheckBean(): BaseEnumBean? {
        // With nothing checked the id is -1, no view is found and null is returned.
        val button = findViewById<CustomRadioButton>(checkedRadioButtonId)
        return button?.rangeBean
    }

    fun getPlanCheckBean(): PlanEnumBean? {
        val button = findViewById<PlanCustomRadioButton>(checkedRadioButtonId)
        return button?.rangeBean
    }

    fun getCheckIndex():Int{
        val indexOfChild = indexOfChild(findViewById(checkedRadioButtonId))
        // A missing selection reads as 0, which cannot be told apart from the first button being
        // checked.
        return if (indexOfChild>=0)indexOfChild else 0
    }
}
