/*
 * Forwards event messages to Analytics under the fixed prefix EP4.
 */
package billing

import android.content.Context
import com.ss.berris.analytics.Analytics

object EventLoggerHolder{
    fun logEvent(context: Context, msg: String){
        Analytics.logEventWithPrefix(context, "EP4", msg)
    }
}
