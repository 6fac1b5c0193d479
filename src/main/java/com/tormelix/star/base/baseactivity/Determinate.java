package com.tormelix.star.base.baseactivity;

/**
 * This indicator is used to present a definite visualisation of a loading progress.
 */
public interface Determinate {

    /**
     * Counterpart of Indeterminate, for progress with a known maximum.
     */
    void setMax(int maxProgress);

    void setProgress(int progress);
}
