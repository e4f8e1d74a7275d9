/*
 * Sends billing messages to Logger at debug level under one fixed tag.
 */
package billing;

import com.ss.common.Logger;

public class BillingLog {
    public static void log(String msg) {
        Logger.d("BillingLogger",msg);
    }
}
