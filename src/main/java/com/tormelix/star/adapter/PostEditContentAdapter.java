/*
 * Pages through picked images in a ViewPager, each with a "n/total" counter and an EditText for
 * its description, and lets the host read those texts back. instantiateItem records each page's
 * EditText in editArray keyed by position. getNoEdit and getEditContent then walk positions 0 to
 * size−1 over that map. Pages that were never instantiated have no editor, so getNoEdit reports
 * them as unfilled.
 */
package com.tormelix.star.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.tormelix.star.R;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.MyViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class PostEditContentAdapter extends PagerAdapter {
    private Context mContext;
    private List<String> mList;

    /**
     * Maps each position to its editor. destroyItem never removes entries, so text typed into a
     * page that has left the pager is still read. Recreating a page replaces its entry with the
     * newly inflated editor, because append falls back to put for an existing key.
     */
    private SparseArray<EditText> editArray; // 存放所有编辑框


    public PostEditContentAdapter(Context mContext, List<String> mList) {
        this.mContext = mContext;
        this.mList = mList;
        editArray=new SparseArray<>();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view_pic = View.inflate(mContext, R.layout.item_edit_post_content, null);
        RoundedImageView mImage = MyViewHolder.get(view_pic, R.id.image);
        EditText edit_content = MyViewHolder.get(view_pic, R.id.edit_content);
        DisplayUtils.displayBannerImage(mContext, mList.get(position), mImage);
        TextView tv_index = MyViewHolder.get(view_pic, R.id.index);
        // A one-based counter, e.g. position 2 of 5 images shows "3/5".
        tv_index.setText((position + 1) + "/" + mList.size());
        container.addView(view_pic);
        mImage.setOnClickListener(v -> {
        });
        editArray.append(position,edit_content);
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


    /**
     *  判断没有填写内容的Item,返回当前没有填写的Item,否则返回-1
     */
    public int getNoEdit(){
        for (int i=0;i<mList.size();i++){
            // A position whose page was never created counts as unfilled, the same as blank text.
            if(editArray.get(i)==null){
                return i;
            }
            // The text is trimmed, so input of only spaces also counts as empty.
            if(TextUtils.isEmpty(editArray.get(i).getText().toString().trim())){
                return i;
            }
        }
        return -1;
    }


    /**
     *  获取所有编辑框的值
     */
    public ArrayList<String> getEditContent(){
        ArrayList<String> editContent=new ArrayList<>();
        for (int i=0;i<mList.size();i++){
            // Skipped positions are not padded, so the result can be shorter than the image list.
            // Its indices then no longer match image positions.
            if(editArray.get(i)==null){
                continue;
            }
             editContent.add(editArray.get(i).getText().toString().trim());
        }
        return editContent;

    }

}
