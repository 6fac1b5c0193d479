package com.tormelix.star.shareelement.transition;

/**
 * desc   : 共享元素的视图状态. Tells which kind of view a shared element is, beyond its bounds.
 */
public abstract class ViewStateSaver {
}
