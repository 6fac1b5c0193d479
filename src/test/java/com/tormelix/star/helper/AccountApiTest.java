package com.tormelix.star.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tormelix.star.TestServer;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.MessageBean;
import com.tormelix.star.model.UserLoginBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.Observable;
import server.StubServer;

/** The account endpoints through RetrofitCreateHelper and BaseObserver, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountApiTest {

    /** What a BaseObserver was told: the envelope and its flag, or the failure code. */
    static class Seen<T> extends BaseObserver<T> {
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

    static <T> Seen<T> call(Observable<BaseEntity<T>> request) {
        Seen<T> seen = new Seen<>();
        request.subscribe(seen);
        return seen;
    }

    private static Seen<UserLoginBean> logins(String phone, String code) {
        return call(RetrofitCreateHelper.createApi().logins(phone, code, 0, 0, "imei", "model", "device"));
    }

    @Test
    public void smsLoginRefusesWrongCodeRegistersNewPhoneKeepsUserAndReplacesOlderKey() throws Exception {
        StubServer server = TestServer.get();
        String phone = "13900001111";
        RetrofitCreateHelper.createApi().getSmsCodes(phone).blockingFirst();
        Seen<UserLoginBean> wrong = logins(phone, "000000".equals(server.smsCodeFor(phone)) ? "111111" : "000000");
        assertFalse(wrong.success);

        RetrofitCreateHelper.createApi().getSmsCodes(phone).blockingFirst();
        assertEquals(5, logins(phone, server.smsCodeFor(phone)).entity.getState());

        UserLoginBean registered = call(RetrofitCreateHelper.createApi().register(phone, "", "", "", "", "Android"))
                .entity.getObjData().get(0);
        RetrofitCreateHelper.createApi().getSmsCodes(phone).blockingFirst();
        Seen<UserLoginBean> ok = logins(phone, server.smsCodeFor(phone));
        assertTrue(ok.success);
        UserLoginBean user = ok.entity.getObjData().get(0);
        assertEquals(registered.getUserId(), user.getUserId());

        Seen<MessageBean> old = call(RetrofitCreateHelper.createApi().GroupMessageCount(user.getUserId(), registered.getUserKey()));
        assertEquals(1, old.entity.getState());
        Seen<MessageBean> current = call(RetrofitCreateHelper.createApi().GroupMessageCount(user.getUserId(), user.getUserKey()));
        assertTrue(current.success);

        SpUtils.saveUser(user);
        assertEquals(user.getUserId(), AppUtils.getUserId());
        assertEquals(user.getUserKey(), AppUtils.getUserKey());
        SpUtils.remove(AppUtils.getContext(), "UserInfo");
        assertNull(SpUtils.getUser());
        assertEquals("", AppUtils.getUserId());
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
