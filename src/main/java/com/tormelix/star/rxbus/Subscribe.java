package com.tormelix.star.rxbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * desc   : 标记RxBus事件的接收方法. The method must be public and take no parameter or one, which
 * gets the event's payload.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {

    /**
     * The event code the method receives.
     */
    int code();
}
