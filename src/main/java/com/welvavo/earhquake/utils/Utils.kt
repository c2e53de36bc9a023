/*
 * Collects stateless helpers for the earthquake screens. Magnitude values pass through shared
 * thresholds to get descriptions, colours, labels and marker drawables. Date strings in the
 * "yyyy-MM-dd'T'HH:mm:ss" shape become relative or display text. Other helpers check Wi-Fi,
 * validate e-mails, compute kilometre distances between two coordinates, and start dial or share
 * intents, including sharing a view rendered to a bitmap. Each method builds its own formatters
 * and objects per call, so no state is kept between calls and they can be called in any order.
 */
package com.welvavo.earhquake.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.graphics.Canvas
import android.graphics.Color
import android.location.Location
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.MediaStore
import android.text.format.DateUtils
import android.util.Patterns
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.welvavo.earhquake.R
import java.io.ByteArrayOutputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object Utils {
    @JvmStatic
    fun connectedWIFI(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        // A null network info counts as not connected, so the method returns false instead of
        // throwing.
        return wifi?.isConnected ?: false
    }

    @JvmStatic
    fun isValidEmail(email: String): Boolean {
        return if (email.isNotEmpty()) Patterns.EMAIL_ADDRESS.matcher(email.trim { it <= ' ' }.replace("\\s".toRegex(), ""))
            .matches() else false

    }

    @JvmStatic
    fun getDescripcionByMagnitud(magnitud: Double?): String {
        return when {
            // The !! throws NullPointerException for a null magnitude. Bands are half-open and
            // checked top-down: 5.7 fails the first two tests and returns the third text, while
            // 8.0 or more falls to the else branch.
            magnitud!! < 3.5 -> "Generalmente no se siente, pero se registra"
            magnitud >= 3.5 && magnitud < 5.5 -> "Se siente, pero solo causa daños menores donde se produce"
            magnitud >= 5.5 && magnitud < 6.0 -> "Ocasiona daños ligeros a edificios mal construidos y otras estructuras en un radio de 10km"
            magnitud >= 6.0 && magnitud < 7.0 -> "Puede ocasionar daños severos en áreas donde vive mucha gente"
            magnitud >= 7.0 && magnitud < 8.0 -> "Terremoto mayor. Causa graves daños a las comunidades en un radio de 100km"
            else -> "Gran terremoto.Destrucción total de comunidades cercanas y daños severos en un radio de más de 1000km"
        }
    }

    @JvmStatic()
    fun getColorByMagnitud(
        context: Context,
        magnitud: Double
    ): Int {
        // Uses the same cut-offs as getStringByMagnitud and getImageByMagnitud: below 4.0 is
        // green, 4.0 up to but not including 6.0 is orange, and 6.0 or more is red. Change all
        // three together to keep colours, labels and markers in step.
        when {
            magnitud < 4.0 -> return ContextCompat.getColor(context, R.color.green)
            magnitud >= 4.0 && magnitud < 6.0 -> return ContextCompat.getColor(
                context, R.color.orange
            )
            else -> {
                return ContextCompat.getColor(context, R.color.red)
            }
        }
    }

    @JvmStatic()
    fun getStringByMagnitud(
        context: Context,
        magnitud: Double
    ): String {
        return when {
            magnitud < 4.0 -> context.getString(R.string.text_magnitude_light)
            magnitud >= 4.0 && magnitud < 6.0 -> context.getString(R.string.text_magnitude_strong)
            else -> {
                context.getString(R.string.text_magnitude_xtreme)
            }
        }
    }


    // Relative time span; falls back to minute resolution when the hour-based text contains a zero
    @JvmStatic
    fun getDateFormatSismo(fecha: String): String {
        val inputPattern = "yyyy-MM-dd'T'HH:mm:ss"
        // The pattern carries no zone, so the text is read in the device's default time zone.
        val inputFormat = SimpleDateFormat(inputPattern, Locale.getDefault())
        var date: Date?
        date = inputFormat.parse(fecha) ?: Date()
        // With HOUR_IN_MILLIS as the minimum resolution, a span under an hour is reported as zero
        // hours, and that zero triggers the minute-based retry below.
        var relativeTime = DateUtils.getRelativeTimeSpanString(
            date!!.time,
            System.currentTimeMillis(),
            DateUtils.HOUR_IN_MILLIS
        ) as String
        if (relativeTime.contains("0")) relativeTime = DateUtils.getRelativeTimeSpanString(
            date!!.time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS
        ) as String
        return relativeTime
    }


    @JvmStatic
    fun getFormatDateDetail(
        fecha: String?
    ): String {

        // Null or blank input returns an empty string before any parsing.
        if (fecha.isNullOrBlank()) return ""



        val firstDate = fecha

        var secondDate: String? = firstDate
        var dateFirst = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val dateSecond = SimpleDateFormat(
            "MMM dd, yyyy, HH:mm:ss", Locale.getDefault()
        )
        // On ParseException the empty catch leaves secondDate holding the raw input, so
        // unparseable text is shown unchanged rather than failing. Month names follow the default
        // locale.
        try {
            val date = dateFirst.parse(firstDate)
            secondDate = dateSecond.format(date!!)
        } catch (e: ParseException) {
        }

        return secondDate ?: ""
    }


    @JvmStatic
    fun getFormatDateEarthquakeView(
        fecha: String?
    ): String {
        if (fecha.isNullOrBlank()) return ""

        val firstDate = fecha
        // Follows the same parse-or-pass-through flow as getFormatDateDetail; only the output
        // pattern differs, with month-day-year and two spaces before the time.
        var secondDate: String? = firstDate
        var dateFirst = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()
        )
        val dateSecond = SimpleDateFormat(
            "MM-dd-yyyy  HH:mm:ss", Locale.getDefault()
        )
        try {
            val date = dateFirst.parse(firstDate)
            secondDate = dateSecond.format(date!!)
        } catch (e: ParseException) {
        }
        return secondDate ?: ""
    }


    @JvmStatic
    fun callPhone(context: Context, phone: String?) {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        val intent = Intent(
            Intent.ACTION_DIAL,
            Uri.fromParts("tel", phone, null)
        )
        context.startActivity(intent)
    }

    @JvmStatic
    fun cleanMessageSASMEX(originalMessage: String): String {
        var mensaje = originalMessage
        // Matching is case-sensitive. Every occurrence of each tag is removed, while the spaces
        // around it stay in place.
        mensaje = mensaje.replace("#sasmex", "")
        mensaje = mensaje.replace("@sasmex", "")
        return mensaje
    }


    fun getTotalDistance(
        lt: Double,
        lgn: Double,
        ltDos: Double,
        lgnDos: Double
    ): Int {

        // The provider strings only label the Location objects; only latitude and longitude feed
        // distanceTo.
        val locationUno = Location("locationSismos")
        locationUno.latitude = lt
        locationUno.longitude = lgn
        val actualLocation = Location("locationActual")
        actualLocation.latitude = ltDos
        actualLocation.longitude = lgnDos
        // distanceTo returns metres as a Float. Dividing by 1000 gives kilometres, and Math.round
        // rounds half up, so 1499 m gives 1 and 1500 m gives 2.
        return Math.round(
            locationUno.distanceTo(
                actualLocation
            ) / 1000
        ).toInt()
    }


    fun shareText(
        ctx: Context,
        text: String?
    ) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, text)
        intent.type = "text/plain"
        // Wrapping the intent in a chooser shows the app picker each time instead of using a
        // default handler.
        ctx.startActivity(
            Intent.createChooser(
                intent,
                ctx.getString(R.string.share_with)
            )
        )
    }


    fun getBitmapFromView(view: View): Bitmap {
        // Uses the view's current size, so the view must already be laid out. A zero width or
        // height makes createBitmap throw IllegalArgumentException.
        val returnedBitmap = Bitmap.createBitmap(
            view.width, view.height, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(returnedBitmap)
        val bgDrawable = view.background
        // The background, or white when there is none, is painted first and the view is drawn over
        // it, so the image gets an opaque backdrop.
        if (bgDrawable != null) bgDrawable.draw(canvas) else canvas.drawColor(
            Color.WHITE
        )
        view.draw(canvas)
        return returnedBitmap
    }

    fun shareBitmap(
        act: Activity,
        bmp: Bitmap

    ) {
        val share = Intent(Intent.ACTION_SEND)
        share.type = "image/*"
        val bytes = ByteArrayOutputStream()
        bmp.compress(CompressFormat.JPEG, 100, bytes)
        // insertImage stores the bitmap in the shared image collection and returns its content URI
        // as a string. On null the method returns without sharing anything.
        val path = MediaStore.Images.Media.insertImage(
            act.contentResolver, bmp, "Title", null
        ) ?: return
        share.putExtra(
            Intent.EXTRA_STREAM, Uri.parse(
                path
            )
        )
        act.startActivity(share)
    }

    @DrawableRes
    @JvmStatic
    fun getImageByMagnitud(magnitud: Double): Int {
        return when {
            // A value of exactly 4.0 picks marker_event, which matches the orange colour band.
            magnitud < 4.0 -> R.drawable.marker_event_green
            magnitud >= 4.0 && magnitud < 6.0 -> R.drawable.marker_event
            else -> R.drawable.marker_event_red
        }
    }

}
