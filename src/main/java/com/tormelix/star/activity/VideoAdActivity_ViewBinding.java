/*
 * Attaches VideoAdActivity's eleven view fields and routes clicks on five views to its single
 * onViewClicked handler, then undoes both in unbind. Each clickable view is also held in a field
 * of this binding. That is the only way unbind can reach the three clickable views that have no
 * activity field. Each lookup throws if its id is missing from the layout, and a second call to
 * unbind throws.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;
import com.tormelix.star.view.RTextView;
import com.tormelix.star.widgets.videoplayer.SampleCoverVideo;
import com.makeramen.roundedimageview.RoundedImageView;

public class VideoAdActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which is how a repeated unbind is detected.
     */
    private VideoAdActivity target;

    /**
     * These five fields hold the clickable views only so unbind can remove each listener.
     */
    private View view2131296724;
    private View view2131297226;
    private View view2131297100;
    private View view2131297141;
    private View view2131296605;

    public VideoAdActivity_ViewBinding(VideoAdActivity target) {
        // Without an explicit root, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public VideoAdActivity_ViewBinding(final VideoAdActivity target, View source) {
        this.target = target;

        View view;
        target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", SampleCoverVideo.class);
        target.mTvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'mTvExplain'", TextView.class);
        target.mTvDecribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'mTvDecribe'", TextView.class);
        target.mGamePic = Utils.findRequiredViewAsType(source, R.id.game_pic, "field 'mGamePic'", RoundedImageView.class);
        target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", RoundedImageView.class);
        target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'mTvGameName'", TextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
        // ll_game is both an activity field and a click target, so one lookup feeds castView and
        // the listener.
        view = Utils.findRequiredView(source, R.id.ll_game, "field 'mLlGame' and method 'onViewClicked'");
        target.mLlGame = Utils.castView(view, R.id.ll_game, "field 'mLlGame'", LinearLayout.class);
        view2131296724 = view;
        // Every listener forwards to the same handler, which tells the views apart by id. The
        // debouncing base drops clicks in quick succession, so a double tap opens one detail page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'mTvPublishTime'", RTextView.class);
        // tv_see_detail is likewise both a field and a click target.
        view = Utils.findRequiredView(source, R.id.tv_see_detail, "field 'mTvSeeDetail' and method 'onViewClicked'");
        target.mTvSeeDetail = Utils.castView(view, R.id.tv_see_detail, "field 'mTvSeeDetail'", RTextView.class);
        view2131297226 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRlCover = Utils.findRequiredViewAsType(source, R.id.rl_cover, "field 'mRlCover'", RelativeLayout.class);
        // tv_again, tv_detail and image_back get a click handler but no activity field.
        view = Utils.findRequiredView(source, R.id.tv_again, "method 'onViewClicked'");
        view2131297100 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onViewClicked'");
        view2131297141 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
        view2131296605 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VideoAdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its view references once unbound.
        target.mVideoPlayer = null;
        target.mTvExplain = null;
        target.mTvDecribe = null;
        target.mGamePic = null;
        target.mIvPic = null;
        target.mTvGameName = null;
        target.mName = null;
        target.mLlGame = null;
        target.mTvPublishTime = null;
        target.mTvSeeDetail = null;
        target.mRlCover = null;

        // Removing each listener breaks that view's link back to the activity, and nulling the
        // field then drops this binding's hold on the view.
        view2131296724.setOnClickListener(null);
        view2131296724 = null;
        view2131297226.setOnClickListener(null);
        view2131297226 = null;
        view2131297100.setOnClickListener(null);
        view2131297100 = null;
        view2131297141.setOnClickListener(null);
        view2131297141 = null;
        view2131296605.setOnClickListener(null);
        view2131296605 = null;
    }
}
