/*
 * Supplies ViewPager pages for the slides of a video article, each page an image with its caption
 * text. instantiateItem inflates a new page, attaches it to the container and returns it as the
 * page key. isViewFromObject therefore compares by identity, and destroyItem just detaches the
 * view. Tapping an image opens PostPicPreviewActivity at that slide with the full list.
 */
package com.tormelix.star.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.tormelix.star.R;
import com.tormelix.star.activity.PostPicPreviewActivity;
import com.tormelix.star.model.VideoArticleListBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.MyViewHolder;

import java.util.List;

public class PostPicAdapter extends PagerAdapter {
    private Context mContext;
    private List<VideoArticleListBean.SlideListBean> mList;

    public PostPicAdapter(Context mContext, List<VideoArticleListBean.SlideListBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // The page count is the size of the slide list given to the constructor, held by
        // reference.
        return mList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view_pic = View.inflate(mContext, R.layout.item_post_pic, null);
        ImageView mImImage = MyViewHolder.get(view_pic, R.id.iv_post_pic);
        TextView tvDescription = MyViewHolder.get(view_pic, R.id.tv_pic_description);
        DisplayUtils.displayBannerImage(mContext, mList.get(position).getPic(), mImImage);
        tvDescription.setText(mList.get(position).getContent());
        // Attaching here is required; the pager only tracks the returned view as the page key.
        container.addView(view_pic);
        mImImage.setOnClickListener(v -> {
            // Uses the position captured at creation, so each page's listener opens the preview at
            // its own slide.
            PostPicPreviewActivity.preview(mContext, mList, position);
            AppUtils.disabledView(mImImage);
        });
        view_pic.setId(position);
        return view_pic;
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
