/*
 * Checks how the login endpoint's answers reach a BaseObserver: a refusal from the server arrives
 * through onSuccess with its flag false, while a host that cannot be reached arrives through
 * onFailure with code -1. Each test builds the API with RetrofitCreateHelper.createApi, subscribes
 * a recording Seen through call, and reads back what it recorded.
 */
package com.tormelix.star.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.tormelix.star.TestServer;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.UserLoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.Observable;

/** The account endpoints through RetrofitCreateHelper and BaseObserver, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountApiTest {

    /** What a BaseObserver was told: the envelope and its flag, or the failure code. */
    static class Seen<T> extends BaseObserver<T> {
        /**
         * Boxed and null until a callback fires, so a test can tell a callback that never ran from
         * one that ran with false or zero.
         */
        BaseEntity<T> entity;
        Boolean success;
        Integer failure;

        @Override
        protected void onSuccess(BaseEntity<T> t, boolean isSuccess) {
            entity = t;
            success = isSuccess;
        }

        @Override
        protected void onFailure(Throwable e, int errorCode) {
            failure = errorCode;
        }
    }

    /**
     * Returns as soon as subscribe does; the tests read the fields straight away, so they rely on
     * the callback having run by then.
     */
    static <T> Seen<T> call(Observable<BaseEntity<T>> request) {
        Seen<T> seen = new Seen<>();
        request.subscribe(seen);
        return seen;
    }

    @Test
    public void loginOfUnknownNameIsRefused() throws Exception {
        TestServer.get();
        Seen<UserLoginBean> seen = call(RetrofitCreateHelper.createApi().login("13900009999", 0, 0, "imei", "model", "device"));
        assertFalse(seen.success);
        assertNull(seen.failure);
    }

    @Test
    public void unreachableServerGoesToOnFailure() throws Exception {
        TestServer.get();
        // Port 9 on the loopback address is where the test expects the connection to fail; the
        // finally still calls TestServer.get() if an assertion throws.
        System.setProperty("api.host", "http://127.0.0.1:9/");
        try {
            Seen<UserLoginBean> seen = call(RetrofitCreateHelper.createApi().login("13900009999", 0, 0, "", "", ""));
            assertNull(seen.success);
            assertEquals(Integer.valueOf(-1), seen.failure);
        } finally {
            TestServer.get();
        }
    }
}
