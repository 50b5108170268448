/*
 * On each resume, the Infos fragment posts its title on the default EventBus and checks its drawer
 * item in the host activity.
 */
package infos

import androidx.fragment.app.Fragment
import com.seldelix.appmodes.home.MainActivity
import niamoro.coiffures_hommes.R
import org.greenrobot.eventbus.EventBus

/** The drawer's Infos screen: who makes the app. */
class InfoFragment : Fragment(R.layout.infos) {
    override fun onResume() {
        super.onResume()
        EventBus.getDefault().post(getString(R.string.menu_infos))
        (activity as MainActivity).setCheckedNavItem(R.id.nav_infos)
    }
}
