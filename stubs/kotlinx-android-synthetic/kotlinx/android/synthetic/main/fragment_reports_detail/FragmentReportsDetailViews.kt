// Stands in for the views that kotlinx.android.synthetic (Kotlin Android Extensions, no longer
// served) generated for layout fragment_reports_detail and its include content_alerta_detail: one
// property per id the code uses, looked up in the fragment's view.
package kotlinx.android.synthetic.main.fragment_reports_detail

import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.fenvevo.sismos_v2.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout

val Fragment.toolbar: Toolbar
    get() = requireView().requireViewById(R.id.toolbar)

val Fragment.iv_sismo_alerta_detail: ImageView
    get() = requireView().requireViewById(R.id.iv_sismo_alerta_detail)

val Fragment.view_pager_alert: ViewPager
    get() = requireView().requireViewById(R.id.view_pager_alert)

val Fragment.tab_layout_alert: TabLayout
    get() = requireView().requireViewById(R.id.tab_layout_alert)

val Fragment.fab_alert_share: FloatingActionButton
    get() = requireView().requireViewById(R.id.fab_alert_share)
