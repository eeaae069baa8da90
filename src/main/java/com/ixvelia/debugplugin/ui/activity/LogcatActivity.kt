package com.ixvelia.debugplugin.ui.activity

import android.content.res.Configuration
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import task.SaveLogsAction

import com.ixvelia.debugplugin.DebugPlugin
import com.ixvelia.debugplugin.databinding.ActivityLogcatBinding
import com.ixvelia.debugplugin.ui.adapter.LogcatAdapter
import com.ixvelia.debugplugin.ui.pluginui.BaseCustomActivity
import com.ixvelia.debugplugin.ui.viewmodel.LogcatVM

import listener.OnItemClickListener
import listener.OnItemLongClickListener

import logcat.LogEntry
import logcat.LogcatUtils

import popup.ListPopup
import popup.PopupItemClickListener

import reader.LogcatReader

import java.io.IOException

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Logcat viewer screen: filters live entries by level and keyword, keeps a search history, and
 * offers save, clear, scroll-to-end and process selection.
 */
internal class LogcatActivity : BaseCustomActivity(), OnItemClickListener, OnItemLongClickListener, TextWatcher, CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    private var adapter: LogcatAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    lateinit var viewModel: LogcatVM

    private var logStarted = false
    private val binding by lazy { ActivityLogcatBinding.inflate(layoutInflater) }
    private var logLevel = "V"
    private val levelNames = arrayOf("Verbose", "Debug", "Info", "Warn", "Error")
    private val levelCodes = arrayOf("V", "D", "I", "W", "E")

    private val searchHistory = ArrayList<String>()

    /**
     * Runs 500 ms after the last edit, so fast typing refilters only once.
     */
    private val filterRunnable = Runnable {
        val logAdapter = adapter!!
        logAdapter.keyword = binding.c.text.toString()
        logAdapter.applyFilter()
        logAdapter.notifyDataSetChanged()
    }

    /**
     * Records the keyword after 3 s without edits; empty and repeated keywords are skipped.
     */
    private val clearRunnable = Runnable {
        val keyword = binding.c.text.toString()
        if (keyword.isNotEmpty() && !searchHistory.contains(keyword)) {
            searchHistory.add(keyword)
        }
    }

    override fun initViews() {
        setContentView(binding.a)

        viewModel = ViewModelProvider(this).get(LogcatVM::class.java)

        adapter = LogcatAdapter(this)
        adapter!!.onItemClickListener = this
        adapter!!.onItemLongClickListener = this
        layoutManager = LinearLayoutManager(this)
        binding.i.layoutManager = layoutManager
        binding.i.animation = null
        binding.b.setOnCheckedChangeListener(this)
        binding.c.addTextChangedListener(this)

        binding.f.setOnClickListener(this)
        binding.h.setOnClickListener(this)
        binding.g.setOnClickListener(this)
        binding.e.setOnClickListener(this)
        binding.k.setOnClickListener(this)
        binding.d.setOnClickListener(this)

        // Entries arriving before the list is attached are added directly, later ones on the UI thread
        LogcatReader.listener = { entry: LogEntry? ->
            if (binding.i.adapter == null) {
                adapter!!.addEntry(entry!!)
            } else {
                binding.i.post {
                    adapter!!.addEntry(entry!!)
                }
            }
        }
        binding.i.adapter = adapter
    }

    private fun setLogLevel(level: String) {
        // Picking the current level again only refreshes the label and skips refiltering.
        if (level.equals(logLevel, ignoreCase = true)) {
            updateLevelLabel()
        } else {
            logLevel = level
            val logAdapter = adapter!!
            logAdapter.logLevel = level
            logAdapter.applyFilter()
            logAdapter.notifyDataSetChanged()
            updateLevelLabel()
        }
    }

    fun updateLevelLabel() {
        // The index is the position in levelCodes and levelNames, e.g. "W" gives 3, shown as
        // "Warn" or "W" on a narrow screen. An unknown level returns and leaves the label
        // unchanged.
        val newText = (if (LogcatUtils.isNarrowScreen(this)) levelCodes else levelNames)[when (logLevel) {
            "E" -> 4
            "W" -> 3
            "I" -> 2
            "D" -> 1
            "V" -> 0
            else -> return
        }]
        binding.j.text = newText
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLevelLabel()
    }

    override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
        // Unchecked restarts the live reader; checked reads the whole log once through
        // readAllLogs.
        if (!isChecked) {
            LogcatReader.start()
            return
        }
        LogcatUtils.readAllLogs(DebugPlugin.getAppContext())
    }

    override fun onClick(view: View?) {
        when (view) {
            binding.f -> {
                GlobalScope.launch(block = SaveLogsAction(this, adapter!!.data))
            }
            binding.h -> {
                ListPopup(this).apply {
                    popupWindow.setOnItemClickListener(PopupItemClickListener(this) { position ->
                        setLogLevel(levelCodes[position])
                    })
                    val labels = if (LogcatUtils.isNarrowScreen(this@LogcatActivity)) levelCodes else levelNames
                    show(binding.k, labels.map { it to null })
                }
            }
            binding.g -> {
                // With an empty field the button opens the history, if there is any; otherwise it
                // clears the field.
                if ("" == binding.c.text.toString()) {
                    if (searchHistory.isNotEmpty()) {
                        ListPopup(this).apply {
                            popupWindow.setOnItemClickListener(PopupItemClickListener(this) { position ->
                                binding.c.setText(searchHistory[position])
                            })
                            show(binding.k, searchHistory.map { it to null })
                        }
                    }
                } else {
                    binding.c.setText("")
                }
            }
            binding.e -> {
                try {
                    // An IOException from starting "logcat -c" is ignored, and the adapter lists
                    // are still cleared below.
                    LogcatReader.buffer.clear()
                    ProcessBuilder("logcat", "-c").start()
                } catch (ignored: IOException) {
                }
                val logAdapter = adapter!!
                logAdapter.expandedItems.clear()
                logAdapter.cachedEntries.clear()
                val allEntries = logAdapter.allEntries
                allEntries.clear()
                // data may be the same list as allEntries; it is cleared separately only when it
                // is a different list.
                if (allEntries !== logAdapter.data) {
                    logAdapter.data.clear()
                }
                logAdapter.notifyDataSetChanged()
            }
            binding.k -> {
                ListPopup(this).apply {
                    popupWindow.setOnItemClickListener(PopupItemClickListener(this) { position ->
                        viewModel.selectProcess(position)
                    })
                    show(binding.k, viewModel.processList)
                }
            }
            binding.d -> {
                layoutManager!!.scrollToPosition(adapter!!.data.size - 1)
            }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        // Reposting restarts both delays on every edit.
        binding.c.removeCallbacks(filterRunnable)
        binding.c.postDelayed(filterRunnable, 500)

        binding.c.removeCallbacks(clearRunnable)
        binding.c.postDelayed(clearRunnable, 3 * 1000L)
    }

    override fun onResume() {
        super.onResume()
        // logStarted keeps later resumes from starting the reader again.
        if (!logStarted) {
            LogcatReader.start()
            logStarted = true
        }
    }

    override fun onPause() {
        super.onPause()
        LogcatReader.active = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending filter and history tasks are dropped so they never run after destruction.
        binding.c.removeCallbacks(filterRunnable)
        binding.c.removeCallbacks(clearRunnable)
    }

    override fun onItemClick(item: LogEntry, position: Int) {
        val logAdapter = adapter!!
        // Expansion is keyed by the entry's hash code rather than its position, so it stays with
        // the entry when filtering shifts positions.
        val key = logAdapter.data[position].hashCode()
        logAdapter.expandedItems.put(key, !logAdapter.expandedItems.get(key))
        logAdapter.notifyItemChanged(position)
    }

    override fun onItemLongClick(item: LogEntry, position: Int): Boolean {
        return true
    }

    companion object {
        private val INITIAL_INDEX = 0
    }
}
