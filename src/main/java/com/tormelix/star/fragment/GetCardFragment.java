/*
 * Shows a paged list of gift entries from getGift and acts on each entry according to its approach
 * code: exchange it for crystals, open a task web page, or open a game detail page. mPageIndex is
 * the shared page cursor. requestData and pull-to-refresh reset it to 1, and load-more increments
 * it. getData reads it both when it sends the request and when its callback decides whether to
 * replace or append items. After any exchange reply the list reloads from page 1. A successful
 * exchange then shows a result dialog whose card number and password can be copied to the
 * clipboard.
 */
package com.tormelix.star.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tormelix.star.R;
import com.tormelix.star.activity.EarnCrystalActivity;
import com.tormelix.star.activity.TaskWebActivity;
import com.tormelix.star.adapter.GetCardAdapter;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.fragment.BaseRecycleFragment;
import com.tormelix.star.gameinformation.ui.GameDetailActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.GetGiftBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DialogUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

public class GetCardFragment extends BaseRecycleFragment {

    /**
     * 1-based number of the page most recently requested. The reply for page 1 replaces the list,
     * and replies for higher pages are appended to it.
     */
    private int mPageIndex;

    private GetCardAdapter mAdapter;
    /**
     * Pull-to-refresh container. Both getData callbacks stop its spinner before doing anything
     * else.
     */
    private SwipeRefreshLayout mRefresh;

    /**
     * Initial load from the base fragment. It restarts at page 1 and shows the loading view; the
     * getData callback swaps in the empty view once a reply arrives.
     */
    @Override
    protected void requestData() {
        mPageIndex = 1;
        mAdapter.setEmptyView(loadingView);
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_refresh;
    }

