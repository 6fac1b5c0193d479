/*
 * Covers registration with a real name and ID card number, then the nickname and avatar step or
 * skipping it. Each step is checked both on screen and in the server's user record. The phone
 * number stored under "phone" before registering becomes the login name used to find that record.
 * The record is fetched once, and the later asserts on the same object rely on the server updating
 * it in place. The avatar is supplied by answering the picker intent with a file URI. The test
 * then compares the bytes the server received with the bytes written.
 */
package com.tormelix.star.activity;

import static com.tormelix.star.ScreenText.toastAfterClick;
import static com.tormelix.star.ScreenText.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.tormelix.star.R;
import com.tormelix.star.TestServer;
import com.tormelix.star.global.Constants;
import com.tormelix.star.homeactivity.HomeActivity;
import com.tormelix.star.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import server.Store;
import server.StubServer;

/** Jobs 6 and 7: register with real name and ID card, then set nickname and avatar (or skip). */
@RunWith(RobolectricTestRunner.class)
public class SignUpJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void registerWithIdCardThenSetNicknameAndUploadedAvatar() throws Exception {
        StubServer s = TestServer.get();
        // Registration uses this stored phone, which is why userByLoginName finds the user under
        // it below.
        SpUtils.putString(app, "phone", "13600000006");
        Activity reg = TestServer.start(new Intent(app, RegisterActivity.class));
        type(reg, R.id.edt_name, "张三");
        type(reg, R.id.edt_card, "110105199003071239");
        reg.findViewById(R.id.iv_next).performClick();
        Intent next = TestServer.nextStarted(reg);
        assertEquals(NickNameActivity.class.getName(), next.getComponent().getClassName());
        // The user is looked up under the store lock. The same reference is asserted again after
        // the nickname step.
        Store.User u;
        synchronized (s.store) {
            u = s.store.userByLoginName("13600000006");
        }
        assertEquals("110105199003071239", u.idNum);

        // The intent that registration started opens the nickname screen as-is.
        Activity nick = TestServer.start(next);
        // Tapping the avatar starts a picker, which is answered below with RESULT_OK and the
        // file's URI.
        nick.findViewById(R.id.iv_add_pic).performClick();
        File png = new File(app.getCacheDir(), "avatar.png");
        // Six known bytes are written, and the server's copy of the upload must match them at the
        // end.
        Files.write(png.toPath(), "avatar".getBytes(StandardCharsets.UTF_8));
        shadowOf(nick).receiveResult(shadowOf(nick).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        type(nick, R.id.edt_nick_name, "星星");
        // Idle the main looper so the picked image and the typed nickname are handled before the
        // register tap.
        shadowOf(Looper.getMainLooper()).idle();
        nick.findViewById(R.id.iv_register).performClick();
        assertEquals(HomeActivity.class.getName(), TestServer.nextStarted(nick).getComponent().getClassName());
        assertEquals("星星", u.userName);
        // The stored avatar path sits under Constants.IMAGE_PATH plus "app/upload/".
        assertTrue(u.picPath.startsWith(Constants.IMAGE_PATH + "app/upload/"));
        assertEquals(u.picPath, SpUtils.getUser().getPicPath());
        // Cutting at url().length() - 1 keeps the slash that ends the base URL. For example, if
        // url() is B and ends in "/", a picPath of B + "x/a.png" gives the key "/x/a.png".
        String key = u.picPath.substring(s.url().length() - 1);
        assertArrayEquals("avatar".getBytes(StandardCharsets.UTF_8), s.upload(key));
    }

    @Test
    public void registerAndNicknameChecksAnswerWithTheirMessages() throws Exception {
        // The server runs, but nobody is logged in, because registration does not need it.
        TestServer.get();
        Activity reg = TestServer.start(new Intent(app, RegisterActivity.class));
        // The empty name is reported first, before the card is checked.
        assertEquals("名字不能为空", toastAfterClick(reg, R.id.iv_next));
        type(reg, R.id.edt_name, "李四");
        type(reg, R.id.edt_card, "110105199003071230");
        // The number ending in 1230 fails the ID card check.
        assertEquals("请输入正确的身份证号码", toastAfterClick(reg, R.id.iv_next));
        // The number ending in 4560 passes the card check, so the unknown invite code "zzzz" is
        // the failure reported next.
        type(reg, R.id.edt_card, "110105199003074560");
        type(reg, R.id.edt_invite, "zzzz");
        assertEquals("邀请码不存在", toastAfterClick(reg, R.id.iv_next));

        TestServer.loggedIn();
        Activity nick = TestServer.start(new Intent(app, NickNameActivity.class));
        // Nine Latin letters are over the 8-character limit named in the toast.
        type(nick, R.id.edt_nick_name, "abcdefghi");
        assertEquals("请输入昵称，最多8位中文", toastAfterClick(nick, R.id.iv_register));
        // Skipping the nickname step still goes to HomeActivity.
        nick.findViewById(R.id.pass).performClick();
        assertEquals(HomeActivity.class.getName(), TestServer.nextStarted(nick).getComponent().getClassName());
    }
}
