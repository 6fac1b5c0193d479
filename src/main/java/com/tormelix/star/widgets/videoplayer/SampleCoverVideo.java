/*
 * A GSY standard player inflated from video_layout_cover, whose layout provides a cover ImageView
 * and a mode-switch TextView. The cover is handed to the player as its thumbnail view and filled
 * by Glide in loadCoverImage. Clicks on the text view go to an optional OnSwitchModelClick
 * callback, and setSwitchModel shows or hides that view.
 */
package com.tormelix.star.widgets.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tormelix.star.R;

/**
 * 带封面和“切换模式”按钮的播放器（竖屏滑动视频页、视频广告页）。
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {
    private ImageView mCoverImage;
    private TextView mSwitchModel;
    private OnSwitchModelClick onSwitchModelClick;

    public SampleCoverVideo(Context context) {
        this(context, null);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The base constructor has already inflated the layout from getLayoutId, so both views can
        // be found here. A layout without these ids would leave them null, and setOnClickListener
        // below would throw.
        mCoverImage = findViewById(R.id.thumb_cover);
        // 封面放进播放器的封面区域
        setThumbImageView(mCoverImage);
        mSwitchModel = findViewById(R.id.tv_switch_model);
        mSwitchModel.setOnClickListener(v -> {
            if (onSwitchModelClick != null) {
                onSwitchModelClick.onSwitchModelClick();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_cover;
    }

    /**
     * 加载封面，空地址清除封面
     */
    public void loadCoverImage(String url) {
        // Glide loads the image asynchronously and replaces any earlier request on the same
        // ImageView.
        Glide.with(getContext()).load(url).into(mCoverImage);
    }

    /**
     * 是否显示“切换模式”按钮
     */
    public void setSwitchModel(boolean show) {
        // GONE rather than INVISIBLE, so the hidden button takes up no space.
        mSwitchModel.setVisibility(show ? VISIBLE : GONE);
    }

    public void setOnSwitchModelClick(OnSwitchModelClick onSwitchModelClick) {
        this.onSwitchModelClick = onSwitchModelClick;
    }

    public interface OnSwitchModelClick {
        void onSwitchModelClick();
    }
}
