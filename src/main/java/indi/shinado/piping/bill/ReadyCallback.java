/*
 * The receiver decides when, or whether, to run the given Runnable.
 */
package indi.shinado.piping.bill;

/**
 * Told when billing is connected; runs the history query when it is ready for it.
 */
public interface ReadyCallback {
    void ready(Runnable queryHistory);
}
