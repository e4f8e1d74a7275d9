/*
 * Extends BillManager to keep a local VIP flag in line with the store. initialize loads
 * PurchaseSettings, queries purchases and works out whether the user should be VIP. Only a change
 * of state leads to action. An upgrade saves the flag, posts VipChangedEvent and may restore the
 * theme. A subscription lapse clears the flag locally and in the remote Users record. The optional
 * listener hears each change and always gets onFinished.
 */
package billing;

import android.app.Activity;
import android.content.Context;

import com.ss.berris.configs.ThemeConfigs;
import com.ss.berris.event.VipChangedEvent;
import com.ss.berris.impl.PurchaseSettings;

import indi.shinado.piping.account.UserInfo;
import indi.shinado.piping.account.UserManager;
import indi.shinado.piping.bill.PurchaseItem;
import indi.shinado.piping.config.InternalConfigs;
import indi.shinado.piping.saas.ISObject;
import indi.shinado.piping.saas.SaasFactory;

import org.greenrobot.eventbus.EventBus;

public class BillManagerWrap extends BillManager {
    protected boolean isVip = false;
    protected PurchaseSettings purchaseSettings;

    public BillManagerWrap(Context context) {
        super(context);
    }

    public void initialize(Activity activity) {
        initialize(activity, null);
    }

    public void initialize(Activity activity, VipChangeListener listener) {
        purchaseSettings = new PurchaseSettings(activity);
        purchaseSettings.load();
        // Starts from the stored flag, so only differences from the last saved state trigger the
        // events below.
        isVip = purchaseSettings.isVip();

        queryPurchases(activity, purchases -> {
            BillingLog.log("BillManagerWrap init listener. isVIP = " +isVip);

            if (null != purchases) {
                boolean shouldBeVip = false;
                boolean foundSub = false;

                for (PurchaseItem purchaseItem : purchases) {
                    BillingLog.log("purchased: " +purchaseItem.skuId + ", "+purchaseItem.isActive);
                    // A premium_vip item wins outright and stops the scan. Otherwise the last item
                    // ending in "sub" decides, so an active sub followed by an inactive one gives
                    // false. A sub seen before a premium item leaves foundSub true, which then
                    // marks the event and restores the theme.
                    if (purchaseItem.skuId.startsWith("premium_vip")) {
                        BillingLog.log("set is VIP");
                        shouldBeVip = true;
                        break;
                    }

                    if (purchaseItem.skuId.endsWith("sub")) {
                        foundSub = true;
                        if (!purchaseItem.isActive) {
                            shouldBeVip = false;
                            BillingLog.log("sub cancelled");
                        } else {
                            BillingLog.log("sub active");
                            shouldBeVip = true;
                        }
                    }
                }


                if (shouldBeVip) {
                    if (!isVip) {
                        BillingLog.log("VIP changed -> true");
                        isVip = true;
                        purchaseSettings.setVip(true);
                        EventBus.getDefault().post(new VipChangedEvent(true, foundSub));

                        if (null != listener) {
                            listener.onVipChanged(true);
                        }

                        // An upgrade backed by a subscription reapplies the theme stored in
                        // PurchaseSettings for this package.
                        if (foundSub) {
                            InternalConfigs internalConfigs = new InternalConfigs(activity);
                            ThemeConfigs theme = new ThemeConfigs(activity, false, 0);
                            internalConfigs.restoreTheme(theme.build(purchaseSettings.getTheme(activity.getPackageName())));
                        }
                    }
                } else {
                    // A downgrade happens only when a subscription was seen and none of the
                    // deciding items was active; one-time purchases alone never clear VIP.
                    if (foundSub) {

                        //cancelled
                        if (isVip) {
                            BillingLog.log("VIP changed -> false");
                            PurchaseLoggerHolder.INSTANCE.logEventFrom(activity, "cancel", "sub");
                            isVip = false;
                            purchaseSettings.setVip(false);
                            EventBus.getDefault().post(new VipChangedEvent(false, true));
                            if (null != listener) {
                                listener.onVipChanged(false);
                            }

                            UserInfo user = new UserManager(activity).getUser();
                            if (null != user) {
                                // Mirrors the downgrade to the signed-in user's remote record;
                                // VipUpdateCallback only logs the outcome.
                                ISObject vipUser = SaasFactory.INSTANCE.getObject(activity, "Users");
                                vipUser.setObjectId(user.id);
                                vipUser.put("isVIP", false);
                                vipUser.save(new VipUpdateCallback(BillManagerWrap.this));
                            } else {
                                BillingLog.log("user info is null");
                            }
                        }
                    } else {
                        BillingLog.log("not sub, do not change");
                    }
                }
            }

            // Called even when the query returned null, after any change has been handled.
            if (null != listener) {
                listener.onFinished();
            }
        });
    }
}
