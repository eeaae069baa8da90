/*
 * Shows a live logcat list that can be filtered. Entries that LogcatReader's listener pushes go
 * into a LogcatAdapter on a RecyclerView, and the adapter's applyFilter narrows them by level and
 * search keyword. Every toolbar tap goes through onClick, which picks its action by matching the
 * tapped view against the binding's views. The reader is started on resume and set inactive on
 * pause. onDestroy cancels pending search callbacks and swaps the reader listener for a no-op so
 * that entries stop reaching this activity.
 */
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

import logcat.LogcatEntry
import logcat.LogcatUtils

import popup.ListPopup
import popup.PopupItemClickListener

import reader.LogcatReader

import java.io.IOException

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class LogcatActivity : BaseCustomActivity(), OnItemClickListener, OnItemLongClickListener, TextWatcher, CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    internal var adapter: LogcatAdapter? = null
    internal var layoutManager: LinearLayoutManager? = null
    lateinit var viewModel: LogcatVM

    private var logStarted = false
    /**
     * Inflated lazily on first access, which is the setContentView call in initViews, so it exists
     * before any view wiring below.
     */
    internal val binding by lazy { ActivityLogcatBinding.inflate(layoutInflater) }
    /**
     * Always one of levelCodes once changed through setLogLevel; it starts at the most permissive
     * code.
     */
    private var logLevel = "V"
    /**
     * Parallel to levelCodes: the same index names the same level in both, so popup positions and
     * updateLevelLabel can move between them by index.
     */
    private val levelNames = arrayOf("Verbose", "Debug", "Info", "Warn", "Error")
    private val levelCodes = arrayOf("V", "D", "I", "W", "E")

    internal val searchHistory = ArrayList<String>()

    /**
     * Reads the search text when it runs, not when it is posted, so a debounced run always filters
     * by the latest keyword.
     */
    private val filterRunnable = Runnable {
        val logAdapter = adapter!!
        logAdapter.keyword = binding.etLogSearchInput.text.toString()
        logAdapter.applyFilter()
        logAdapter.notifyDataSetChanged()
    }

    /**
     * Stores a keyword only if it is non-empty and not already present, so typing "net" twice
     * still gives one history entry.
     */
    private val clearRunnable = Runnable {
        val keyword = binding.etLogSearchInput.text.toString()
        if (keyword.isNotEmpty() && !searchHistory.contains(keyword)) {
            searchHistory.add(keyword)
        }
    }

    override fun initViews() {
        setContentView(binding.root)

        viewModel = ViewModelProvider(this).get(LogcatVM::class.java)

        adapter = LogcatAdapter(this)
        adapter!!.onItemClickListener = this
        adapter!!.onItemLongClickListener = this
        layoutManager = LinearLayoutManager(this)
        binding.lvLogLogcatList.layoutManager = layoutManager
        binding.lvLogLogcatList.animation = null
        binding.cbLogSwitch.setOnCheckedChangeListener(this)
        binding.etLogSearchInput.addTextChangedListener(this)

        binding.ivLogSave.setOnClickListener(this)
        binding.llLogLevel.setOnClickListener(this)
        binding.ivLogSearchIcon.setOnClickListener(this)
        binding.ivLogLogcatClear.setOnClickListener(this)
        binding.tvTag.setOnClickListener(this)
        binding.ibLogLogcatDown.setOnClickListener(this)

        // Entries arriving before the list is attached are added directly, later ones on the UI thread
        LogcatReader.listener = { entry: LogcatEntry? ->
            if (binding.lvLogLogcatList.adapter == null) {
                adapter!!.addEntry(entry!!)
            } else {
                binding.lvLogLogcatList.post {
                    adapter!!.addEntry(entry!!)
                }
            }
        }
        // Attaching the adapter after the listener is set switches every later entry onto the
        // posted path.
        binding.lvLogLogcatList.adapter = adapter
    }

    private fun setLogLevel(level: String) {
        // Picking the current level again (any letter case) only refreshes the label and skips a
        // refilter.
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
        // Maps the code to an index into whichever array fits the screen, e.g. "W" gives 3, which
        // shows "W" on a narrow screen and "Warn" otherwise; an unknown code returns and leaves
        // the label unchanged.
        val newText = (if (LogcatUtils.isNarrowScreen(this)) levelCodes else levelNames)[when (logLevel) {
            "E" -> 4
            "W" -> 3
            "I" -> 2
            "D" -> 1
            "V" -> 0
            else -> return
        }]
        binding.tvLogLevel.text = newText
    }

    /**
     * The narrow-screen test can change with the configuration, so the label is rebuilt.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLevelLabel()
    }

    override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
        // Unchecking the switch restarts the reader; checking it hands over to
        // LogcatUtils.readAllLogs instead.
        if (!isChecked) {
            LogcatReader.start()
            return
        }
        LogcatUtils.readAllLogs(DebugPlugin.getAppContext())
    }

    override fun onClick(view: View?) {
        when (view) {
            binding.ivLogSave -> {
                GlobalScope.launch(block = SaveLogsAction(this, adapter!!.data))
            }
            binding.llLogLevel -> {
                ListPopup(this).apply {
                    // The position indexes levelCodes directly, so the labels shown must keep the
                    // same order as levelCodes.
                    popupWindow.setOnItemClickListener(PopupItemClickListener(this) { position ->
                        setLogLevel(levelCodes[position])
                    })
                    val labels = if (LogcatUtils.isNarrowScreen(this@LogcatActivity)) levelCodes else levelNames
                    show(binding.tvTag, labels.map { it to null })
                }
            }
            binding.ivLogSearchIcon -> {
                // The icon does two jobs: with empty input it offers the history popup (only if
                // there is history), otherwise it clears the input, and afterTextChanged then
                // refilters.
                if ("" == binding.etLogSearchInput.text.toString()) {
                    if (searchHistory.isNotEmpty()) {
                        ListPopup(this).apply {
                            popupWindow.setOnItemClickListener(PopupItemClickListener(this) { position ->
                                binding.etLogSearchInput.setText(searchHistory[position])
                            })
                            show(binding.tvTag, searchHistory.map { it to null })
                        }
                    }
                } else {
                    binding.etLogSearchInput.setText("")
                }
            }
            binding.ivLogLogcatClear -> {
                // An IOException from starting the clear process is swallowed; the adapter state
                // below is still cleared either way.
                try {
                    LogcatReader.buffer.clear()
                    ProcessBuilder("logcat", "-c").start()
                } catch (ignored: IOException) {
                }
                val logAdapter = adapter!!
                logAdapter.expandedItems.clear()
                logAdapter.cachedEntries.clear()
                val allEntries = logAdapter.allEntries
                allEntries.clear()
                // allEntries and data can be the same list; data is cleared separately only when
                // it is a distinct object.
                if (allEntries !== logAdapter.data) {
                    logAdapter.data.clear()
                }
                logAdapter.notifyDataSetChanged()
            }
            binding.tvTag -> {
                ListPopup(this).apply {
                    popupWindow.setOnItemClickListener(PopupItemClickListener(this) { position ->
                        viewModel.selectProcess(position)
                    })
                    show(binding.tvTag, viewModel.processList)
                }
            }
            binding.ibLogLogcatDown -> {
                layoutManager!!.scrollToPosition(adapter!!.data.size - 1)
            }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        // Removing before posting restarts the delay on each edit, e.g. edits at 0 ms and 300 ms
        // run the filter once, at 800 ms.
        binding.etLogSearchInput.removeCallbacks(filterRunnable)
        binding.etLogSearchInput.postDelayed(filterRunnable, 500)

        binding.etLogSearchInput.removeCallbacks(clearRunnable)
        // The keyword reaches history only after 3 s with no further edits.
        binding.etLogSearchInput.postDelayed(clearRunnable, 3 * 1000L)
    }

    override fun onResume() {
        super.onResume()
        // logStarted is cleared on pause, so each resume starts the reader again.
        if (!logStarted) {
            LogcatReader.start()
            logStarted = true
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing only sets the reader inactive; clearing logStarted makes the next onResume call
        // start again.
        LogcatReader.active = false
        logStarted = false
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.etLogSearchInput.removeCallbacks(filterRunnable)
        binding.etLogSearchInput.removeCallbacks(clearRunnable)
        // Replaced rather than left in place, so later entries never post to this destroyed
        // activity's views.
        LogcatReader.listener = { _: LogcatEntry? -> }
    }

    override fun onItemClick(item: LogcatEntry, position: Int) {
        val logAdapter = adapter!!
        // Expansion is keyed by the entry's hashCode, so the state follows the entry rather than
        // the row position; the flag is flipped and only that row is rebound.
        val key = logAdapter.data[position].hashCode()
        logAdapter.expandedItems.put(key, !logAdapter.expandedItems.get(key))
        logAdapter.notifyItemChanged(position)
    }

    override fun onItemLongClick(item: LogcatEntry, position: Int): Boolean {
        // Long clicks are consumed with no further action.
        return true
    }

    companion object {
        private val INITIAL_INDEX = 0
    }
}
