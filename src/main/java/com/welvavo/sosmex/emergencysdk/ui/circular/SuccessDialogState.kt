/*
 * Shows a full-screen success dialog with an animation, a header and body text, then closes it and
 * posts a fragment result. newInstance stores the texts and the animation resource in arguments,
 * onCreate reads them back, and onStart makes the window full screen. Once the dialog is shown, a
 * circular reveal expands. When the reveal ends, after INTERVAL_ANIMATE_CIRCULAR the dialog
 * dismisses itself and posts a result under ARG_DISMISS.
 */
package com.welvavo.sosmex.emergencysdk.ui.circular

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.welvavo.sosmex.emergencysdk.databinding.DialogSuccessStateBinding
import com.welvavo.sosmex.emergencysdk.ui.circularReveal
import com.welvavo.sosmex.lib.extensions.makeFullScreen
import com.welvavo.sosmex.lib.extensions.withDelay

internal class SuccessDialogState : DialogFragment() {

    private lateinit var binding: DialogSuccessStateBinding

    private var header: String? = null
    private var content: String? = null
    private var animResource: Int? = null

    companion object {
        private const val ARG_HEADER = "arg_header"
        private const val ARG_CONTENT = "arg_content"
        private const val ARG_ANIM_RESOURCE = "arg_anim_res"
        private const val INTERVAL_ANIMATE_CIRCULAR = 2500L
        /**
         * This is both the result request key and the bundle key, so a listener must register with
         * this exact string, including the trailing space.
         */
        private const val ARG_DISMISS = "arg_dismiss "

        /**
         * The values travel in arguments, so they survive the fragment being recreated by the
         * framework.
         */
        fun newInstance(header: String, content: String, animResource: Int) =
            SuccessDialogState().apply {
                arguments = bundleOf(
                    ARG_HEADER to header,
                    ARG_CONTENT to content,
                    ARG_ANIM_RESOURCE to animResource
                )
            }

    }

    override fun onStart() {
        super.onStart()
        makeFullScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            header = it.getString(ARG_HEADER)
            content = it.getString(ARG_CONTENT)
            // getInt returns 0 when the key is absent, so animResource is non-null whenever
            // arguments exist. The null fallback in initView applies only when arguments is null.
            animResource = it.getInt(ARG_ANIM_RESOURCE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSuccessStateBinding.inflate(inflater, container, false)
        return binding.root
    }

    @Suppress("MagicNumber")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Work waits for the show listener, so the reveal and the animation start once the dialog
        // is shown rather than when the view is merely created.
        dialog?.setOnShowListener {
            binding.circularRevealView.circularReveal().apply {
                setCircularRevealListener(object : CircularReveal.CircularRevealListener {
                    override fun onAnimationEnd(animState: Int) {
                        // dismissAllowingStateLoss tolerates the delayed call landing after state
                        // has been saved. Any exception from dismissing or from posting the result
                        // is caught and only printed.
                        withDelay(INTERVAL_ANIMATE_CIRCULAR) {
                            try {
                                dismissAllowingStateLoss()
                                setFragmentResult(
                                    ARG_DISMISS,
                                    bundleOf(ARG_DISMISS to true)
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                })
                // expand runs after the listener is attached, so the end callback is registered
                // before the animation starts.
                expand()
            }
            // initView runs right after the reveal starts, so the animation and texts are set
            // while the reveal plays.
            initView()
        }

    }

    private fun initView() {
        binding.successContainer.apply {
            lottieViewState.setAnimation(animResource ?: 0)
            lottieViewState.playAnimation()
            tvHeaderDialogSos.text = header
            tvContentDialogSos.text = content
        }

    }

}
