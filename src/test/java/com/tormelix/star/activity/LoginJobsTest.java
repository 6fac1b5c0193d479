/*
 * Robolectric tests for the login screen against the StubServer. A phone number gets an SMS code
 * that the test reads from the server, then the agreement box is checked and login is tapped. The
 * next started screen shows whether the account was new (game picker) or known (home). Server
 * users are looked up by login name under the store's lock, and the saved session from SpUtils is
 * compared with the server's key for that user.
 */
package com.tormelix.star.activity;

import static com.tormelix.star.ScreenText.toastAfterClick;
import static com.tormelix.star.ScreenText.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tormelix.star.R;
import com.tormelix.star.ScreenText;
import com.tormelix.star.TestServer;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.homeactivity.HomeActivity;
import com.tormelix.star.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.Store;
import server.StubServer;

/** Jobs 2-5: log in with an SMS code or the remembered phone, QQ hidden, the agreement and the privacy policy. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private final Application APP = RuntimeEnvironment.getApplication();

    private LoginActivity start() throws Exception {
        TestServer.get();
        return TestServer.start(new Intent(APP, LoginActivity.class));
    }

    /**
     * Reads under the store's monitor so that the lookup does not race the server's own changes.
     * The last test relies on an unknown login name giving null.
     */
    private static Store.User user(StubServer s, String phone) {
        synchronized (s.store) {
            return s.store.userByLoginName(phone);
        }
    }

    @Test
    public void newPhoneWithSmsCodeSignsUpJoinsTheChannelsTeamAndPicksAGame() throws Exception {
        // A new team is made and its id written into the app's UMENG_CHANNEL metadata as shop_
        // plus the id, so a sign-up under this channel must end up in that team.
        int team = TeamJobsTest.team(TeamJobsTest.unique("渠道")).id;
        shadowOf(APP.getPackageManager()).getInternalMutablePackageInfo(APP.getPackageName())
                .applicationInfo.metaData.putString("UMENG_CHANNEL", "shop_" + team);
        StubServer s = TestServer.get();
        LoginActivity a = start();
        type(a, R.id.edt_phone, "13600000002");
        assertEquals("验证码发送成功", toastAfterClick(a, R.id.btn_get_sms));
        Button sms = a.findViewById(R.id.btn_get_sms);
        // Once a code is sent, the button stops being clickable until its countdown ends.
        assertFalse(sms.isClickable());
        // The code is read from the server, standing in for reading the SMS.
        type(a, R.id.edt_code, s.smsCodeFor("13600000002"));
        ((CheckBox) a.findViewById(R.id.check)).setChecked(true);
        a.findViewById(R.id.iv_login).performClick();

        assertEquals(ChoseGameActivity.class.getName(), TestServer.nextStarted(a).getComponent().getClassName());
        Store.User u = user(s, "13600000002");
        assertEquals(String.valueOf(u.id), SpUtils.getUser().getUserId());
        // Joining the team finishes after the login answer, so the test polls the server record
        // for it.
        assertTrue(TestServer.await(() -> u.groups.contains(team)));

        // Idling the main looper for 60 seconds of virtual time runs the countdown to its end,
        // restoring the label and clickability.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", sms.getText().toString());
        assertTrue(sms.isClickable());
    }

    @Test
    public void inputChecksAndWrongCodeAnswerWithTheirMessagesAndAKnownPhoneGoesHome() throws Exception {
        StubServer s = TestServer.get();
        String phone = TestServer.loggedIn().getLoginName();
        LoginActivity a = start();
        // A seven-digit number is refused before any code is sent.
        type(a, R.id.edt_phone, "1360000");
        assertEquals("请输入正确手机号", toastAfterClick(a, R.id.btn_get_sms));
        type(a, R.id.edt_phone, phone);
        // Login checks the agreement box first and only then whether a code was entered.
        assertEquals("请先阅读并同意《用户协议》和《隐私政策》", toastAfterClick(a, R.id.iv_login));
        ((CheckBox) a.findViewById(R.id.check)).setChecked(true);
        assertEquals("请先输入验证码", toastAfterClick(a, R.id.iv_login));

        toastAfterClick(a, R.id.btn_get_sms);
        String code = s.smsCodeFor(phone);
        // Types a code sure to differ from the one sent: 000000, or 111111 if 000000 is the sent
        // code.
        type(a, R.id.edt_code, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", toastAfterClick(a, R.id.iv_login));
        // A new code is requested through the API and read back from the server before the right
        // code is typed.
        RetrofitCreateHelper.createApi().getSmsCodes(phone).blockingFirst();
        type(a, R.id.edt_code, s.smsCodeFor(phone));
        a.findViewById(R.id.iv_login).performClick();
        assertEquals(HomeActivity.class.getName(), TestServer.nextStarted(a).getComponent().getClassName());
        // A known phone goes home, and the saved key equals the server's current key for that
        // user.
        assertEquals(user(s, phone).key, SpUtils.getUser().getUserKey());
    }

    @Test
    public void aPhoneSignedUpHereIsRememberedMaskedAndLogsInAgainWithoutCode() throws Exception {
        StubServer s = TestServer.get();
        String phone = "13600000003";
        LoginActivity a = start();
        type(a, R.id.edt_phone, phone);
        toastAfterClick(a, R.id.btn_get_sms);
        type(a, R.id.edt_code, s.smsCodeFor(phone));
        ((CheckBox) a.findViewById(R.id.check)).setChecked(true);
        a.findViewById(R.id.iv_login).performClick();
        assertEquals(ChoseGameActivity.class.getName(), TestServer.nextStarted(a).getComponent().getClassName());

        // Quitting from settings and confirming the dialog starts the login screen again, which
        // the test starts from the recorded intent.
        Activity setting = TestServer.start(TestServer.intent(SettingActivity.class));
        setting.findViewById(R.id.tv_quit_login).performClick();
        ScreenText.confirm();
        LoginActivity again = TestServer.start(TestServer.nextStarted(setting));
        // The field shows the remembered number masked: its first three digits, four stars and its
        // last four.
        assertEquals("136****0003", ((TextView) again.findViewById(R.id.edt_phone)).getText().toString());
        ((CheckBox) again.findViewById(R.id.check)).setChecked(true);
        // With the box checked, the remembered phone logs in with no code typed.
        again.findViewById(R.id.iv_login).performClick();
        assertEquals(HomeActivity.class.getName(), TestServer.nextStarted(again).getComponent().getClassName());
        assertEquals(user(s, phone).key, SpUtils.getUser().getUserKey());
    }

    @Test
    public void maskedPhoneCountsOnlyOnTheDeviceOfTheLatestLogin() throws Exception {
        StubServer s = TestServer.get();
        String phone = TestServer.loggedIn().getLoginName();
        // The phone is saved in preferences but the user info is removed, so the masked phone
        // cannot be used: login is refused as a wrong number and no session is saved.
        SpUtils.putString(APP, "phone", phone);
        SpUtils.remove(APP, "UserInfo");
        LoginActivity a = start();
        ((CheckBox) a.findViewById(R.id.check)).setChecked(true);
        assertEquals("请输入正确手机号", toastAfterClick(a, R.id.iv_login));
        assertNull(SpUtils.getUser());
        // The masked form is no login name on the server, so no account was made under it.
        assertNull(user(s, phone.substring(0, 3) + "****" + phone.substring(7)));
    }

    @Test
    public void qqLoginStaysHiddenAndEndsAtTheSignInStandIn() throws Exception {
        LoginActivity a = start();
        View qq = a.findViewById(R.id.qq_login);
        // The QQ entry is GONE, and clicking it anyway starts no activity even after the looper
        // idles.
        assertEquals(View.GONE, qq.getVisibility());
        qq.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void agreementAndPrivacyLinksOpenTheirPages() throws Exception {
        LoginActivity a = start();
        // Each link starts a page. The test starts that page from the recorded intent and checks
        // its title.
        a.findViewById(R.id.tv_deal).performClick();
        DealActivity deal = TestServer.start(shadowOf(a).getNextStartedActivity());
        assertEquals("用户协议", ((TextView) deal.findViewById(R.id.title)).getText().toString());
        a.findViewById(R.id.tv_agreement).performClick();
        AgreementActivity privacy = TestServer.start(shadowOf(a).getNextStartedActivity());
        assertEquals("隐私政策", ((TextView) privacy.findViewById(R.id.title)).getText().toString());
    }
}
