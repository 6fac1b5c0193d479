package com.tormelix.star.base.baseactivity;

/**
 * This indicator is used to present an indefinite visualisation of a loading progress.
 */
public interface Indeterminate {
    /**
     * Counterpart of Determinate. The scale sets the indeterminate animation speed.
     */
    void setAnimationSpeed(float scale);
}
