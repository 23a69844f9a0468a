/*
 * Shows a list of languages in a RecyclerView, with a row for English showing one centered name
 * and every other row showing the English name beside the native name. Each bind wires the row's
 * click to the shared onItemClick callback and records on the adapter that a click happened. That
 * adapter-level flag is shared by all holders, and bind reads it to decide whether to click a
 * preselected row programmatically.
 */
package com.dalterix.dravirex.adapter

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.dalterix.dravirex.R
import com.dravirex.viewmodel.pojo.LanguageView

import java.util.ArrayList

class SelectLanguageRecyclerAdapter : RecyclerView.Adapter<SelectLanguageRecyclerAdapter.LanguageViewHolder>() {

    /**
     * When null, getItemCount reports 0 and binding does nothing; assigning a new list does not
     * itself call any notify method.
     */
    var list: ArrayList<LanguageView>? = null
    var onItemClick: ((ViewGroup, LanguageView) -> Unit)? = null
    /**
     * Also set by the programmatic click in bind, so the preselected row is auto-clicked at most
     * once per adapter unless something resets this.
     */
    var isClickedAtLeastOnce = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.language_item, parent, false)
        return LanguageViewHolder(view)
    }

    override fun getItemCount(): Int = list?.size ?: 0

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        list?.let { holder.bind(it[position], onItemClick, this) }
    }

    class LanguageViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private val languageEnglishTv = view.findViewById<TextView>(R.id.language_english_tv)
        private val languageTv = view.findViewById<TextView>(R.id.language_tv)
        private val languageCenterTv = view.findViewById<TextView>(R.id.language_center_tv)
        private val parentView = view.findViewById<ConstraintLayout>(R.id.parent_view)

        fun bind(
            languageView: LanguageView,
            onItemClick: ((ViewGroup, LanguageView) -> Unit)?,
            adapter: SelectLanguageRecyclerAdapter
        ) {
            // Reassigned on every bind so a recycled holder reports the item it currently shows,
            // not an earlier one.
            parentView.setOnClickListener {
                onItemClick?.invoke(it as ViewGroup, languageView)
                adapter.isClickedAtLeastOnce = true
            }

            // Auto-select the preselected language until the user has clicked an item
            if (!adapter.isClickedAtLeastOnce && languageView.isSelected == 1) {
                // performClick runs the listener above synchronously, which calls onItemClick and
                // sets the flag, so rebinding this row later does not fire it again.
                parentView.performClick()
            }

            // Only an exact, case-sensitive match uses the single centered label; INVISIBLE keeps
            // the hidden views' space in the layout.
            if (languageView.nameEnglish == "English") {
                languageEnglishTv.visibility = View.INVISIBLE
                languageTv.visibility = View.INVISIBLE
                languageCenterTv.visibility = View.VISIBLE
                languageCenterTv.text = languageView.nameEnglish
            } else {
                languageEnglishTv.visibility = View.VISIBLE
                languageTv.visibility = View.VISIBLE
                languageCenterTv.visibility = View.INVISIBLE
                languageEnglishTv.text = languageView.nameEnglish
                languageTv.text = languageView.name
            }
        }
    }
}
