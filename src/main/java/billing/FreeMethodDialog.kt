/*
 * Shows a dialog that offers a free route to premium features, either by setting the app as
 * default home or by earning points. The constructor picks its texts from mode and source, logs a
 * show event, and wires the OK, cancel and dismiss handlers. OK records GO_EARN_POINTS before
 * dismissing, while cancel leaves the status at NONE. Every dismissal, whether by button or
 * otherwise, reports the current status through the callback given to setOnStatusChanged.
 */
package billing

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ss.a2is.red.R
import com.ss.berris.impl.PurchaseSettings
import com.ss.berris.store.GoPremiumFreeActivity
import com.ss.berris.setup.WidgetSetup
import indi.shinado.piping.bridge.IConfigBridge

class FreeMethodDialog(context: Activity, private val source: String, private val mode: Int) : Dialog(context, R.style.MGDialog) {
    /**
     * Any mode other than MODE_SET_DEFAULT gets the earn-points texts, event names and OK action.
     */
    companion object {
        val MODE_SET_DEFAULT = 0
        val MODE_EARN_POINTS = 1
    }

    /**
     * Starts as NONE and only onOkClicked changes it, so cancel, back or an outside dismissal
     * report NONE.
     */
    private var status = IConfigBridge.Status.NONE
    /**
     * Defaults to a no-op, so a dismissal before setOnStatusChanged is called reports nothing.
     */
    private var onStatusChanged:(IConfigBridge.Status)->Unit = {}

    init {
        setContentView(R.layout.dialog_free_method)
        PurchaseLoggerHolder.logEventFrom(context, source, "${getActionName()}_show")

        if(mode == MODE_SET_DEFAULT){
            findViewById<TextView>(R.id.free_method_content).text =
                    context.getString(R.string.unlock_widget_for_free_set_default_home, context.getString(R.string.app_name))
        }else if(source == "config" || source == "applyTheme"){
            findViewById<ImageView>(R.id.banner).setImageResource(R.drawable.free_premium_10)
            findViewById<TextView>(R.id.free_method_title).setText(R.string.go_premium_free)
            findViewById<TextView>(R.id.free_method_content).setText(R.string.go_premium_free_content_earn_points)
        }else{
            findViewById<TextView>(R.id.free_method_title).setText(R.string.unlock_widget)
            findViewById<TextView>(R.id.free_method_content).setText(R.string.unlock_widget_for_free_earn_points)
        }

        findViewById<View>(R.id.btn_ok).setOnClickListener {
            onOkClicked(context, it)
        }
        
        findViewById<View>(R.id.btn_cancel).setOnClickListener { 
            onCancelClicked(context, it)
        }

        setOnDismissListener {
            onDismissed(it)
        }
    }
    
    private fun onOkClicked(context: Activity, v: View){
        PurchaseLoggerHolder.logEventFrom(context, source, "${getActionName()}_ok")
        if(mode == MODE_SET_DEFAULT){
            // The waiting flag is set before the default-home request is made.
            PurchaseSettings(context).setWaitingForDefaultHome(true)
            WidgetSetup(context).setDefaultHome()
        }else {
            // Always passes "config" as the source, whatever this dialog's source is.
            GoPremiumFreeActivity.start(context, "config")
        }
        // Set before dismiss so that onDismissed reports GO_EARN_POINTS instead of NONE.
        status = IConfigBridge.Status.GO_EARN_POINTS
        dismiss()
    }
    
    private fun onCancelClicked(context: Activity, v: View){
        PurchaseLoggerHolder.logEventFrom(context, source, "${getActionName()}_cancel")
        dismiss()
    }
    
    private fun onDismissed(di: DialogInterface){
        onStatusChanged(status)
    }

    private fun getActionName():String{
        return if(mode == MODE_SET_DEFAULT){
            "set_default"
        }else "earn_points"
    }

    /**
     * Returns this so the call can be chained, e.g. FreeMethodDialog(a, "config",
     * MODE_EARN_POINTS).setOnStatusChanged { ... }.show().
     */
    fun setOnStatusChanged(onStatusChanged:(IConfigBridge.Status)->Unit):FreeMethodDialog{
        this.onStatusChanged = onStatusChanged
        return this
    }
}
