package base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** View holder over a row binding that [inflate] makes in [parent]. */
open class BindingViewHolder<VB : ViewBinding> @JvmOverloads constructor(
    parent: ViewGroup,
    inflate: (LayoutInflater, ViewGroup, Boolean) -> VB,
    @JvmField val binding: VB = inflate(LayoutInflater.from(parent.context), parent, false),
) : RecyclerView.ViewHolder(binding.root)
