/*
 * Extends the GSY standard player to pass two events to one optional listener: the current
 * position from each progress callback, and automatic completion. The progress hook is registered
 * in the constructor, but nothing is delivered until setOnVideoPlayerListener supplies a listener.
 */
package com.tormelix.star.widgets.videoplayer;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 帖子、游戏详情里的播放器：把播放位置（ms）告诉 onVideoPlayerListener，用于看满 5 秒的统计。
 */
public class MyVideoPlayer extends StandardGSYVideoPlayer {
    private onVideoPlayerListener mOnVideoPlayerListener;

    public MyVideoPlayer(Context context) {
        this(context, null);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only currentPosition is forwarded. The percentage, the secondary progress and the
        // duration are dropped.
        setGSYVideoProgressListener((progress, secProgress, currentPosition, duration) -> {
            if (mOnVideoPlayerListener != null) {
                mOnVideoPlayerListener.setProgressChange(currentPosition);
            }
        });
    }

    public void setOnVideoPlayerListener(onVideoPlayerListener listener) {
        mOnVideoPlayerListener = listener;
    }

    @Override
    public void onAutoCompletion() {
        // The base class's completion handling runs before the listener is told.
        super.onAutoCompletion();
        if (mOnVideoPlayerListener != null) {
            mOnVideoPlayerListener.playComplete();
        }
    }

    public interface onVideoPlayerListener {
        /**
         * @param duration 当前播放位置（ms）
         */
        void setProgressChange(int duration);

        /**
         * 播放完成
         */
        void playComplete();
    }
}
