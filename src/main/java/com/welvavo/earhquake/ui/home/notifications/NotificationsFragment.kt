/*
 * Shows a list of notifications. onViewCreated builds the adapter and a veiled RecyclerView, gets
 * the view model, asks it to fetch, and observes its view state. Each state either fills and
 * reveals the list or hides it and shows the empty-state layout. Tapping a notification opens a
 * chooser with its message. Read events go to the view model, which reloads the list and emits a
 * new state.
 */
package com.welvavo.earhquake.ui.home.notifications

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvavo.earhquake.R
import com.welvavo.earhquake.databinding.FragmentNotificationsBinding
import com.welvavo.earhquake.ui.base.BaseFragmentV2
import com.welvavo.earhquake.ui.model.NotificationsViewState
import com.welvavo.sosmex.lib.extensions.gone
import com.welvavo.sosmex.lib.extensions.showChooserText
import com.welvavo.sosmex.lib.extensions.visible
import org.koin.android.viewmodel.ext.android.getViewModel

class NotificationsFragment : BaseFragmentV2(R.layout.fragment_notifications) {

    private val binding by viewBinding<NotificationsFragment, FragmentNotificationsBinding> { fragment ->
        FragmentNotificationsBinding.bind(fragment.requireView())
    }

    private lateinit var viewModel: NotificationsViewModel
    private lateinit var notificationsAdapter: NotificationsAdapter

    companion object {

        const val LIMIT_NOTIFICATIONS = 10

        fun newInstance() =
            NotificationsFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView must run before initViewModel. handleViewState uses notificationsAdapter, a
        // lateinit that is set only in initView, so an earlier emission would throw.
        initView()
        initViewModel()
    }

    private fun initViewModel() {
        viewModel = getViewModel()
        viewModel.fetchNotifications()
        viewModel.viewSate.observe(viewLifecycleOwner, {
            handleViewState(it)
        })
    }

    private fun handleViewState(viewState: NotificationsViewState) = with(binding) {
        when (viewState) {
            is NotificationsViewState.ShowNotifications -> {
                notificationsAdapter.submitList(viewState.notifications)
                emptyStateLayout.root.gone()
                recycleLatest.visible()
                recycleLatest.unVeil()
            }
            is NotificationsViewState.EmptyNotifications -> {
                // unVeil is called in both branches, so the placeholder rows set up in
                // initAdapterManager are cleared whatever the result. In the empty case the
                // description text is also hidden.
                recycleLatest.unVeil()
                recycleLatest.gone()
                emptyStateLayout.tvDescriptionEmptyState.gone()
                emptyStateLayout.root.visible()
            }
        }
    }

    override fun initView() {
        notificationsAdapter = NotificationsAdapter(
            onSelectedNotification = {
                requireActivity().showChooserText(it.message)
            },
            onReadNotification = {
                viewModel.markAsRead(it)
            }
        )
        initAdapterManager()
    }

    private fun initAdapterManager() {
        binding.recycleLatest.apply {
            setLayoutManager(LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false))
            setAdapter(notificationsAdapter)
            // LIMIT_NOTIFICATIONS (10) placeholder rows are shown while loading until a view state
            // calls unVeil.
            addVeiledItems(LIMIT_NOTIFICATIONS)
            veil()
        }
    }

}
