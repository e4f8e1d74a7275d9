/*
 * After a save, onSucceed gets the row's objectId and onFail the error message.
 */
package indi.shinado.piping.saas;

public interface ISucceedCallback {
    void onFail(String msg);

    void onSucceed(String msg);
}
