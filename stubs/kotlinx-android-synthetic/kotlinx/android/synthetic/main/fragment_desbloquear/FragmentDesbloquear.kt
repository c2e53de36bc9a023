// Stands in for the view accessors that the kotlin-android-extensions plugin generated for
// layout fragment_desbloquear (kotlinx.android.synthetic.main.fragment_desbloquear.*), which can't
// run beside kapt on Kotlin 2. Each property looks its view up in the fragment's view by id; like
// the plugin's, it is null while the fragment has no view (a platform type, so callers may use
// either . or ?.).
package kotlinx.android.synthetic.main.fragment_desbloquear

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.fenvevo.sismos_v2.R
import java.util.Optional

val Fragment.imageHelp
    get() = Optional.ofNullable(view?.findViewById<ImageView>(R.id.imageHelp)).orElse(null)

val Fragment.tvFinalidadApoyo
    get() = Optional.ofNullable(view?.findViewById<TextView>(R.id.tvFinalidadApoyo)).orElse(null)

val Fragment.btnApoyar
    get() = Optional.ofNullable(view?.findViewById<Button>(R.id.btnApoyar)).orElse(null)

val Fragment.tvTermsConditions
    get() = Optional.ofNullable(view?.findViewById<TextView>(R.id.tvTermsConditions)).orElse(null)
