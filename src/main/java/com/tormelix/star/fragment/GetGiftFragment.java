/*
 * Shows gift entries fetched with getGift in one request and handles each entry's action the same
 * way as the card list: crystal exchange, task web page, or game detail. There is no page cursor.
 * The initial load, pull-to-refresh and the reload after an exchange all ask for page 1 and
 * replace the list. A successful exchange ends in a dialog whose card number and password can be
 * copied.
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
import com.tormelix.star.adapter.GetGiftAdapter;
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

public class GetGiftFragment extends BaseRecycleFragment {

    /**
     * Adapter whose items are replaced wholesale by each getData reply.
     */
    private GetGiftAdapter mAdapter;
    private SwipeRefreshLayout mRefresh;

    /**
     * Initial load. It shows the loading view, which the callback replaces with the empty view
     * once a reply arrives.
     */
    @Override
    protected void requestData() {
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

        mAdapter = new GetGiftAdapter();
        recyclerView.setAdapter(mAdapter);
        // The action depends only on the item's approach code; which child view was clicked is not
        // checked.
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            GetGiftBean giftBean = mAdapter.getItem(position);
            switch (giftBean.getApproachAchieving()) {
                case 1:
                    // Code 1 exchanges for crystals. If the balance is below the price, for
                    // example 3.2 against 10, the dialog shows 3.200 and its positive action opens
                    // EarnCrystalActivity. Otherwise, confirming calls exchangeGoods with the
                    // item's name, picture, id and gift-or-card flag.
                    if (giftBean.getUserTotalCrystal() < giftBean.getPrice()) {
                        DialogUtils.showExchangeDialog(getActivity(), "水晶不足", String.format(Locale.CANADA, "当前拥有%.3f水晶", giftBean.getUserTotalCrystal()), "暂不兑换", "赚取水晶", () -> {
                            IntentActivity.intent(getActivity(), EarnCrystalActivity.class, false);
                        });
                    } else
                        DialogUtils.showExchangeDialog(getActivity(), String.format("确认兑换\"%s\"?", giftBean.getName()), String.format("当前拥有%s水晶", giftBean.getUserTotalCrystal()), "暂不兑换", "立刻兑换", () -> {
                            exchangeGoods(giftBean.getName(), giftBean.getPic(), giftBean.getId() + "", giftBean.getIsGiftorCard());
                        });
                    break;

                case 2:
                    // Code 2 opens the item's activity URL in TaskWebActivity with the task id as
                    // a string.
                    TaskWebActivity.openAgentWeb(getActivity(), giftBean.getActivityUrl(), giftBean.getTaskId() + "", false);
                    break;
                case 3:
                    // Code 3 opens the game detail page for the item's task id.
                    GameDetailActivity.openGameDetail(getActivity(), giftBean.getTaskId() + "");
                    break;
                default:
                    break;
            }
        });

        // Refresh calls getData directly. No reset is needed because getData always requests page
        // 1.
        mRefresh.setOnRefreshListener(this::getData);

    }

    /**
     * Sends the exchange and reloads the list on every reply that arrives, whether or not the
     * exchange succeeded. A network error only shows a toast.
     */
    private void exchangeGoods(String prizeName, String picPath, String goodsId, int giftType) {
        RetrofitCreateHelper.createApi().exchangeGoods(AppUtils.getUserId(), AppUtils.getUserKey(), goodsId, giftType)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(response -> {
                    getData();
                    if (response.isIsSuccess()) {
                        // A '|' in the reply splits it into card number and password. For example,
                        // 'X1|P2' shows both rows, while 'X1' alone hides the password row.
                        if (response.getObjData().contains("|")) {
                            String[] split = response.getObjData().split("\\|");
                            showExchangeDialog(true, prizeName, picPath, split[0], split[1]);
                        } else
                            showExchangeDialog(false, prizeName, picPath, response.getObjData(), "");
                    } else {
                        // State 2 on a failed exchange shows the fixed tips dialog. Other failures
                        // show the server message as a toast.
                        if (response.getState() == 2) {
                            showSingleBtnDialog();
                        } else
                            ToastUtils.showToast(response.getMsg());
                    }
                }, throwable -> ToastUtils.showToast("网络异常"));
    }

    /**
     * Result dialog. The password row is hidden when hasCardPwd is false, each copy button copies
     * its own value, and OK only dismisses.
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
     * Fixed tips dialog from dialog_tips_view, closed by its OK button.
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
     * Copies the text as a plain-text clip and confirms with a toast. It is used for both the card
     * number and the password.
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
     * Always asks for the first page, using 1 as the list selector, so each reply is the whole
     * list.
     */
    private void getData() {
        RetrofitCreateHelper.createApi().getGift(AppUtils.getUserId(), AppUtils.getUserKey(), 2, AppUtils.getAppVersionCode(getContext()), 1, 1)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<GetGiftBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<GetGiftBean> response, boolean isOk) throws Exception {
                        mRefresh.setRefreshing(false);
                        // A rejected reply or one without a body only swaps in the empty view; the
                        // current items stay.
                        if (!isOk || response.getObjData() == null) {
                            mAdapter.setEmptyView(emptyView);
                            return;
                        }
                        // Replaces all items. Load-more stays open only for exactly 20 items; any
                        // other count, such as 15, ends it.
                        mAdapter.setEmptyView(emptyView);
                        mAdapter.setNewData(response.getObjData());
                        mAdapter.loadMoreComplete();
                        if (response.getObjData().size() != 20)
                            mAdapter.loadMoreEnd(true);
                    }

                    // A network failure only stops the spinner. The list and the empty or loading
                    // view are left as they were.
                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        mRefresh.setRefreshing(false);
                    }
                });
    }

    /**
     * Ends MobclickAgent page tracking under TAG. This pairs with onResume.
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
