/*
 * Shows the game catalogue in a three-column grid with a local text filter and sends the chosen
 * game to the server. The ISFROMHOME extra selects one of two modes. Without it, a tap sends the
 * game at once and the right button skips. With it, taps only move a single focus mark and the
 * right button submits the focused game. getData fills gameList, and the search watcher switches
 * the adapter between gameList and the shared searchList. A successful non-zero choice shows a
 * two-second waiting dialog, then either returns RESULTCODE or opens HomeActivity.
 */
package com.tormelix.star.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tormelix.star.R;
import com.tormelix.star.adapter.ChoseGameAdapter;
import com.tormelix.star.base.baseactivity.AnimUtil;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.baseactivity.ToolBarActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.homeactivity.HomeActivity;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.ChoseGameListBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.ToastUtils;
import com.tormelix.star.view.ProgressView;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ChoseGameActivity extends ToolBarActivity {

    @BindView(R.id.image_back)
    ImageButton mImageBack;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.search)
    EditText search;


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private View emptyView;
    private ChoseGameAdapter mAdapter;
    /**
     * Reused buffer of search matches. The adapter can hold it as its data, so it is cleared and
     * refilled in place rather than replaced.
     */
    private List<ChoseGameListBean> searchList;
    /**
     * Full list from the last successful load, and null until then. Its beans carry the isFocus
     * flags that select sets.
     */
    private List<ChoseGameListBean> gameList;

    /**
     * 是否从普通首页进入游戏选择界面
     */
    private boolean mIsFromHome = false;
    public static String ISFROMHOME = "IsFromHome";

    public static int REQUESTCODE = 10;
    /**
     * Set as the result by waitting after a successful submit in from-home mode, just before the
     * activity finishes.
     */
    public static int RESULTCODE = 11;

    @Override
    protected int setLayout() {
        return R.layout.activity_chose_game;
    }

    @Override
    public String setupToolBarTitle() {
        return "选择游戏";
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // From home, the screen can be swiped or backed out of and the right button submits.
        // Otherwise the back button is hidden, swipe-back is off and the right button skips the
        // choice.
        if (intent != null && intent.getBooleanExtra(ISFROMHOME,false)){
            mIsFromHome = true;
            setSwipeBackEnable(true);
            mTvRight.setVisibility(View.VISIBLE);
            mImageBack.setVisibility(View.VISIBLE);
            mTvRight.setText("提交");
        }else {
            setSwipeBackEnable(false);
            mTvRight.setVisibility(View.VISIBLE);
            mImageBack.setVisibility(View.GONE);
            mTvRight.setText("跳过");
        }



        // Built here but attached only after a non-empty load, so this search-miss hint appears
        // only once a list exists and a filter matches nothing.
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
        TextView empty = emptyView.findViewById(R.id.hint);
        if (empty!=null){
            empty.setText("没有搜索到相关游戏");
        }
        OnRequestLoading();

        GridLayoutManager llm = new GridLayoutManager(this, 3);
        llm.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);
        mAdapter = new ChoseGameAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // Without the home extra, a tap commits the game immediately. From home, a tap only moves
        // the focus mark, and the right button commits it.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!mIsFromHome){
                choseGame(mAdapter.getItem(position).getGameId());
            }else {
                select(position);
            }
        });
        searchList = new ArrayList<>();

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text restores the full list, but a non-blank query is passed
                // untrimmed. For example, "ab " with its trailing space matches only names that
                // contain that space.
                if (TextUtils.isEmpty(s.toString().trim())){
                    mAdapter.setNewData(gameList);
                }else {
                    search(s.toString());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        getData();
    }

    /**
     * Case-sensitive substring match over gameList. The matches replace the adapter data, and if
     * nothing has loaded yet the grid shows no items.
     */
    private void search(String keyWord) {
        searchList.clear();
        // the game list is still empty until it has been loaded
        if (gameList != null) {
            for (ChoseGameListBean bean:gameList){
                if (bean.getGameName().contains(keyWord)){
                    searchList.add(bean);
                }
            }
        }
        mAdapter.setNewData(searchList);
    }

    /**
     * Keeps at most one bean with isFocus 1. Tapping the focused item clears it. Tapping another
     * item clears any focused one, including beans hidden by a search, then focuses the tapped item. Positions index the
     * adapter's current data, which may be searchList. Because the flags live on beans shared with
     * gameList, a selection survives filtering.
     */
    private void select(int position){
        List<ChoseGameListBean> data = mAdapter.getData();
        if (data.get(position).getIsFocus() == 1){
            data.get(position).setIsFocus(0);
            mAdapter.notifyItemChanged(position,data.get(position));
            return;
        }
        List<ChoseGameListBean> all = gameList != null ? gameList : data;
        for (ChoseGameListBean bean : all){
            if (bean.getIsFocus() == 1){
                bean.setIsFocus(0);
                // indexOf compares with equals. A result of -1 means the cleared bean is filtered
                // out of the current view, so only its flag changes and no row is refreshed.
                int i = data.indexOf(bean);
                if (i >= 0){
                    mAdapter.notifyItemChanged(i,bean);
                }
            }
        }
        data.get(position).setIsFocus(1);
        mAdapter.notifyItemChanged(position,data.get(position));
    }


    private void getData() {
        RetrofitCreateHelper.createApi().choseGameList(AppUtils.getUserId(), AppUtils.getUserKey())
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<ChoseGameListBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<ChoseGameListBean> baseEntity, boolean isSuccess) throws Exception {
                        // Tests the entity's own success flag rather than the isSuccess argument,
                        // and an empty list counts as no data.
                        if (baseEntity.isIsSuccess() && baseEntity.getObjData() != null && !baseEntity.getObjData().isEmpty()) {
                            OnRequestSuccess();
                            mAdapter.setEmptyView(emptyView);
                            if (gameList == null){
                                gameList = new ArrayList<>();
                            }else {
                                gameList.clear();
                            }
                            // The response list itself becomes gameList and the adapter's data, so
                            // focus flags set later live on these same beans.
                            gameList = baseEntity.getObjData();
                            mAdapter.setNewData(gameList);
                        } else {
                            OnNoData("暂无相关游戏");
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int code) throws Exception {
                        OnNoConnect();
                    }
                });
    }

    /**
     * Shows a progress indicator while the choice is sent, where 0 means no game. Only a
     * successful non-zero id moves on through waitting. A successful 0 just hides the progress,
     * and a rejected choice toasts the server's message.
     */
    private void choseGame(int gameId) {
        showProgress(true);
        RetrofitCreateHelper.createApi().choseGame(AppUtils.getUserId(),AppUtils.getUserKey(),gameId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> baseEntity, boolean isSuccess) throws Exception {
                        showProgress(false);
                        if (baseEntity.isIsSuccess()) {
                            if (gameId!=0){
                                waitting();
                            }
                        }else {
                            ToastUtils.showToast(baseEntity.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int code) throws Exception {
                        showProgress(false);
                        ToastUtils.showToast("网络异常");
                    }
                });
    }

    private void waitting() {
        // The dialog ignores outside touches. After a fixed two-second timer it dismisses itself
        // and leaves the screen in the way the current mode requires.
        AlertDialog mAlertDialog = new AlertDialog.Builder(this, R.style.trans_dialog).create();
        View dialog = LayoutInflater.from(this).inflate(R.layout.dialog_waitting, null);
        ProgressView progressView = dialog.findViewById(R.id.progress);
        progressView.setData(90.0F);
        mAlertDialog.setView(dialog);
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.show();
        Flowable.timer(2, TimeUnit.SECONDS)
                .subscribe(aLong -> {
                    mAlertDialog.dismiss();
                    if (mIsFromHome){
                        setResult(RESULTCODE);
                        finish();
                    }else {
                        IntentActivity.intent(ChoseGameActivity.this, HomeActivity.class, true);
                    }
                });
    }

    @OnClick(R.id.tv_right)
    public void onViewClicked() {
        if (mIsFromHome){
            // Takes the first focused item in the adapter's current data. While a search hides the
            // focused game, none is found and 0 is sent, which leaves the screen open after
            // success.
            int gameId = 0;
            List<ChoseGameListBean> data = mAdapter.getData();
            for (int i=0;i<data.size();i++){
                if (data.get(i).getIsFocus() == 1){
                    gameId = data.get(i).getGameId();
                    break;
                }
            }
            choseGame(gameId);
        }else {
            // Skipping sends 0 and opens HomeActivity at once, without waiting for the server's
            // reply.
            choseGame(0);
            IntentActivity.intent(ChoseGameActivity.this, HomeActivity.class, true);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Consumes the back key in both modes, so the default finish never runs. Without the
            // home extra, back leads to HomeActivity instead of closing the screen.
            case KeyEvent.KEYCODE_BACK:
                if (mIsFromHome){
                    finish();
                    AnimUtil.intentSlidOut(this);
                }else {
                    IntentActivity.intent(ChoseGameActivity.this, HomeActivity.class, true);
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
