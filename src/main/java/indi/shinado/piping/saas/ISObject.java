/*
 * A row is filled with put and then saved; the callback reports the outcome.
 */
package indi.shinado.piping.saas;

/**
 * A row of a cloud table.
 */
public interface ISObject {
    void setObjectId(String objectId);

    void put(String key, Object value);

    void save(ISucceedCallback callback);
}
