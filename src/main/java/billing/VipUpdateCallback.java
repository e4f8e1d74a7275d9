/*
 * Receives the outcome of saving isVIP false to the remote user record and only logs it; the
 * wrapper passed to the constructor is not kept.
 */
package billing;

import indi.shinado.piping.saas.ISucceedCallback;

class VipUpdateCallback implements ISucceedCallback {
    VipUpdateCallback(BillManagerWrap wrap) {

    }

    @Override
    public void onFail(String msg) {
        BillingLog.log("isVIP changed failed");
    }

    @Override
    public void onSucceed(String msg) {
        BillingLog.log("isVIP changed to false");
    }
}
