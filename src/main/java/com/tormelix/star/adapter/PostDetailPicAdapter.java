/*
 * Supplies the pages of a ViewPager that shows a post's slides, each page an image with its
 * caption. Every page is inflated fresh in instantiateItem, added to the container and returned as
 * its own key. That is why isViewFromObject compares by identity and destroyItem just removes that
 * view. Tapping an image opens PictureTextPreviewActivity with the whole slide list and the tapped
 * index.
 */
package com.tormelix.star.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.tormelix.star.R;
import com.tormelix.star.activity.PictureTextPreviewActivity;
import com.tormelix.star.model.PostDetailNewBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.MyViewHolder;

import java.util.List;

public class PostDetailPicAdapter extends PagerAdapter {
    private Context mContext;
    private List<PostDetailNewBean.SlideListBean> mList;

    public PostDetailPicAdapter(Context mContext, List<PostDetailNewBean.SlideListBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // The page count follows the list given to the constructor, which the adapter holds by
        // reference.
        return mList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View rlImage = View.inflate(mContext, R.layout.item_post_detail_top_pic, null);
        ImageView mImImage = MyViewHolder.get(rlImage, R.id.iv_post_pic);
        TextView tvDescription = MyViewHolder.get(rlImage, R.id.tv_pic_description);
        DisplayUtils.displayBannerImage(mContext, mList.get(position).getPic(), mImImage);
        tvDescription.setText(mList.get(position).getContent());
        // The page must be attached to the container here because the pager only keeps the
        // returned object as a key.
        container.addView(rlImage);
        mImImage.setOnClickListener(v -> {
            // The position is the one captured when this page was created, so the preview opens at
            // the tapped slide.
            PictureTextPreviewActivity.preview(mContext, mList, position);
            AppUtils.disabledView(mImImage);
        });
        rlImage.setId(position);
        return rlImage;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
