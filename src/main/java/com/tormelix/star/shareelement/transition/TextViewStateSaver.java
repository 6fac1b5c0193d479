package com.tormelix.star.shareelement.transition;

/**
 * desc   : 文本共享元素. Marks a shared element as a TextView whose text goes with the transition.
 */
public class TextViewStateSaver extends ViewStateSaver {
}
