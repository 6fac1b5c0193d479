/*
 * View contract for activities that adds starting other activities, with an optional Bundle or for
 * a result.
 */
package com.tormelix.star.base;

import android.os.Bundle;

public interface IBaseActivity extends IBaseView {

    void startNewActivity(Class<?> cls);

    void startNewActivity(Class<?> cls, Bundle bundle);

    void startNewActivityForResult(Class<?> cls, Bundle bundle, int requestCode);

}
