package com.tormelix.star.shareelement.transition;

/**
 * desc   : 提供共享元素
 */
public interface IShareElements {

    /**
     * The views that move between the two screens. Each must carry a transition name, and the
     * target screen's views must carry the same names.
     */
    ShareElementInfo[] getShareElements();
}
