// Stands in for the view accessors that the kotlin-android-extensions plugin generated for
// layout fragment_desbloquear (kotlinx.android.synthetic.main.fragment_desbloquear.*), which can't
// run beside kapt on Kotlin 2. Each property looks its view up in the fragment's view by id, so it
// needs the view to exist.
package kotlinx.android.synthetic.main.fragment_desbloquear

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.fenvevo.sismos_v2.R

val Fragment.imageHelp: ImageView
    get() = requireView().requireViewById(R.id.imageHelp)

val Fragment.tvFinalidadApoyo: TextView
    get() = requireView().requireViewById(R.id.tvFinalidadApoyo)

val Fragment.btnApoyar: Button
    get() = requireView().requireViewById(R.id.btnApoyar)

val Fragment.tvTermsConditions: TextView
    get() = requireView().requireViewById(R.id.tvTermsConditions)
