/*
 * Shows three swipeable tabs under an HTML-formatted title and lets the user share a bundled
 * infographic image. A back press first collapses an expanded bottom sheet; otherwise it shows an
 * interstitial ad and pops the fragment. The share button calls onShareApp, which calls
 * buildImageUri, which caches the Uri. That calls saveImage, which writes the PNG on the IO
 * dispatcher: through MediaStore on Android Q and later, or straight into the public DCIM folder
 * on older versions. On older versions without storage permission, saving returns null, and the
 * permission callback clicks the button again to retry.
 */
package com.welvavo.earhquake.ui.home.informationEarthquake

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StrictMode
import android.provider.MediaStore
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.cardview.widget.CardView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvavo.earhquake.R
import com.welvavo.earhquake.ads.AdInterstitialLoader
import com.welvavo.earhquake.databinding.FragmentInformationEarthquakeBinding
import com.welvavo.earhquake.ui.base.BaseFragmentV2
import com.welvavo.earhquake.ui.home.informationEarthquake.tabsFragments.InformationAfterFragment
import com.welvavo.earhquake.ui.home.informationEarthquake.tabsFragments.InformationBeforeFragment
import com.welvavo.earhquake.ui.home.informationEarthquake.tabsFragments.InformationDuringFragment
import com.welvavo.sosmex.lib.extensions.checkPermission
import com.welvavo.sosmex.lib.extensions.performHapticFeedback
import com.welvavo.sosmex.lib.extensions.requestPermissionX
import com.welvavo.sosmex.lib.extensions.showColoredToast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayoutMediator
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class InformationEarthquakeFragment : BaseFragmentV2(R.layout.fragment_information_earthquake) {

    private val binding by viewBinding { FragmentInformationEarthquakeBinding.bind(requireView()) }
    /**
     * Order must match the fragment list given to the pager, because the mediator looks titles up
     * by page position: 0 is before, 1 is during, 2 is after.
     */
    private val titles = listOf(
        R.string.title_tab_before,
        R.string.title_tab_during,
        R.string.title_tab_after
    )

    /**
     * Uri of the image already written. While it is set, later shares reuse it without writing
     * again. A null result is stored too, so the next share tries to save again.
     */
    private var imageUriMemory: Uri? = null

    private val adsInterstitialLoader by inject<AdInterstitialLoader>()

    /**
     * Lazy, so the binding is only read once the view exists. It is first used on a back press.
     */
    private val bottomSheetBehavior: BottomSheetBehavior<CardView> by lazy {
        BottomSheetBehavior.from(binding.bottomSheet)
    }

    /**
     * Decoded from resources on the first share only, then kept for the fragment's lifetime.
     */
    private val bitmapImageSocialNetworks by lazy {
        BitmapFactory.decodeResource(resources, R.drawable.infographic_earthquakes_v2)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        interceptBackPressed()
    }

    private fun interceptBackPressed() {
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object :
                OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheetBehavior.apply {
                            state = BottomSheetBehavior.STATE_COLLAPSED
                        }
                    } else {
                        // The ad is shown before popping, while the fragment is still attached and
                        // requireActivity works.
                        adsInterstitialLoader.show(requireActivity())
                        parentFragmentManager.popBackStack()
                    }
                }
            }
        )
    }

    override fun initView() {
        // Loaded up front so the ad may be ready by the time the user presses back.
        adsInterstitialLoader.load(requireContext())
        binding.tvTitleInformation.text =
            HtmlCompat.fromHtml(
                getString(R.string.text_what_to_do_earthquake),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        binding.btnShare.setOnClickListener {
            lifecycleScope.launch { onShareApp(binding.btnShare) }
        }
        binding.pager.adapter =
            TabLayoutAdapter(
                this@InformationEarthquakeFragment,
                listOf(
                    InformationBeforeFragment(),
                    InformationDuringFragment(),
                    InformationAfterFragment()
                )
            )
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.text = getString(titles[position])
        }.attach()
    }

    /**
     * runCatching covers both saving and startActivity. Any exception, including an Activity not
     * being found for the intent, ends in the toast. A null Uri skips sharing without a message.
     * hideProgressDialog runs on every path, even a cache hit that never showed the dialog.
     */
    fun onShareApp(btnReference: View) = lifecycleScope.launch {
        runCatching {
            buildImageUri(btnReference)?.let { uri ->
                val share =
                    Intent().apply {
                        // These literals are the values of Intent.ACTION_SEND_MULTIPLE and
                        // Intent.EXTRA_STREAM. That action expects an ArrayList of Uris, so the
                        // single Uri is wrapped.
                        action = "android.intent.action.SEND_MULTIPLE"
                        val imageUris = arrayListOf(uri)
                        putParcelableArrayListExtra("android.intent.extra.STREAM", imageUris)
                        type = "image/*"
                    }
                startActivity(share)
            }
        }.onFailure {
            requireActivity().showColoredToast(
                getString(
                    R.string.error_not_app_to_share
                )
            )
        }
        hideProgressDialog()
    }

    private suspend fun buildImageUri(btnReference: View): Uri? {
        // A cache hit returns before the progress dialog is shown.
        imageUriMemory?.let { return it }
        showProgressDialog()
        val uri = saveImage(bitmapImageSocialNetworks, btnReference)
        imageUriMemory = uri
        return uri
    }

    private suspend fun saveImage(bitmap: Bitmap, button: View): Uri? {
        return withContext(Dispatchers.IO) {
            var fos: OutputStream? = null
            val file: Uri?
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                val resolver = requireContext().contentResolver
                val contentValues = ContentValues()
                contentValues.put(
                    MediaStore.MediaColumns.DISPLAY_NAME,
                    PICTURE_NAME
                )
                contentValues.put(
                    MediaStore.MediaColumns.MIME_TYPE,
                    PNG_TYPE
                )
                contentValues.put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_DCIM + "/" + IMAGE_DIRECTORY
                )
                // insert can return null. The !! below then throws, and the exception reaches the
                // failure toast in onShareApp.
                val imageUri =
                    resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                file = imageUri
                fos = imageUri?.let { resolver.openOutputStream(it) }!!
            } else {
                when (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    true -> {
                        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
                        val imagesDir =
                            Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DCIM
                            )
                                .toString() + File.separator + IMAGE_DIRECTORY
                        val directory = File(imagesDir)
                        if (!directory.exists()) {
                            // mkdir creates only the last folder, so DCIM itself must already
                            // exist.
                            directory.mkdir()
                        }
                        // Always the same name, so each write on this path overwrites the previous
                        // image.
                        val image = File(imagesDir, "$PICTURE_NAME.png")
                        file = Uri.fromFile(image)
                        fos = FileOutputStream(image)
                    }

                    false -> {
                        requestPermissionX(
                            arrayOf(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            ),
                            {
                                // Retry the share once the permission is granted
                                requireContext().performHapticFeedback()
                                // Clicking the button again re-enters onShareApp, and because the
                                // cache holds null, saving is attempted anew.
                                button.performClick()
                            }
                        )
                        // No Uri this time. onShareApp shares nothing, and the retry depends on
                        // the permission callback.
                        return@withContext null
                    }
                }
            }
            try {
                // PNG is lossless, so the quality value has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, QUALITY_BITMAP, fos)
                fos.flush()
            } finally {
                // Closed in finally, so the stream is released even if compress or flush throws.
                fos.close()
            }

            file
        }
    }

    companion object {
        private const val PICTURE_NAME = "share_to_social_networks"
        private const val PNG_TYPE = "image/png"
        private const val IMAGE_DIRECTORY = "images"
        private const val QUALITY_BITMAP = 100

        /**
         * Creates the fragment with no arguments; all state is built in initView.
         */
        fun newInstance() = InformationEarthquakeFragment()
    }
}
