/*
 * Binds OrderBean rows into an expandable order card for a MultiType RecyclerView list.
 * onCreateViewHolder inflates item_order, and OrderHolder looks up its views once;
 * onBindViewHolder then fills them for each item it is given. Expansion state lives on the bean's
 * isExpand, so a tap on the summary flips it and has the adapter rebind that row, which redraws
 * the arrow and the detail section. Integer amounts go through getRealMoney before display.
 */
package com.zalnerex.response.order

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewBinder
import com.zalnerex.response.R
import com.zalnerex.response.util.onClick
import com.zalnerex.response.util.showView

import java.text.NumberFormat

class OrderItemBinder : ItemViewBinder<OrderBean, OrderItemBinder.OrderHolder>() {
    override fun onBindViewHolder(holder: OrderHolder, item: OrderBean) {

        // The flag is kept on the item, not the holder, so a recycled holder shows each row's own
        // expansion; the rebind below reads it back.
        holder.clBriefly.onClick {
            item.isExpand = !item.isExpand
            adapter.notifyItemChanged(holder.bindingAdapterPosition)
        }
        holder.ivExpand.rotation = if (item.isExpand) 180f else 0f
        val isShow = item.isExpand

        holder.llDetail.showView(isShow)

        holder.tvAppDec.text = item.name
        holder.tvAppName.text = item.title

        val state = OrderState.valueOf(item.status)
        holder.tvOrderState.text = state.dec
        // Visibility follows the same amount that the text below shows.
        holder.tvPayMoney.showView(if (state == OrderState.TO_BE_PAID || state == OrderState.CLOSE) item.payableAmount != null else item.payAmount != null)

        // Unpaid and closed orders show the amount due, and all other states show the amount paid;
        // a null amount prints as 0, but its view is already hidden above.
        if (state == OrderState.TO_BE_PAID || state == OrderState.CLOSE) {
            holder.tvPayMoney.text = "需付： ￥ ${getRealMoney(item.payableAmount ?: 0)}"
        } else {
            holder.tvPayMoney.text = "已付： ￥ ${getRealMoney(item.payAmount ?: 0)}"
        }

        // A zero refund is treated the same as no refund and hides the line.
        if (item.refundAmount != null && item.refundAmount != 0) {
            holder.tvRefundMoney.showView(true)
            holder.tvRefundMoney.text = "退款： ￥ ${getRealMoney(item.refundAmount ?: 0)}"
        } else {
            holder.tvRefundMoney.showView(false)
        }

        holder.tvStuName.text = item.buyerName

        holder.tvStuNo.text = item.account
        holder.tvStuSchool.text = item.schoolName
        holder.tvOrderNo.text = item.orderNo

        // Label and number appear together, only when a payment number is present.
        holder.tvOrderTransaction.showView(item.payNo.isNullOrEmpty().not())
        holder.tvOrderTransactionNo.showView(item.payNo.isNullOrEmpty().not())
        holder.tvOrderTransactionNo.text = item.payNo

        holder.tvOrderTime.text = item.createTime
    }

    /**
     * 支付值转换
     */
    private fun getRealMoney(money: Int): String {
        // Amounts are in hundredths of the unit: 1999 gives 19.99 and 1000 gives 10, with at most
        // two decimals and the default locale's digit grouping.
        val nf = NumberFormat.getInstance()
        nf.maximumFractionDigits = 2
        return nf.format(1.0f * money / 100).toString()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): OrderHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return OrderHolder(inflater.inflate(R.layout.item_order, parent, false))
    }

    class OrderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val clBriefly = itemView.findViewById<ConstraintLayout>(R.id.cl_briefly)
        val llDetail = itemView.findViewById<LinearLayout>(R.id.ll_detail)
        val ivExpand = itemView.findViewById<ImageView>(R.id.iv_expand)
        val tvAppDec = itemView.findViewById<TextView>(R.id.tv_app_dec)
        val tvRefundMoney = itemView.findViewById<TextView>(R.id.tv_refund_money)
        val tvPayMoney = itemView.findViewById<TextView>(R.id.tv_pay_money)
        val tvAppName = itemView.findViewById<TextView>(R.id.tv_app_name)
        val tvOrderState = itemView.findViewById<TextView>(R.id.tv_order_status)
        val tvStuName = itemView.findViewById<TextView>(R.id.tv_student_name)
        val tvStuNo = itemView.findViewById<TextView>(R.id.tv_stu_no)
        val tvStuSchool = itemView.findViewById<TextView>(R.id.tv_student_school)
        val tvOrderNo = itemView.findViewById<TextView>(R.id.tv_order_no)
        val tvOrderTransaction = itemView.findViewById<TextView>(R.id.tv_order_transaction)
        val tvOrderTransactionNo = itemView.findViewById<TextView>(R.id.tv_order_transaction_no)
        val tvOrderTime = itemView.findViewById<TextView>(R.id.tv_order_time)
    }
}
