/*
 * Robolectric tests of the exchange screens: gifts, cards and shop items bought with crystals, a
 * gift whose task opens a web page, and the lists of gifts and cards already owned. Most tests
 * start from inviter, a user with 500 crystals. They find a row by its text in one fragment of the
 * exchange pager, tap its button and confirm the dialog. They then read the result dialog, the
 * clipboard, and the balance and prize counts kept by the server's Tasks part. The paging test
 * adds items to the server's seeded goods list for its run and removes them in a finally block,
 * because that list is shared with later tests.
 */
package com.tormelix.star.activity;

import static com.tormelix.star.ScreenText.find;
import static com.tormelix.star.ScreenText.shown;
import static com.tormelix.star.ScreenText.toasted;
import static com.tormelix.star.ScreenText.webView;
import static com.tormelix.star.TestServer.user;
import static com.tormelix.star.activity.CrystalKit.clearClipboard;
import static com.tormelix.star.activity.CrystalKit.clipboard;
import static com.tormelix.star.activity.CrystalKit.invitedBy;
import static com.tormelix.star.activity.CrystalKit.tasks;
import static com.tormelix.star.activity.CrystalKit.use;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tormelix.star.R;
import com.tormelix.star.TestServer;
import com.tormelix.star.fragment.GetCardFragment;
import com.tormelix.star.fragment.GetGiftFragment;
import com.tormelix.star.fragment.MyGiftFragment;
import com.tormelix.star.fragment.ShopFragment;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.model.UserLoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 104-106: exchange crystals for a gift or a card, a gift's task page, my gifts and cards. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** A user with 500 crystals: the first friend who filled in the code. */
    private static UserLoginBean inviter() throws Exception {
        // The user created here is the one whose code gets filled in; returning it through use
        // also makes it the phone's user.
        UserLoginBean me = TestServer.loggedIn();
        invitedBy(me);
        return use(me);
    }

    private static View page(androidx.fragment.app.FragmentActivity host, Class<?> type) {
        // get throws if no fragment of the type is attached; the returned view is the fragment's
        // root.
        Fragment f = host.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
        return f.getView();
    }

    /** Taps the button of the list row showing name. */
    private static void tap(View page, String name, int button) throws InterruptedException {
        // Waits for the row's text, using name as the failure message.
        assertTrue(name, TestServer.await(() -> find(page, name) != null));
        View row = find(page, name);
        // Climbs from the matched text view up to the row that is a direct child of the page's
        // list, so the button is looked up in that row only.
        while (row.getParent() != page.findViewById(R.id.recyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(button).performClick();
    }

    private static Dialog dialog() {
        // The latest dialog shown; after a confirm tap it becomes the result dialog, which is why
        // the tests wait for a view only that dialog has.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void exchangeAGiftThenCopyItsCode() throws Exception {
        UserLoginBean me = inviter();
        ExchangeActivity exchange = TestServer.start(new Intent(app, ExchangeActivity.class));
        tap(page(exchange, GetGiftFragment.class), "星际远征新手礼包", R.id.tv_get);
        // The confirm dialog states the current balance of 500.
        assertEquals("当前拥有500.0水晶", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestServer.await(() -> dialog().findViewById(R.id.tv_prize_name) != null));
        Dialog result = dialog();
        assertEquals("成功兑换星际远征新手礼包", ((TextView) result.findViewById(R.id.tv_prize_name)).getText().toString());
        result.findViewById(R.id.tv_copy_card_num).performClick();
        assertTrue(toasted("复制成功"));
        // The card-number label is the copied text with a prefix.
        assertEquals(((TextView) result.findViewById(R.id.tv_card_num)).getText().toString(), "卡号：" + clipboard());
        // The gift cost 50 crystals, 500 before and 450 after, and prizeCount for 1 reads 1.
        assertEquals(450, tasks().crystal(user(me)), 0);
        assertEquals(1, tasks().prizeCount(user(me), 1));
    }

    @Test
    public void aCardGivesNumberAndPasswordThenTooFewCrystalsLeadToEarningAndTheLimitHolds() throws Exception {
        UserLoginBean me = inviter();
        ExchangeActivity exchange = TestServer.start(new Intent(app, ExchangeActivity.class));
        ((ViewPager) exchange.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Page 1 of the pager is the card list.
        tap(page(exchange, GetCardFragment.class), "10元话费充值卡", R.id.tv_get);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestServer.await(() -> dialog().findViewById(R.id.tv_card_pwd) != null));
        Dialog card = dialog();
        // Unlike a gift, a card's result dialog shows the password row.
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_card_pwd).getVisibility());
        card.findViewById(R.id.tv_copy_card_pwd).performClick();
        assertEquals("卡密：" + clipboard(), ((TextView) card.findViewById(R.id.tv_card_pwd)).getText().toString());
        // The card used up all 500 crystals.
        assertEquals(0, tasks().crystal(user(me)), 0);

        ExchangeActivity again = TestServer.start(new Intent(app, ExchangeActivity.class));
        tap(page(again, GetGiftFragment.class), "星际远征新手礼包", R.id.tv_get);
        AlertDialog tooFew = (AlertDialog) dialog();
        // Here the balance text has three decimals, where the 500 above had one.
        assertEquals("当前拥有0.000水晶", ((TextView) tooFew.findViewById(android.R.id.message)).getText().toString());
        tooFew.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With too few crystals, the dialog's positive button leads to EarnCrystalActivity instead
        // of an exchange.
        assertEquals(EarnCrystalActivity.class.getName(), TestServer.nextStarted(again).getComponent().getClassName());

        tasks().earn(user(me), 500, "测试");
        // After 500 crystals are earned back, a direct exchange of goods 3 is refused with state 2
        // and the balance stays 500, so the refusal is not for lack of crystals.
        assertEquals(2, RetrofitCreateHelper.createApi().exchangeGoods(me.getUserId(), me.getUserKey(), "3", 2).blockingFirst().getState());
        assertEquals(500, tasks().crystal(user(me)), 0);
    }

    @Test
    public void theCardsAfterTheFirstTwentyComeAsTheNextPage() throws Exception {
        TestServer.loggedIn();
        // The seeded goods list the server reads; changes to it appear in its later answers until
        // they are removed.
        com.google.gson.JsonArray goods = TestServer.get().store.seedList("goods");
        java.util.List<com.google.gson.JsonObject> more = new java.util.ArrayList<>();
        for (int i = 0; i < 20; i++) {
            // Each copy clones the seeded item at index 2 and gets a new Id from 100 to 119 and a
            // numbered name.
            com.google.gson.JsonObject card = goods.get(2).getAsJsonObject().deepCopy();
            card.addProperty("Id", 100 + i);
            card.addProperty("Name", "游戏点卡" + i);
            more.add(card);
            goods.add(card);
        }
        try {
            ExchangeActivity exchange = TestServer.start(new Intent(app, ExchangeActivity.class));
            ((ViewPager) exchange.findViewById(R.id.viewpager)).setCurrentItem(1);
            androidx.recyclerview.widget.RecyclerView list = page(exchange, GetCardFragment.class).findViewById(R.id.recyclerView);
            assertTrue(TestServer.await(() -> list.getAdapter().getItemCount() > 20));
            // Scrolling to position 20 is expected to load the next page; after that the last
            // copy, 游戏点卡19, shows and the adapter holds 21 items.
            list.scrollToPosition(20);
            assertTrue(TestServer.await(() -> find(list, "游戏点卡19") != null));
            assertEquals(21, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        } finally {
            // Removes the same objects again, so later tests see the seeded list as it was.
            more.forEach(goods::remove);
        }
    }

    @Test
    public void theShopShowsStockAndLimitAndExchangesWithinIt() throws Exception {
        UserLoginBean me = inviter();
        ExchangeActivity exchange = TestServer.start(new Intent(app, ExchangeActivity.class));
        ((ViewPager) exchange.findViewById(R.id.viewpager)).setCurrentItem(2);
        View shop = page(exchange, ShopFragment.class);
        // The row is found by its limit text, with none of its two exchanges used.
        tap(shop, "限兑：0/2", R.id.tv_exchange);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the exchange the row's limit text reads 1/2; the item cost 120 crystals, from 500
        // to 380.
        assertTrue(TestServer.await(() -> find(shop, "限兑：1/2") != null));
        assertNotNull(dialog().findViewById(R.id.tv_prize_name));
        assertEquals(380, tasks().crystal(user(me)), 0);
        assertEquals(1, tasks().prizeCount(user(me), 3));
    }

    @Test
    public void aGiftWithATaskOpensItsPage() throws Exception {
        UserLoginBean me = TestServer.loggedIn();
        ExchangeActivity exchange = TestServer.start(new Intent(app, ExchangeActivity.class));
        tap(page(exchange, GetGiftFragment.class), "峡谷英雄活动礼包", R.id.tv_get);
        Intent next = TestServer.nextStarted(exchange);
        assertEquals(TaskWebActivity.class.getName(), next.getComponent().getClassName());
        TaskWebActivity web = TestServer.start(next);
        WebView view = webView(web.findViewById(R.id.ll_web));
        // The loaded URL carries the user's id and MatchId 2.
        assertEquals(TestServer.get().url() + "h5/canyon.html?UserId=" + me.getUserId() + "&MatchId=2", shadowOf(view).getLastLoadedUrl());
        // The stand-in serves the page; its link, through the screen's bridge, opens the gift's task.
        assertTrue(TestServer.fetch(shadowOf(view).getLastLoadedUrl()).contains("native.openPage('2','3')"));
        web.new ShareHtml().openPage("2", "3");
        assertEquals(TaskDetailActivity.class.getName(), TestServer.nextStarted(web).getComponent().getClassName());
        // A share of the page (Type 10, the task id) counts as the page's, not as match 2's.
        int matchShares = TestServer.get().part(server.Games.class).shares.getOrDefault(2, 0);
        RetrofitCreateHelper.createApi().ActivityShareCount(me.getUserId(), me.getUserKey(), "10", "2").blockingFirst();
        assertEquals(1, (int) tasks().pageShares.get(2));
        assertEquals(matchShares, (int) TestServer.get().part(server.Games.class).shares.getOrDefault(2, 0));
    }

    @Test
    public void myGiftsCopyTheirCodes() throws Exception {
        UserLoginBean me = inviter();
        // Exchanges goods 1 through the API; the code it returns is the one the gift screens are
        // expected to show and copy.
        String code = RetrofitCreateHelper.createApi().exchangeGoods(me.getUserId(), me.getUserKey(), "1", 1).blockingFirst().getObjData();
        // The gift and card extras are passed as 1 and 0.
        HasGiftActivity mine = TestServer.start(new Intent(app, HasGiftActivity.class).putExtra("gift", 1).putExtra("card", 0));
        assertNotNull(find(mine, "礼包(1)"));
        tap(page(mine, MyGiftFragment.class), "星际远征新手礼包", R.id.tv_use);
        assertTrue(toasted("序列号已复制成功！"));
        assertEquals(code, clipboard());

        MyPrizeActivity prizes = TestServer.start(new Intent(app, MyPrizeActivity.class));
        shown(prizes, code);
        // Clears the clipboard so the next check sees only what this screen's copy button put
        // there.
        clearClipboard();
        find(prizes, "复制").performClick();
        assertTrue(toasted("复制成功"));
        assertEquals(code, clipboard());
    }
}
