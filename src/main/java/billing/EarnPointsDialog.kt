/*
 * Shows an unlock dialog for earning points: setupView logs a show event keyed by the source,
 * fills in the earn-points layout, and wires its button to the base class's earnPoints before
 * displaying the dialog.
 */
package billing

import android.app.Activity
import android.view.View
import com.ss.a2is.red.R
import com.ss.berris.store.BaseUnlockDialog

class EarnPointsDialog(activity: Activity, from: String): BaseUnlockDialog(activity, from, "") {
    override fun setupView() {
        EventLoggerHolder.logEvent(getHostActivity(), "f_${getSource()}_show")
        setDialogContent(R.layout.dialog_earn_point_to_unlock)
        // If findView returns null, no click listener is attached.
        findView(R.id.btn_earn_points)?.setOnClickListener {
            onEarnPointsClicked(it)
        }

        showDialog()
    }

    private fun onEarnPointsClicked(v:View){
        earnPoints()
    }
}
