// Stands in for the views that kotlinx.android.synthetic (Kotlin Android Extensions, no longer
// served) generated for layout activity_slider: one property per id the code uses, looked up in the
// activity's content view.
package kotlinx.android.synthetic.main.activity_slider

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import com.fenvevo.sismos_v2.R

val Activity.viewPagerContainer: ViewPager
    get() = requireViewById(R.id.viewPagerContainer)
