package com.tormelix.star;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Looper;

import com.liulishuo.filedownloader.FileDownloadServiceProxy;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.model.MyFragmentInfoBean;
import com.tormelix.star.model.UserLoginBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.SpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import server.Store;
import server.StubServer;

/**
 * The host's part for tests: the backend stand-in, started once for the test JVM, with the app pointed at it
 * (api.host) as the start command does; a user signed up and logged in through the real endpoints; screens started
 * and waited on as the system would.
 */
public final class TestServer {

    private static StubServer server;
    private static int phones;

    public static synchronized StubServer get() throws IOException {
        if (server == null) {
            server = StubServer.start();
        }
        System.setProperty("api.host", server.url());
        return server;
    }

    /** What the stand-in serves at this address (a page, a picture). */
    public static String fetch(String url) throws IOException {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** The permissions FlashActivity asks for, granted as a user would grant them. */
    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** FileDownloader's service, which the system would bind for the app (the host's part). */
    public static void bindDownloadService() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        Class<?> service = FileDownloadService.SeparateProcessService.class;
        // A connection an earlier test left open is to a service that died with that test's app, as it would with
        // its process: drop it, so that FileDownloader binds this one.
        if (FileDownloadServiceProxy.getImpl().isConnected()) {
            Field guard = FileDownloadServiceProxy.class.getDeclaredField("handler");
            guard.setAccessible(true);
            ((ServiceConnection) guard.get(FileDownloadServiceProxy.getImpl())).onServiceDisconnected(null);
        }
        // On a phone the service runs in a process of its own, with its own FileDownloader message flow; here both
        // share one JVM, so the flow keeps delivering to the app side that an earlier test set up.
        Field receiver = MessageSnapshotFlow.class.getDeclaredField("receiver");
        receiver.setAccessible(true);
        MessageSnapshotFlow.MessageReceiver appSide = (MessageSnapshotFlow.MessageReceiver) receiver.get(MessageSnapshotFlow.getImpl());
        FileDownloadService s = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        if (appSide != null) {
            MessageSnapshotFlow.getImpl().setReceiver(appSide);
        }
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, service), s.onBind(new Intent(app, service)));
    }

    /** Lets a started download run until done holds, confirming the mobile-data prompt as a user would. */
    public static boolean download(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            if (ScreenText.dialog().contains("继续下载")) {
                ScreenText.confirm();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        return done.getAsBoolean();
    }

    /** A new phone number's user, registered and logged in with its SMS code, saved as LoginActivity saves it. */
    public static synchronized UserLoginBean loggedIn() throws IOException {
        StubServer s = get();
        String phone = String.format("139%08d", ++phones);
        RetrofitCreateHelper.createApi().register(phone, "", "", "", "", "Android").blockingFirst();
        RetrofitCreateHelper.createApi().getSmsCodes(phone).blockingFirst();
        UserLoginBean user = RetrofitCreateHelper.createApi().logins(phone, s.smsCodeFor(phone), 0, 0, "", "", "")
                .blockingFirst().getObjData().get(0);
        SpUtils.saveUser(user);
        return user;
    }

    /** The stand-in's record of the user. */
    public static Store.User user(UserLoginBean bean) throws IOException {
        return get().store.users.get(Integer.parseInt(bean.getUserId()));
    }

    /** Makes who follow whom, through the endpoint the follow buttons call. */
    public static void follow(UserLoginBean who, UserLoginBean whom) {
        RetrofitCreateHelper.createApi().focusUser(who.getUserId(), who.getUserKey(), Integer.parseInt(whom.getUserId())).blockingFirst();
    }

    /** What the server's personal centre (the My tab's source) gives the saved user. */
    public static MyFragmentInfoBean centre() {
        return RetrofitCreateHelper.createApi().newPersonCenterInfo(AppUtils.getUserId(), AppUtils.getUserKey())
                .blockingFirst().getObjData().get(0);
    }

    /** Idles the main looper until the condition holds, waiting up to 10 s of real time for timers and server answers. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** The intent that starts this app's screen. */
    public static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * Opens ButterKnife's click debouncer, and empties FileProvider's folder cache, as a fresh process would have them. It is a static that ignores taps until a
     * message it posts has run; a test that ends before that message runs (it dies with that test's looper) leaves it
     * shut for every later test in the JVM.
     */
    public static void openClickDebouncer() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // FileProvider keeps the folders it resolved in a static too, and each test has its own folders.
        Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /** Starts the screen the intent names, as the system would (created, started, resumed and shown). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws ReflectiveOperationException {
        openClickDebouncer();
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The next screen this one opened, waiting for it as await does; null if none. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
