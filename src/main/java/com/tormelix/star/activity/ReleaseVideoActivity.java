/*
 * Lets the user pick one video, preview it, give it a description and move on to choosing a cover.
 * mediaList holds the picker's result, and only its first entry is used. Whether that list is
 * empty decides whether the next step proceeds, whether play previews anything and whether leaving
 * asks for confirmation. Picking a video swaps the add button for a thumbnail with play and delete
 * controls, and delete reverses that. The back key and the last_step button both go through
 * cancelHint.
 */
package com.tormelix.star.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tormelix.star.R;
import com.tormelix.star.base.baseactivity.AnimUtil;
import com.tormelix.star.base.baseactivity.BaseActivity;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DialogUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.ImageUtils;
import com.tormelix.star.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：视频贴
 */
public class ReleaseVideoActivity extends BaseActivity {

    @BindView(R.id.last_step)
    TextView lastStep;
    @BindView(R.id.next_step)
    TextView nextStep;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.select_video)
    ImageView selectVideo;
    @BindView(R.id.del_)
    ImageButton del;
    @BindView(R.id.play)
    ImageView play;
    @BindView(R.id.edit_title)
    EditText editTitle;

    /**
     * Starts empty in initData and is replaced by each picker result. Index 0 is the chosen video.
     */
    private List<LocalMedia> mediaList;

    @Override
    protected int setLayout() {
        return R.layout.activity_release_video;
    }

    @Override
    protected void initData() {
        lastStep.setText("取消");
        title.setText("视频贴");
        setSwipeBackEnable(false);
        mediaList = new ArrayList<>();
    }

    @OnClick({R.id.last_step, R.id.next_step, R.id.select_video, R.id.del_, R.id.play})
    public void onViewClicked(View view) {
        AppUtils.disabledView(view);
        switch (view.getId()) {
            case R.id.last_step:
                cancelHint();
                break;
            case R.id.next_step:
                // Moving on needs a first entry with a path and a non-blank description. The path
                // and the trimmed description are passed on as the VideoPath and TitleContent
                // extras.
                if (!mediaList.isEmpty()&&!TextUtils.isEmpty(mediaList.get(0).getPath())) {
                    if (TextUtils.isEmpty(editTitle.getText().toString().trim())){
                        ToastUtils.showToast("请输入视频描述");
                        return;
                    }
                    Intent intent = new Intent(this, SelectVideoCoverActivity.class);
                    intent.putExtra("VideoPath", mediaList.get(0).getPath());
                    intent.putExtra("TitleContent",editTitle.getText().toString().trim());
                    IntentActivity.intentBase(this, intent, false);
                }else {
                    ToastUtils.showToast("请选择视频");
                }
                break;
            case R.id.select_video:
                ImageUtils.selectVideo(this);
                break;
            case R.id.del_:
                // Emptying the list also makes cancelHint exit without asking. The add button is
                // re-enabled, since it was disabled while a video was shown.
                mediaList.clear();
                del.setVisibility(View.GONE);
                selectVideo.setEnabled(true);
                selectVideo.setImageResource(R.drawable.ic_add_grey);
                play.setVisibility(View.GONE);
                break;
            case R.id.play:
                // Previews only when a video with a path is held; otherwise the tap does nothing.
                if (!mediaList.isEmpty()&&!TextUtils.isEmpty(mediaList.get(0).getPath())) {
                    PictureSelector.create(this).externalPictureVideo(mediaList.get(0).getPath());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only data is checked, not resultCode, so any result carrying an intent replaces
            // mediaList. The thumbnail and controls appear only when the first entry has a path.
            case PictureConfig.CHOOSE_REQUEST:
                // 视频选择结果回调
                if (data != null) {
                    mediaList = PictureSelector.obtainMultipleResult(data);
                    if (!mediaList.isEmpty()&&!TextUtils.isEmpty(mediaList.get(0).getPath())) {
                        DisplayUtils.displayCommonImg(this, mediaList.get(0).getPath(), selectVideo);
                        play.setVisibility(View.VISIBLE);
                        del.setVisibility(View.VISIBLE);
                        // Disabling the thumbnail blocks a second pick until delete re-enables it.
                        selectVideo.setEnabled(false);
                    }
                }
                break;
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed here so that it goes through the same confirmation as last_step
            // instead of closing the screen directly.
            case KeyEvent.KEYCODE_BACK:
                cancelHint();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * With nothing picked the screen closes at once with the slide-out animation; otherwise a
     * dialog asks first.
     */
    private void cancelHint() {
        if (mediaList.isEmpty()) {
            finish();
            AnimUtil.intentSlidOut(this);
        } else {
            // The cancel callback finishes the screen, and submit does nothing, so the user stays
            // to keep editing.
            DialogUtils.showMyDialog(this, "确认取消编辑", "退出编辑", "继续编辑", new DialogUtils.DialogClickListener() {
                @Override
                public void cancel() {
                    finish();
                    AnimUtil.intentSlidOut(ReleaseVideoActivity.this);
                }

                @Override
                public void submit() {

                }
            });
        }
    }
}
