// Stands in for the view accessors that the kotlin-android-extensions plugin generated for
// layout activity_login_v2 (kotlinx.android.synthetic.main.activity_login_v2.*), which can't run
// beside kapt on Kotlin 2. Each property looks its view up in the activity by id.
package kotlinx.android.synthetic.main.activity_login_v2

import android.app.Activity
import android.widget.TextView
import com.fenvevo.sismos_v2.R
import pl.bclogic.pulsator4droid.library.PulsatorLayout

val Activity.pulsator: PulsatorLayout
    get() = requireViewById(R.id.pulsator)

val Activity.tvSignInNavigateUp: TextView
    get() = requireViewById(R.id.tvSignInNavigateUp)

val Activity.tvSignInPrivacy: TextView
    get() = requireViewById(R.id.tvSignInPrivacy)

val Activity.tvVersionName: TextView
    get() = requireViewById(R.id.tvVersionName)
