/*
 * Driven by BillManagerWrap.initialize: onVipChanged fires on each VIP transition, and onFinished
 * fires after every purchase check.
 */
package billing;

public interface VipChangeListener {
    void onVipChanged(boolean vip);
    void onFinished();
}
