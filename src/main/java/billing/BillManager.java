/*
 * Wraps the Play Billing client behind IBillManager. connect builds and starts a client, and once
 * setup succeeds it gathers in-app history and current subscriptions into one list of
 * PurchaseItem. querySkuDetails caches SkuDetails by SKU; startPurchase needs that cache to launch
 * a flow, and toPurchaseItem uses it for prices, so details must be queried before buying. A
 * started purchase keeps its callback in pendingCallbacks until the client's purchase listener
 * delivers a result, which is then acknowledged or reported as cancelled. Query results are posted
 * through a Handler, and failures are mapped to negative codes by toErrorCode.
 */
package billing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.ss.berris.impl.BuildInfo;

import indi.shinado.piping.bill.IBillManager;
import indi.shinado.piping.bill.PurchaseHistoryCallback;
import indi.shinado.piping.bill.PurchaseItem;
import indi.shinado.piping.bill.PurchaseItemCallback;
import indi.shinado.piping.bill.ReadyCallback;
import indi.shinado.piping.bill.SkuItem;
import indi.shinado.piping.bill.SkusQueryCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillManager implements IBillManager {
    private BillingClient billingClient;
    protected Activity activity;
    protected SharedPreferences prefs;
    /**
     * Callbacks of launched purchase flows, keyed by SKU. Insertion order lets the error path pick
     * the most recently started SKU, and an entry is removed once its result is delivered.
     */
    private Map<String, PurchaseItemCallback> pendingCallbacks = new LinkedHashMap<>();
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs
     * this object, and the results posted below arrive there.
     */
    private Handler handler = new Handler();

    public BillManager(Context context) {
        // Private "purchases" store; consumePurchase writes a true flag under each consumed
        // purchase token.
        prefs = context.getSharedPreferences("purchases", Context.MODE_PRIVATE);
    }

    private void queryInAppHistory(PurchaseHistoryCallback callback) {
        // The callback gets null on any non-OK response or missing list, and queryAllHistory then
        // treats in-app purchases as none.
        billingClient.queryPurchaseHistoryAsync("inapp", (billingResult, purchaseHistoryRecordList) -> {
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || null == purchaseHistoryRecordList) {
                callback.onPurchasesUpdated(null);
                return;
            }

            BillingLog.log("in-app update by history: " + purchaseHistoryRecordList.size());
            processInApps(purchaseHistoryRecordList, callback);
        });
    }

    private void querySubsHistory(PurchaseHistoryCallback callback) {
        // queryPurchasesAsync returns the subscriptions currently owned rather than history
        // records, so these items carry the auto-renew state that toPurchaseItem reads.
        billingClient.queryPurchasesAsync("subs", (billingResult, purchaseList) -> {
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || null == purchaseList) {
                callback.onPurchasesUpdated(null);
                return;
            }

            BillingLog.log("subs update by history: " + purchaseList.size());
            processSubs(purchaseList, callback);
        });
    }

    /**
     * Only a purchase in PURCHASED state that is not yet acknowledged triggers an acknowledge
     * request. The callback then receives the item whatever the response code; in other states no
     * callback is made.
     */
    private void acknowledgePurchase(Purchase purchase, PurchaseItemCallback callback) {
        BillingLog.log("acknowledging...");

        // only purchased and not yet acknowledged
        if(purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            if (!purchase.isAcknowledged()) {
                // Acknowledge purchase
                AcknowledgePurchaseParams ackParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                billingClient.acknowledgePurchase(ackParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        BillingLog.log("onAcknowledgePurchaseResponse: " +billingResult.getResponseCode());
                        callback.onPurchasesUpdated(toPurchaseItem(purchase));
                    }
                });
            }
        }
    }

    private void consumePurchase(PurchaseItem purchaseItem, PurchaseItemCallback callback) {
        BillingLog.log("consuming...");
        ConsumeParams params = ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseItem.token)
                .build();

        // Whatever the billing result, the token is flagged true in prefs and the item is passed
        // on, so the callback signals completion rather than success.
        billingClient.consumeAsync(params, (billingResult, purchaseToken) -> {
            //   Purchase item consumed, now delivering the product
            BillingLog.log("consumed: " + billingResult + " ," + purchaseToken);
            prefs.edit().putBoolean(purchaseItem.token, true).apply();
            callback.onPurchasesUpdated(purchaseItem);
        });
    }

    /**
     * Runs the two queries in sequence: subscriptions are requested only after in-app history has
     * answered. The combined list, with in-app items first, goes to callback. A null from either
     * side counts as empty, so the callback always gets a list, possibly empty.
     */
    private void queryAllHistory(PurchaseHistoryCallback callback) {
        queryInAppHistory(inAppItems -> {
            List<PurchaseItem> totalItems = new ArrayList<>();
            if (null != inAppItems) {
                totalItems.addAll(inAppItems);
            }

            querySubsHistory(subsItems -> {
                if (null != subsItems) {
                    totalItems.addAll(subsItems);
                }
                callback.onPurchasesUpdated(totalItems);
            });
        });
    }

    /**
     * Dispatches one purchase from the client listener to the callback that startPurchase
     * registered for its first SKU; purchases whose SKU has no pending callback are ignored.
     */
    private void handlePurchaseUpdate(Purchase purchase, int responseCode) {
        String skuId = getSkuId(purchase);
        PurchaseItemCallback pendingCallback = pendingCallbacks.get(skuId);
        if (null == pendingCallback) {
            return;
        }

        BillingLog.log("sku: " + getSkuId(purchase)
                + "\nisAcknowledged:" + purchase.isAcknowledged()
                + "\nisAutoRenewing:" + purchase.isAutoRenewing()
                + "\ngetPurchaseState" + purchase.getPurchaseState());

        if (responseCode == BillingClient.BillingResponseCode.OK) {
            BillingLog.log("purchase succeed: " +purchase.toString());
            acknowledgePurchase(purchase, pendingCallback);
        } else {
            pendingCallback.onPurchaseCancelled(toPurchaseItem(purchase), toErrorCode(responseCode));
        }

        // Removed after dispatch, so a later update for the same SKU finds no callback and is
        // dropped.
        pendingCallbacks.remove(skuId);
    }

    /**
     * isActive mirrors auto-renewal. price is copied from cached SkuDetails only when
     * querySkuDetails has already seen this SKU; otherwise it stays as PurchaseItem sets it.
     */
    private PurchaseItem toPurchaseItem(Purchase purchase) {
        String skuId = getSkuId(purchase);
        PurchaseItem item = new PurchaseItem(skuId, purchase.getOrderId(), purchase.getPurchaseToken());

        item.isActive = purchase.isAutoRenewing();
        SkuDetails skuDetails = skuDetailsMap.get(skuId);
        if (null != skuDetails) {
            item.price = skuDetails.getPrice();
        }
        return item;
    }

    private PurchaseItem toInAppItem(PurchaseHistoryRecord purchase) {
        String skuId = getInAppSkuId(purchase);
        // History records are given an empty order id here, and isActive is not set.
        PurchaseItem item = new PurchaseItem(skuId, "", purchase.getPurchaseToken());

        SkuDetails skuDetails = skuDetailsMap.get(skuId);
        if (null != skuDetails) {
            item.price = skuDetails.getPrice();
        }
        return item;
    }

    /**
     * Converts every subscription and, when a callback is given, posts the list through handler;
     * the same list is also returned.
     */
    private List<PurchaseItem> processSubs(List<Purchase> list, PurchaseHistoryCallback callback) {
        List<PurchaseItem> result = new ArrayList<>();
        for (Purchase purchase : list) {
            BillingLog.log("subs purchased: " + getSkuId(purchase) + ": " + purchase.isAutoRenewing());
            result.add(toPurchaseItem(purchase));
        }

        if (null != callback) {
            handler.post(() -> callback.onPurchasesUpdated(result));
        }

        return result;
    }

    private HashMap<String, SkuDetails> skuDetailsMap = new HashMap<>();

    private List<PurchaseItem> processInApps(List<PurchaseHistoryRecord> list, PurchaseHistoryCallback listener) {
        List<PurchaseItem> result = new ArrayList<>();

        for (PurchaseHistoryRecord purchase : list) {
            BillingLog.log("IAP purchased: " + getInAppSkuId(purchase));
            PurchaseItem item = toInAppItem(purchase);

            // In test builds each in-app purchase is consumed instead of reported, so it is left
            // out of the result. The consume callback only logs.
            if (BuildInfo.isTestVersion()) {
                BillingLog.log("is test version, consuming purchased item");
                consumePurchase(item, new PurchaseItemCallback() {
                    @Override
                    public void onPurchaseCancelled(PurchaseItem purchaseItem, int code) {
                        BillingLog.log("consuming onPurchaseCancelled");
                    }

                    @Override
                    public void onPurchasesUpdated(PurchaseItem purchaseItem) {
                        BillingLog.log("consuming onPurchasesUpdated");
                    }
                });
                continue;
            }
            result.add(item);
        }

        if (null != listener) {
            handler.post(() -> listener.onPurchasesUpdated(result));
        }

        return result;
    }

    /**
     * Returns the first SKU of the purchase, or an empty string when it lists none.
     * pendingCallbacks and skuDetailsMap are looked up by this value.
     */
    private String getSkuId(Purchase purchase) {
        ArrayList<String> skus = purchase.getSkus();
        if (!skus.isEmpty()) {
            return skus.get(0);
        }
        return "";
    }

    private String getInAppSkuId(PurchaseHistoryRecord purchase) {
        ArrayList<String> skus = purchase.getSkus();
        if (!skus.isEmpty()) {
            return skus.get(0);
        }
        return "";
    }

    public void disconnect() {
        // The null check covers a manager whose connect never ran; any exception from
        // endConnection is ignored.
        if (null != billingClient) {
            try {
                billingClient.endConnection();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Same as connect with no ready gate, so the history query runs as soon as setup succeeds.
     */
    public void queryPurchases(Activity activity, PurchaseHistoryCallback callback) {
        connect(activity, callback, null);
    }

    /**
     * Each call builds and starts a fresh BillingClient and keeps activity for later
     * launchBillingFlow calls. A readyCallback, when present, receives the history query as a task
     * and decides when to run it.
     */
    public void connect(Activity activity, PurchaseHistoryCallback purchaseHistoryCallback, ReadyCallback readyCallback) {
        this.activity = activity;
        BillingClient.Builder builder = BillingClient.newBuilder(activity)
                .setListener((BillingResult billingResult, List<Purchase> purchaseList) -> {
                    int responseCode = billingResult.getResponseCode();
                    BillingLog.log("update by listener-> " + responseCode);

                    // Only OK results carry purchases to dispatch, and each one is matched to its
                    // pending callback by SKU.
                    if (responseCode == BillingClient.BillingResponseCode.OK) {
                        if (null != purchaseList) {
                            for (Purchase purchase : purchaseList) {
                                handlePurchaseUpdate(purchase, responseCode);
                            }
                        }
                    } else {
                        //todo any way to know which sku?

                        if (null != pendingCallbacks && !pendingCallbacks.isEmpty()) {
                            // Non-OK results name no SKU, so the most recently inserted key is
                            // cancelled. With A then B pending, B gets a PurchaseItem with an
                            // empty order id and token, and A stays pending.
                            String lastSkuId = "";
                            for (String key : pendingCallbacks.keySet()) {
                                lastSkuId = key;
                            }

                            PurchaseItemCallback pendingCallback = pendingCallbacks.get(lastSkuId);
                            if (null != pendingCallback) {
                                pendingCallback.onPurchaseCancelled(new PurchaseItem(lastSkuId, "", ""), toErrorCode(responseCode));
                                pendingCallbacks.remove(lastSkuId);
                            }
                        }
                    }
                })
                .enablePendingPurchases();


        billingClient = builder.build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // If setup fails, neither readyCallback nor the history callback is invoked.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (null != readyCallback) {
                        readyCallback.ready(() -> queryAllHistory(purchaseHistoryCallback));
                    } else {
                        queryAllHistory(purchaseHistoryCallback);
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    @Override
    public void querySkuDetails(List<String> skus, String type, SkusQueryCallback callback) {
        BillingLog.log("query: " + type);
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setType(type)
                .setSkusList(skus)
                .build();
        billingClient.querySkuDetailsAsync(params, (billingResult, list) -> {
            int responseCode = billingResult.getResponseCode();
            BillingLog.log("onSkuDetailsResponse " + type + ":" + responseCode + ". size=" + ((list == null) ? "nil" : list.size()));

            // A non-OK code, a null list or an empty list all give the callback null. Otherwise
            // items keep the client's order, and each SkuDetails is cached for startPurchase and
            // for prices.
            if (responseCode == BillingClient.BillingResponseCode.OK && list != null && !list.isEmpty()) {
                List<SkuItem> sortedItemList = new ArrayList<>();
                for (SkuDetails sku : list) {
                    BillingLog.log(sku.getSku() + ", " + sku.getPrice());
                    sortedItemList.add(new SkuItem(sku.getSku(), sku.getTitle(), sku.getPrice(), sku.getDescription()));
                    skuDetailsMap.put(sku.getSku(), sku);
                }
                handler.post(() -> callback.onSkuDetailsResponse(sortedItemList));
            } else {
                handler.post(() -> callback.onSkuDetailsResponse(null));
            }
        });
    }

    @Override
    public boolean startPurchase(String skuId, PurchaseItemCallback listener) {
        // The SKU must already be cached by querySkuDetails. Otherwise the listener gets code -1,
        // which toErrorCode never returns because all its results are -10 or lower.
        SkuDetails skuDetails = skuDetailsMap.get(skuId);

        BillingLog.log("start startPurchase: " + skuId + "->" + skuDetails);

        if (null == skuDetails) {
            if (null != listener) {
                listener.onPurchaseCancelled(new PurchaseItem(skuId, "", ""), -1);
            }
            return false;
        }

        BillingFlowParams launchBillingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();
        // Uses the activity saved by connect, so connect must have run first.
        BillingResult billingResult = billingClient.launchBillingFlow(activity, launchBillingFlowParams);
        int responseCode = billingResult.getResponseCode();

        BillingLog.log("start startPurchase: " + skuId + "->" + responseCode);

        boolean started = responseCode == BillingClient.BillingResponseCode.OK;

        // The listener is kept only when the flow started, and the client's purchase listener
        // resolves it later. Starting again for the same SKU replaces the earlier callback.
        if (started) {
            pendingCallbacks.put(skuId, listener);
        } else {
            if (null != listener) {
                listener.onPurchaseCancelled(new PurchaseItem(skuId, "", ""), toErrorCode(responseCode));
            }
        }

        return started;
    }

    /**
     * Negative codes shift down by 20, so -1 becomes -21. Zero and positive codes are negated and
     * shifted down by 10, so 1 becomes -11 and 7 becomes -17. Every result is therefore -10 or
     * lower.
     */
    private int toErrorCode(int responseCode) {
        if (responseCode < 0) {
            return responseCode - 20;
        }
        return responseCode * -1 - 10;
    }

    /**
     * Lifecycle hooks required by IBillManager; neither has any effect here.
     */
    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }
}
