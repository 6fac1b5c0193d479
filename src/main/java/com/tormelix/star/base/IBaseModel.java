package com.tormelix.star.base;

/**
 * desc   : Model基类
 */


public interface IBaseModel {
}
