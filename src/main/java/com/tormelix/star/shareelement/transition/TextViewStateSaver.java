package com.tormelix.star.shareelement.transition;

/**
 * desc   : 文本共享元素. Passed with a shared TextView; ShareElementInfo does not keep it.
 */
public class TextViewStateSaver {
}
