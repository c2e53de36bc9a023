/*
 * Shows SASMEX reports as RecyclerView rows. Each row is inflated from item_alerta_registro, and
 * its holder caches the text and image views. On bind, the row loads the report image with Glide,
 * falling back to a placeholder, and shows the message after Utils cleans it. A tap hands that
 * row's report to the optional callback.
 */
package com.welvavo.earhquake.ui.home.reports.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welvavo.earhquake.R
import com.welvavo.earhquake.utils.Utils
import com.welvavo.main.response.ReportSasmexResponse
import com.bumptech.glide.Glide

class ReportsSasmexAdapter(
    private val context: Context?,
    private val listReport: List<ReportSasmexResponse>,
    private var itemClickListener: ((ReportSasmexResponse) -> Unit)? = null
) : RecyclerView.Adapter<ReportsSasmexAdapter.ViewHolderAlerta>() {
    /**
     * Created once with the adapter and reused for every row that is inflated.
     */
    private var layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderAlerta {
        // Passing false for attachToRoot lets RecyclerView attach the view itself, so parent only
        // supplies layout params.
        val itemView = layoutInflater.inflate(R.layout.item_alerta_registro, parent, false)
        return ViewHolderAlerta(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolderAlerta, position: Int) {
        // Any exception while binding, including a null context, is caught and printed.
        try {
            val item = listReport[position]
            Glide.with(context!!).load(item.urlImagen).placeholder(R.drawable.sasmex_info)
                .into(holder.imageCircle)
            // A null mensaje sets the text to null, which clears any text left from a recycled
            // row.
            holder.tvAlertaItem.text = item.mensaje?.let { Utils.cleanMessageSASMEX(it) }
            // The listener is set again on every bind so that a recycled holder reports its
            // current item.
            holder.itemView.setOnClickListener {
                itemClickListener?.invoke(item)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        return listReport.size
    }

    class ViewHolderAlerta(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvAlertaItem: TextView = itemView.findViewById(R.id.tvAlertaItem)
        var imageCircle: ImageView = itemView.findViewById(R.id.imageCircle)
    }
}
