/*
 * Shows identity choices in a RecyclerView, with each row holding an icon, a name and a selected
 * state, and passes the tapped record to itemClickCallback. setData is the only way the list is
 * refreshed, and it redraws every row. Each holder sets its click listener once and reads its
 * itemEntity and itemClickCallback fields when a click happens, and bindData keeps those fields
 * current.
 */
package com.zalnerex.response.login.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sydalor.lib.bean.SelectIdentityEntity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R
import com.zalnerex.response.common.ItemClickCallback

class SelectIdentityAdapter : RecyclerView.Adapter<SelectIdentityAdapter.SelectIdentityHolder>() {

    /**
     * The list is stored by reference. Edits the caller makes to it, such as toggling selected,
     * appear only after a refresh like setData.
     */
    private var data: ArrayList<SelectIdentityEntity>? = null
    var itemClickCallback: ItemClickCallback<SelectIdentityEntity?>? = null

    /**
     * Passing null shows zero rows.
     */
    fun setData(data: ArrayList<SelectIdentityEntity>?) {
        AppMethodBeat.i(4077)
        this.data = data
        notifyDataSetChanged()
        AppMethodBeat.o(4077)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectIdentityHolder {
        AppMethodBeat.i(4082)
        val holder = SelectIdentityHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_selec_indentity, parent, false)
        )
        AppMethodBeat.o(4082)
        return holder
    }

    override fun getItemCount(): Int {
        AppMethodBeat.i(4085)
        val count = data?.size ?: 0
        AppMethodBeat.o(4085)
        return count
    }

    override fun onBindViewHolder(holder: SelectIdentityHolder, position: Int) {
        AppMethodBeat.i(4089)
        // Data cannot be null here, because getItemCount returns 0 when it is null.
        holder.bindData(data?.get(position), itemClickCallback)
        AppMethodBeat.o(4089)
    }

    class SelectIdentityHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Both fields are public and are overwritten on each bind. The click listener reads
         * whatever they hold at click time.
         */
        var itemEntity: SelectIdentityEntity? = null
        var itemClickCallback: ItemClickCallback<SelectIdentityEntity?>? = null

        init {
            AppMethodBeat.i(4062)
            itemView.setOnClickListener {
                AppMethodBeat.i(4084)
                // The view passed in is the holder's itemView, so the callback receives the row
                // itself together with the last entity bound to it.
                itemClickCallback?.onItemClick(view, itemEntity)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                AppMethodBeat.o(4084)
            }
            AppMethodBeat.o(4062)
        }

        fun bindData(
            itemEntity: SelectIdentityEntity?,
            itemClickCallback: ItemClickCallback<SelectIdentityEntity?>?
        ) {
            AppMethodBeat.i(4079)
            this.itemEntity = itemEntity
            this.itemClickCallback = itemClickCallback
            // A null entity stores nulls for the click but leaves the previous icon, name and
            // selection state on screen.
            itemEntity?.let {
                itemView.findViewById<ImageView>(R.id.iv_header).setImageResource(it.resId)
                itemView.findViewById<TextView>(R.id.tv_name).text = it.identityName
                // Selection is shown through the image view's selected state, not its visibility.
                itemView.findViewById<ImageView>(R.id.iv_selected).isSelected = it.selected
            }
            AppMethodBeat.o(4079)
        }
    }
}
