/*
 * Wraps Analytics for purchase events: plain messages get the Pchs4_ prefix, sourced messages pass
 * the source separately under Pchs4_f, and cancels append their number, e.g. 2 gives
 * Pchs4_cancel_2.
 */
package billing

import android.content.Context
import com.ss.berris.analytics.Analytics

object PurchaseLoggerHolder{
    fun logEvent(context: Context, msg: String){
        Analytics.logEventWithPrefix(context, "Pchs4_", msg)
    }

    fun logEventFrom(context: Context, from: String, msg: String){
        Analytics.logEventWithSource(context, "Pchs4_f", from, msg)
    }

    fun logCancel(context: Context, i: Int){
        Analytics.logEvent(context, "Pchs4_cancel_$i")
    }
}
