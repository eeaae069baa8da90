package com.ixvelia.debugplugin.ui.adapter

import android.content.Context
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixvelia.debugplugin.R
import listener.OnItemClickListener
import listener.OnItemLongClickListener
import logcat.LogcatEntry

/**
 * The log viewer's list: every entry received, shown through the level and keyword filter. A
 * row shows three lines of its entry until it is expanded.
 */
class LogcatAdapter(private val context: Context) : RecyclerView.Adapter<LogcatAdapter.ViewHolder>() {
    var onItemClickListener: OnItemClickListener? = null
    var onItemLongClickListener: OnItemLongClickListener? = null

    /**
     * Lowest level shown, one of V, D, I, W, E.
     */
    var logLevel = "V"
    var keyword = ""

    val allEntries = ArrayList<LogcatEntry>()

    /**
     * The rows shown: allEntries itself while nothing is filtered out.
     */
    var data: MutableList<LogcatEntry> = allEntries

    /**
     * Expanded rows, keyed by the entry's hash code.
     */
    val expandedItems = SparseBooleanArray()

    /**
     * Row texts already built, keyed by the entry's hash code.
     */
    val cachedEntries = HashMap<Int, String>()

    fun addEntry(entry: LogcatEntry) {
        allEntries.add(entry)
        if (data !== allEntries) {
            if (!matches(entry)) {
                return
            }
            data.add(entry)
        }
        notifyItemInserted(data.size - 1)
    }

    fun applyFilter() {
        data = if (keyword.isEmpty() && levelRank(logLevel) == 0) allEntries else allEntries.filterTo(ArrayList(), ::matches)
    }

    private fun matches(entry: LogcatEntry): Boolean {
        if (levelRank(entry.level) < levelRank(logLevel)) {
            return false
        }
        return keyword.isEmpty() || entry.tag.orEmpty().contains(keyword, true) || entry.message.orEmpty().contains(keyword, true)
    }

    /**
     * V, D, I, W, E, F rank 0 to 5; anything else ranks as verbose.
     */
    private fun levelRank(level: String?): Int = "VDIWEF".indexOf(level?.uppercase() ?: "V").coerceAtLeast(0)

    private fun levelColor(level: String?): Int = when (level) {
        "V" -> R.color.logcat_level_verbose_color
        "D" -> R.color.logcat_level_debug_color
        "I" -> R.color.logcat_level_info_color
        "W" -> R.color.logcat_level_warn_color
        "E", "F" -> R.color.logcat_level_error_color
        else -> R.color.logcat_level_other_color
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.logcat_item_logcat, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entry = data[position]
        val key = entry.hashCode()
        holder.content.text = cachedEntries.getOrPut(key) { "${entry.level}  $entry" }
        holder.content.setTextColor(ContextCompat.getColor(context, levelColor(entry.level)))
        holder.content.maxLines = if (expandedItems.get(key)) Int.MAX_VALUE else 3
        holder.itemView.setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) {
                onItemClickListener?.onItemClick(data[at], at)
            }
        }
        holder.itemView.setOnLongClickListener {
            val at = holder.bindingAdapterPosition
            at != RecyclerView.NO_POSITION && onItemLongClickListener?.onItemLongClick(data[at], at) == true
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val content: TextView = itemView.findViewById(R.id.tv_log_content)
    }
}
