/*
 * Empty abstract base for model-layer classes; it holds no state and adds no behavior.
 */
package com.tormelix.star.base;

/**
 * desc   : M层基类
 */
public abstract class BaseModel {

    public BaseModel() {
    }
}
