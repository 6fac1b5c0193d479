/*
 * Shows a list of rows that all share one SimpleExoPlayer, supplied at construction. Each convert
 * call attaches that same player to the row's PlayerView; the String item itself is not read.
 */
package com.tormelix.star.adapter;

import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

public class PlayerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The player is owned by the caller; this adapter only hands it to views.
     */
    private SimpleExoPlayer player;

    public PlayerAdapter(SimpleExoPlayer player) {
        super(R.layout.activity_player_view);
        this.player = player;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        PlayerView simpleExoplayerView = helper.getView(R.id.video_view);
        simpleExoplayerView.setPlayer(player);
        // Fixed-width resize keeps the view's width and adjusts its height to the video's aspect
        // ratio.
        simpleExoplayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
    }

    /**
     * Builds an HTTP-backed ExtractorMediaSource for the given URI, using the literal string as
     * the user agent.
     */
    private MediaSource buildMediaSource(Uri uri) {
        DefaultHttpDataSourceFactory factory = new DefaultHttpDataSourceFactory("exoplayer-codelab");
        ExtractorMediaSource.Factory sourceFactory = new ExtractorMediaSource.Factory(factory);
        return sourceFactory.createMediaSource(uri);
    }

}
