/*
 * Second step of building a post: one ViewPager page per chosen picture, where the user adds a
 * caption to each. Next only continues to SelectCoverActivity once every page has text, and passes
 * along both the pictures and the captions. Leaving, whether by the back button or the back key,
 * always goes through a confirm dialog, because the captions are lost on exit.
 */
package com.tormelix.star.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.tormelix.star.R;
import com.tormelix.star.adapter.PostEditContentAdapter;
import com.tormelix.star.base.baseactivity.AnimUtil;
import com.tormelix.star.base.baseactivity.BaseActivity;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DialogUtils;
import com.tormelix.star.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class EditPostContentActivity extends BaseActivity {

    @BindView(R.id.last_step)
    TextView lastStep;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.next_step)
    TextView nextStep;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private PostEditContentAdapter postAdapter;
    private ArrayList<String> picList;

    @Override
    protected int setLayout() {
        return R.layout.activity_edit_post_content;
    }

    @Override
    protected void initData() {
        // Swipe-back is disabled so the user cannot skip the confirm dialog, which the back key
        // and the back button both show.
        setSwipeBackEnable(false);
        title.setText("添加配文");
        picList = getIntent().getStringArrayListExtra("ListPic");
        postAdapter = new PostEditContentAdapter(this, picList);
        viewpager.setAdapter(postAdapter);
        // The offscreen limit equals the number of pictures, so the ViewPager keeps every page
        // alive. This keeps text typed on a page from being lost when the user swipes away from
        // it.
        viewpager.setOffscreenPageLimit(picList.size());
    }

    @OnClick({R.id.last_step, R.id.next_step})
    public void onViewClicked(View view) {
        AppUtils.disabledView(view);
        switch (view.getId()) {
            case R.id.last_step:
                cancelHint();
                break;
            case R.id.next_step:
                // -1 is treated as every page having a caption. Any other value is used as the
                // index of the page to show. For example, 2 jumps to the third picture and shows a
                // toast asking for a description.
                int noEdit = postAdapter.getNoEdit();
                if (noEdit == -1) {
                    Intent intent1 = new Intent(this, SelectCoverActivity.class);
                    intent1.putStringArrayListExtra("ListPic", picList);
                    intent1.putStringArrayListExtra("ListContent", postAdapter.getEditContent());
                    IntentActivity.intentBase(this, intent1, false);
                } else {
                    viewpager.setCurrentItem(noEdit);
                    ToastUtils.showToast("请为图片添加描述");
                }
                break;
        }
    }

    /**
     * Only the cancel callback closes the screen, with a slide-out animation. submit is empty and
     * leaves the user on this screen.
     */
    private void cancelHint() {
        DialogUtils.showMyDialog(this,
                "确认返回，返回之后添加的图片描述将会被清除",
                "退出", "继续", new DialogUtils.DialogClickListener() {
                    @Override
                    public void submit() {

                    }

                    @Override
                    public void cancel() {
                        finish();
                        AnimUtil.intentSlidOut(EditPostContentActivity.this);
                    }
                });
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key is consumed here, so it only opens the dialog and never finishes the
            // activity directly.
            case KeyEvent.KEYCODE_BACK://用户按下返回键

                cancelHint();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
