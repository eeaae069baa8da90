/*
 * Shows a list of email suggestions, one row each, with the part from the '@' onward highlighted,
 * and reports taps by position through callback. onCreateViewHolder inflates the row and stores
 * its binding on the holder, and onBindViewHolder casts the holder back to read that binding.
 */
package com.ixvelia.welmevel.login.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvelia.welmevel.design.R
import com.ixvelia.welmevel.login.databinding.LoginItemEmailSuggestBinding
import highlight.TextHighlighter

// 用户邮箱建议适配器
class SuggestEmailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // 用户邮箱建议
    lateinit var items: List<String>
    
    /**
     * Told the position of a tapped suggestion.
     */
    var callback: ((Int) -> Unit)? = null
    
    /**
     * items must be assigned before the RecyclerView asks for the count, since reading an unset
     * lateinit property throws.
     */
    override fun getItemCount(): Int {
        return items.size
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var binding = (holder as SuggestEmailViewHolder).viewBinding
        
        // The listener is replaced on every bind, so a recycled row reports the position it was
        // last bound to.
        binding.tvEmailSuggest.setOnClickListener {
            callback?.invoke(position)
        }
        
        items[position].apply {
            binding.tvEmailSuggest.text = this
            // 邮箱建议字符串里面@符号索引，没有@符号时为-1
            val indexOfAt = indexOfFirst { it == '@' }
            // Example: if '@' is at index 5, substring(5) yields the '@' and everything after it,
            // and that tail is drawn in design_primary.
            binding.tvEmailSuggest.apply {
                val tv = this
                // 高亮显示邮箱建议字符串中从@符号开始的部分
                TextHighlighter.highlight(
                    textView = tv, text = items[position],
                    highlightTexts = arrayOf(substring(indexOfAt)),
                    colorForeground = context.getColor(R.color.design_primary),
                    size = 52
                )
            }
        }
    }
    
    // 创建ViewHolder方法
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 创建ViewBinding
        val binding = LoginItemEmailSuggestBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SuggestEmailViewHolder(binding.root).apply {
            this.viewBinding = binding
        }
    }
    
    class SuggestEmailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // 条目的ViewBinding
        lateinit var viewBinding: LoginItemEmailSuggestBinding
    }
}
