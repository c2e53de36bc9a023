package com.welvavo.earhquake.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * For fragments that name their layout through getLayoutId instead of the constructor. Adds a
 * skeleton: placeholder rows shown in a list while it loads.
 */
abstract class BaseFragment : BaseFragmentV2(0) {

    private var skeletonList: RecyclerView? = null
    private var listAdapter: RecyclerView.Adapter<*>? = null

    @LayoutRes
    abstract fun getLayoutId(): Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(getLayoutId(), container, false)

    fun showSkeleton(recyclerView: RecyclerView?, @LayoutRes itemLayout: Int) {
        recyclerView.showSkeleton(itemLayout)
    }

    /**
     * Shows count rows of itemLayout in place of the list's items until hideSkeleton; a null
     * list is skipped.
     */
    fun RecyclerView?.showSkeleton(@LayoutRes itemLayout: Int, count: Int = SKELETON_ROWS) {
        if (this == null) return
        hideSkeleton()
        skeletonList = this
        listAdapter = adapter
        adapter = SkeletonAdapter(itemLayout, count)
    }

    /**
     * Gives the list back its own adapter.
     */
    fun hideSkeleton() {
        skeletonList?.adapter = listAdapter
        skeletonList = null
        listAdapter = null
    }

    private class SkeletonAdapter(
        @LayoutRes private val itemLayout: Int,
        private val count: Int,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(itemLayout, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit

        override fun getItemCount() = count
    }

    companion object {
        private const val SKELETON_ROWS = 6
    }
}
