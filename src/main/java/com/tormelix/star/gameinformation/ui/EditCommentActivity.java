/*
 * Lets the user rate a game with a star bar and write a comment, posts both to the server, and
 * returns them to the calling screen. A caller starts it through editComment and passes any
 * existing rating and text. initData preloads the star bar, the hint label and the text box from
 * those values, and it keeps the hint in step as the stars change. The tv_right button runs
 * submit, which checks the input, posts it, and on success returns the new text and rating as the
 * activity result before finishing.
 */
package com.tormelix.star.gameinformation.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tormelix.star.R;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.baseactivity.ToolBarActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.ToastUtils;
import com.tormelix.star.view.StarBar;
import com.umeng.analytics.MobclickAgent;

public class EditCommentActivity extends ToolBarActivity implements View.OnTouchListener{
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.star_comment)
    StarBar star;
    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.comment)
    EditText comment;
    private String gameId;
    /**
     * Rating on a doubled scale, used both as passed in and as posted, while the star bar shows
     * half of it: 8 appears as 4 stars, and 4 stars goes back as 8.
     */
    private  int stars;
    private String contents;
    /**
     * The launch intent and the result intent use the same extra keys, so a caller reads the
     * result with the names it launched with.
     */
    public static final String STAR="star";
    public static final String CONTENT="content";

    /**
     * Starts the editor for a result with request code 111. Pass stars on the doubled scale;
     * content may be null or empty for a new comment.
     */
    public static void editComment(Activity context,String gameId,int stars,String content){
        Intent intent= new Intent(context,EditCommentActivity.class);
        intent.putExtra("GameId",gameId);
        intent.putExtra(STAR,stars);
        intent.putExtra(CONTENT,content);
        IntentActivity.startActivityForResult(context,intent,111,false);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_edit_comment;
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent=getIntent();
        gameId=intent.getStringExtra("GameId");
        // A missing rating reads as 0 and missing content as null; the empty checks further down
        // handle both.
        stars=intent.getIntExtra(STAR,0);
        contents=intent.getStringExtra(CONTENT);


        // Only whole stars are allowed, and the preload uses integer division, so a passed 7 shows
        // as 7/2 = 3 stars.
        star.setIntegerMark(true);
        star.setStarMark(stars/2);
        star.isChange(true);
        comment.setOnTouchListener(this);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("提交");

        if (!TextUtils.isEmpty(contents)){
            comment.setText(contents);
            comment.setSelection(contents.length());
        }
        switch (stars/2){
            case 0:
                hint.setText("");
                break;
            case 1:
                hint.setText("讨厌");
                break;
            case 2:
                hint.setText("糟糕");
                break;
            case 3:
                hint.setText("还可以");
                break;
            case 4:
                hint.setText("很不错");
                break;
            case 5:
                hint.setText("棒极了");
                break;
        }

        star.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                // The mark is truncated to an int before matching, so the hint changes only on
                // whole-star steps.
                switch ((int)mark){
                    case 0:
                        hint.setText("");
                        break;
                    case 1:
                        hint.setText("讨厌");
                        break;
                    case 2:
                        hint.setText("糟糕");
                        break;
                    case 3:
                        hint.setText("还可以");
                        break;
                    case 4:
                        hint.setText("很不错");
                        break;
                    case 5:
                        hint.setText("棒极了");
                        break;
                }
            }
        });
    }
    @Override
    public String setupToolBarTitle() {
        return "评论";
    }

    @OnClick({R.id.tv_right})
    public void onViewClicked() {submit(); }
    private void submit(){
        contents=comment.getText().toString().trim();
        // Converts back to the doubled scale, so 3 stars posts as 6, and zero stars posts as 0,
        // which fails the check below.
        stars=(int) (star.getStarMark()*2);

        // A send needs both trimmed text and a rating of at least 1. Each kind of missing input
        // gets its own toast, and nothing is sent.
        if (TextUtils.isEmpty(contents)||stars<1){
            if (TextUtils.isEmpty(contents)&&stars<1){
                ToastUtils.showToast("请先进行评分，且添加评论文字");
            }else if (TextUtils.isEmpty(contents)){
                ToastUtils.showToast("请添加评论文字");
            }else if (stars<1){
                ToastUtils.showToast("请进行评分");
            }
        }else {
            // Progress is shown before the request, and both callbacks below hide it again.
            showProgress(true);
                RetrofitCreateHelper.createApi()
                        .PostGamePage(AppUtils.getUserId(), AppUtils.getUserKey(), gameId, stars, contents)
                        .compose(RxHelper.rxSchedulerHelper())
                        .subscribe(new BaseObserver() {
                            @Override
                            protected void onSuccess(BaseEntity baseEntity, boolean isSuccess) throws Exception {
                                showProgress(false);
                                if (isSuccess){
                                    ToastUtils.showToast("发表成功");
                                    Intent intent=new Intent();
                                    // Hands back the trimmed text and the doubled rating under the
                                    // same keys used at launch.
                                    intent.putExtra(CONTENT,contents);
                                    intent.putExtra(STAR,stars);
                                    setResult(Activity.RESULT_OK,intent);
                                    finish();
                                }else {
                                    // When the server refuses, its message is shown and the screen
                                    // stays open for another try.
                                    ToastUtils.showToast(baseEntity.getMsg());
                                }

                            }

                            @Override
                            protected void onFailure(Throwable e, int code) throws Exception {
                                showProgress(false);
                                ToastUtils.showToast("网络异常，请重新提交");
                            }
                        });
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.comment:
                if (canVerticalScroll(comment)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
        }
        return false;
    }
    /**
     * Compares the laid-out text height with the visible height inside the compound padding. For
     * example, 500 px of text in a 300 px area gives 200, and at scrollY 0 the test 0 < 199 holds.
     * Text that fits gives zero or less, which returns false.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        if(scrollDifference == 0) {
            return false;
        }
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the onPause call below so the analytics library can time visits to this
        // screen.
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
