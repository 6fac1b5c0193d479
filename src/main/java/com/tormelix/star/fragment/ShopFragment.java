/*
 * Shows exchangeable gifts in a pull-to-refresh list and lets the user trade crystals for one.
 * initUI builds the list and wires refresh and the exchange button, and requestData shows the
 * loading view before getData fills the list from one response. Tapping exchange compares the
 * crystal total carried on the item with its price. Too few crystals leads to a dialog that opens
 * the earn screen; otherwise a confirm dialog calls exchangeGoods. exchangeGoods reloads the list,
 * then shows the returned card number and password with copy buttons. onResume and onPause report
 * page start and end to analytics.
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
import com.tormelix.star.adapter.ShoppingAdapter;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.fragment.BaseRecycleFragment;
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

public class ShopFragment extends BaseRecycleFragment {
    /**
     * Both getData callbacks stop this spinner, so a pull-to-refresh ends whether the request
     * succeeds or fails.
     */
    private SwipeRefreshLayout mRefresh;
    private ShoppingAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_refresh;
    }

    @Override
    protected void requestData() {
        // The loading view stays as the empty view until a getData callback swaps in the empty or
        // error view.
        mAdapter.setEmptyView(loadingView);
        getData();
    }

    @Override
    public void initUI(View view, Bundle savedInstanceState) {
        RecyclerView mRvList = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRvList.setBackgroundColor(getResources().getColor(R.color.f2));
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefresh = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        mRefresh.setColorSchemeResources(R.color.status_start, R.color.status_end);
        mAdapter = new ShoppingAdapter();
        mRvList.setAdapter(mAdapter);
        // A pull reloads the whole list; there is no paging, and getData replaces the data.
        mRefresh.setOnRefreshListener(() ->

        {
            getData();


        });
        mAdapter.setOnItemChildClickListener((adapter, view1, position) ->

        {
            switch (view1.getId()) {
                case R.id.tv_exchange:

                    GetGiftBean bean = mAdapter.getData().get(position);
                    // Uses the crystal total stored on the item from the last load; the reload in
                    // exchangeGoods refreshes it after each exchange. Example: total 2.5 and price
                    // 3 gives the shortage dialog with the total shown to three decimals, "2.500".
                    if (bean.getUserTotalCrystal() < bean.getPrice()) {
                        DialogUtils.showExchangeDialog(getActivity(), "水晶不足",
                                String.format(Locale.CANADA, "当前拥有%.3f水晶", bean.getUserTotalCrystal()), "暂不兑换", "赚取水晶", () -> {
                                    IntentActivity.intent(getActivity(), EarnCrystalActivity.class, false);
                                });
                    } else {
                        DialogUtils.showExchangeDialog(getActivity(), String.format("确认兑换\"%s\"?", bean.getName()), String.format("当前拥有%s水晶", bean.getUserTotalCrystal()), "暂不兑换", "立刻兑换",

                                () -> {
                                    // The numeric id is turned into a string by concatenation, and
                                    // the gift-or-card flag is forwarded unchanged.
                                    exchangeGoods(bean.getName(), bean.getPic(), bean.getId() + "", bean.getIsGiftorCard());

                                });
                    }


                    break;
            }
        });
    }

    private void getData() {
        // The constants 2, 3 and 1 are sent as given, along with the user id, key and app version
        // code.
        RetrofitCreateHelper.createApi().getGift(AppUtils.getUserId(), AppUtils.getUserKey(), 2, AppUtils.getAppVersionCode(getContext()), 3, 1).compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<GetGiftBean>() {

                    @Override
                    protected void onSuccess(BaseEntity<GetGiftBean> bean, boolean isSuccess) throws Exception {
                        // The spinner is stopped and the empty view is switched before the success
                        // check, so the loading view is cleared even when the server reports
                        // failure or sends no data.
                        mRefresh.setRefreshing(false);
                        mAdapter.setEmptyView(emptyView);
                        if (isSuccess) {
                            if (bean.getObjData() != null) {
                                mAdapter.setNewData(bean.getObjData());

                                // The whole list arrives in one response, so load-more is closed
                                // at once and no further page is requested.
                                mAdapter.loadMoreComplete();
                                mAdapter.loadMoreEnd(true);
                            }

                        }


                    }

                    @Override
                    protected void onFailure(Throwable e, int code) throws Exception {
                        mRefresh.setRefreshing(false);
                        // Existing rows are left in place; only the empty view changes to the
                        // error view.
                        mAdapter.setEmptyView(errorView);
                    }
                });

    }

    private void exchangeGoods(String name, String pic, String mGoodsId, int isGiftOrCard) {
        RetrofitCreateHelper.createApi().exchangeGoods(AppUtils.getUserId(), AppUtils.getUserKey(), mGoodsId, isGiftOrCard).
                compose(RxHelper.rxSchedulerHelper()).
                subscribe(bean -> {
                    // The list reloads before the result is checked, so crystal totals refresh
                    // whether or not the exchange succeeded.
                    getData();
                    if (bean.isIsSuccess()) {
                        //兑换成功

                        if (bean.getObjData().contains("|")) {
                            // The pipe is escaped because split takes a regex. Example:
                            // "A123|P456" gives card number A123 and password P456. Without a
                            // pipe, the whole string becomes the card number and the password row
                            // is hidden.
                            String[] results = bean.getObjData().split("\\|");
                            showExchangeDialog(true, name, pic, results[0], results[1]);
                        } else {
                            showExchangeDialog(false, name, pic, bean.getObjData(), "");
                        }
                    } else {
                        // State 2 shows the tip dialog instead of the server message; the return
                        // skips the toast.
                        if (bean.getState() == 2) {
                            showSingleBtnDialog();
                            return;
                        }
                        ToastUtils.showToast(bean.getMsg());

                    }
                }, e -> ToastUtils.showToast("网络异常"));

    }

    /**
     * Shows a fixed tip layout whose OK button only dismisses the dialog.
     */
    public void showSingleBtnDialog() {
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.trans_dialog).create();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_tips_view, null);
        TextView mConfirm = ((TextView) view.findViewById(R.id.tv_ok));
        mConfirm.setOnClickListener((v) -> {
            dialog.dismiss();
        });

        dialog.setView(view);
        dialog.show();
    }


    /**
     * hasCard only toggles the password row; the card number row is filled from cardId in both
     * cases.
     */
    public void showExchangeDialog(boolean hasCard, String name, String imgUrl, String cardId, String cardPwd) {
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.trans_dialog).create();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_exchange_view, null);

        ImageView mImg = view.findViewById(R.id.iv_prize_pic);
        View mPwd = view.findViewById(R.id.ll_card_pwd);
        if (!hasCard) {
            mPwd.setVisibility(View.GONE);
        } else {
            mPwd.setVisibility(View.VISIBLE);
        }
        // Loads the prize image with the application context rather than the fragment's activity.
        DisplayUtils.displayImage(AppUtils.getContext(), imgUrl, mImg);
        ((TextView) view.findViewById(R.id.tv_prize_name)).setText("成功兑换" + name);
        TextView mCardId = ((TextView) view.findViewById(R.id.tv_card_num));
        TextView mCardPwd = ((TextView) view.findViewById(R.id.tv_card_pwd));
        TextView mCardIdCopy = ((TextView) view.findViewById(R.id.tv_copy_card_num));
        TextView mCardPwdCopy = ((TextView) view.findViewById(R.id.tv_copy_card_pwd));
        mCardId.setText(String.format("卡号：%s", cardId));
        mCardPwd.setText(String.format("卡密：%s", cardPwd));
        TextView mConfirm = ((TextView) view.findViewById(R.id.tv_ok));
        mConfirm.setOnClickListener((v) -> {
            dialog.dismiss();
        });
        mCardIdCopy.setOnClickListener(v -> {
            copy(cardId);
        });
        mCardPwdCopy.setOnClickListener(v -> {
            copy(cardPwd);
        });
        dialog.setView(view);
        dialog.show();
    }

    /**
     * Copies both the card number and the password, despite the parameter name.
     */
    private void copy(String cardPwd) {
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText("text", cardPwd));
        ToastUtils.showToast("复制成功");
    }

    @Override
    public void onPause() {
        // Analytics page timing is keyed by the inherited TAG and ends here before the base class
        // pauses.
        MobclickAgent.onPageEnd(TAG);
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart(TAG);
        super.onResume();
    }
}