    @Override
    public void initUI(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.f2));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefresh = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        mRefresh.setColorSchemeResources(R.color.status_start, R.color.status_end);

        mAdapter = new GetCardAdapter();
        recyclerView.setAdapter(mAdapter);

        // Every child click in a row goes through this handler. The action is chosen from the
        // item's approach code, not from which child view was clicked.
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            GetGiftBean giftBean = mAdapter.getItem(position);
            switch (giftBean.getApproachAchieving()) {
                case 1:
                    // Code 1 is a crystal exchange. If the balance is below the price, for example
                    // 12.5 against a price of 20, the dialog shows the balance to three decimals
                    // as 12.500, and its positive action opens EarnCrystalActivity instead of
                    // exchanging.
                    if (giftBean.getUserTotalCrystal() < giftBean.getPrice()) {
                        DialogUtils.showExchangeDialog(getActivity(), "水晶不足", String.format(Locale.CANADA, "当前拥有%.3f水晶", giftBean.getUserTotalCrystal()), "暂不兑换", "赚取水晶",
                                () -> {
                                    IntentActivity.intent(getActivity(), EarnCrystalActivity.class, false);
                                });
                    } else
                        DialogUtils.showExchangeDialog(getActivity(), String.format("确认兑换\"%s\"?", giftBean.getName()), String.format("当前拥有%s水晶", giftBean.getUserTotalCrystal()), "暂不兑换", "立刻兑换",
                                () -> {
                                    // Runs only after the user confirms. The id is sent as a
                                    // string, and the gift-or-card flag is passed through
                                    // unchanged as the exchange type.
                                    exchangeGoods(giftBean.getName(), giftBean.getPic(), giftBean.getId() + "", giftBean.getIsGiftorCard());
                                });
                    break;

                case 2:
                    // Code 2 opens the item's activity URL in TaskWebActivity, with the task id
                    // passed as a string.
                    TaskWebActivity.openAgentWeb(getActivity(), giftBean.getActivityUrl(), giftBean.getTaskId() + "", false);
                    break;
                case 3:
                    // Code 3 passes the task id, as a string, to the game detail page.
                    GameDetailActivity.openGameDetail(getActivity(), giftBean.getTaskId() + "");
                    break;
                // Any other approach code makes the click do nothing.
                default:
                    break;
            }
        });

        // Pull-to-refresh restarts at page 1, so the reply replaces the list instead of being
        // appended to it.
        mRefresh.setOnRefreshListener(() -> {
            mPageIndex = 1;
            getData();
        });

        // Load-more advances the page before requesting. If the reply is rejected, the callback
        // steps the page back, so the next attempt asks for the same page again.
        mAdapter.setOnLoadMoreListener(() -> {
            mPageIndex++;
            getData();
        }, recyclerView);
    }

    /**
     * Fetches the page held in mPageIndex and applies the reply to the adapter in onSuccess or
     * onFailure.
     */
    private void getData() {
        // The argument 2 selects this list; GetGiftFragment sends 1 to the same call.
        RetrofitCreateHelper.createApi().getGift(AppUtils.getUserId(), AppUtils.getUserKey(), 2, AppUtils.getAppVersionCode(getContext()), 2, mPageIndex)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<GetGiftBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<GetGiftBean> response, boolean isOk) throws Exception {
                        mRefresh.setRefreshing(false);
                        // A rejected or body-less reply only swaps in the empty view and keeps the
                        // current items. On later pages it also marks load-more as failed.
                        if (!isOk || response.getObjData() == null) {
                            mAdapter.setEmptyView(emptyView);
                            if (mPageIndex > 1) {
                                mPageIndex--;
                                mAdapter.loadMoreFail();
                            }
                            return;
                        }
                        // Page 1 replaces all items. Load-more stays open only when exactly 20
                        // items come back; any other count, such as 7, ends it.
                        if (mPageIndex == 1) {
                            mAdapter.setEmptyView(emptyView);
                            mAdapter.setNewData(response.getObjData());
                            mAdapter.loadMoreComplete();
                            if (response.getObjData().size() != 20)
                                mAdapter.loadMoreEnd(true);
                        } else {
                            // Later pages are appended. Fewer than 20 items, for example 0 or 13,
                            // means no further page will be asked for.
                            mAdapter.addData(response.getObjData());
                            mAdapter.loadMoreComplete();
                            if (response.getObjData().size() < 20)
                                mAdapter.loadMoreEnd(true);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        mRefresh.setRefreshing(false);
                        // A failed first load puts the loading view back rather than the empty
                        // view. A failed later page only marks load-more as failed.
                        if (mPageIndex == 1) {
                            mAdapter.setEmptyView(loadingView);
                        } else
                            mAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * Sends the exchange request and reloads page 1 on every reply that arrives; a network error
     * only shows a toast. On success the reply text is either a card number alone or a number and
     * password joined by '|'. For example, 'A123|9876' gives number 'A123' and password '9876'.
     */
    private void exchangeGoods(String prizeName, String picPath, String goodsId, int giftType) {
        RetrofitCreateHelper.createApi().exchangeGoods(AppUtils.getUserId(), AppUtils.getUserKey(), goodsId, giftType)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(response -> {
                    mPageIndex = 1;
                    getData();
                    if (response.isIsSuccess()) {
                        if (response.getObjData().contains("|")) {
                            String[] split = response.getObjData().split("\\|");
                            showExchangeDialog(true, prizeName, picPath, split[0], split[1]);
                        } else
                            showExchangeDialog(false, prizeName, picPath, response.getObjData(), "");
                    } else {
                        // A failed exchange with state 2 shows the fixed tips dialog. Any other
                        // failure shows the server message as a toast.
                        if (response.getState() == 2) {
                            showSingleBtnDialog();
                        } else
                            ToastUtils.showToast(response.getMsg());
                    }
                }, throwable -> ToastUtils.showToast("网络异常"));
    }

    /**
     * Builds the result dialog from dialog_exchange_view. When hasCardPwd is false the password
     * row is hidden, though its text is still set. Each copy button copies its own value to the
     * clipboard, and OK only dismisses the dialog.
     */
    public void showExchangeDialog(boolean hasCardPwd, String prizeName, String picPath, String cardNum, String cardPwd) {
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.trans_dialog).create();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_exchange_view, null);
        ImageView ivPrizePic = (ImageView) view.findViewById(R.id.iv_prize_pic);
        View llCardPwd = view.findViewById(R.id.ll_card_pwd);
        if (!hasCardPwd) {
            llCardPwd.setVisibility(View.GONE);
        } else {
            llCardPwd.setVisibility(View.VISIBLE);
        }
        DisplayUtils.displayImage(AppUtils.getContext(), picPath, ivPrizePic);
        TextView tvPrizeName = (TextView) view.findViewById(R.id.tv_prize_name);
        tvPrizeName.setText("成功兑换" + prizeName);
        TextView tvCardNum = (TextView) view.findViewById(R.id.tv_card_num);
        TextView tvCardPwd = (TextView) view.findViewById(R.id.tv_card_pwd);
        TextView copyCardNum = (TextView) view.findViewById(R.id.tv_copy_card_num);
        TextView tvCopyCardPwd = (TextView) view.findViewById(R.id.tv_copy_card_pwd);
        tvCardNum.setText(String.format("卡号：%s", cardNum));
        tvCardPwd.setText(String.format("卡密：%s", cardPwd));
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(v -> dialog.dismiss());

        copyCardNum.setOnClickListener(v -> {
            copy(cardNum);
        });

        tvCopyCardPwd.setOnClickListener(v -> {
            copy(cardPwd);
        });

        dialog.setView(view);
        dialog.show();
    }

    /**
     * Shows the fixed dialog_tips_view layout. Its only wired control is OK, which dismisses it.
     */
    public void showSingleBtnDialog() {
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.trans_dialog).create();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_tips_view, null);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(v -> dialog.dismiss());
        dialog.setView(view);
        dialog.show();
    }

    /**
     * Puts the given text on the clipboard as a plain-text clip and confirms with a toast. It is
     * used for both the card number and the password.
     */
    private void copy(String cardNum) {
        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        //创建一个新的文本clip对象
        ClipData clipData = ClipData.newPlainText("text", cardNum);
        //把clip对象放在剪贴板中
        cmb.setPrimaryClip(clipData);
        ToastUtils.showToast("复制成功");
    }

    /**
     * Ends MobclickAgent page tracking under the base fragment's TAG. This pairs with the start
     * call in onResume.
     */
    @Override
    public void onPause() {
        MobclickAgent.onPageEnd(TAG);
        super.onPause();
    }

    /**
     * Starts MobclickAgent page tracking before the base class resumes.
     */
    @Override
    public void onResume() {
        MobclickAgent.onPageStart(TAG);
        super.onResume();
    }
}
