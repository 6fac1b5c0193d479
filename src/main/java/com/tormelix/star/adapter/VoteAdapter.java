/*
 * Shows the options of a vote post as a single-choice list, with selection state kept in each
 * option bean. While enabled, tapping a row clears every option and checks the tapped one.
 * setSelect or a disabled construction switches rows to results mode, showing each option's count
 * and its share of all votes. getPosition reads back the chosen option's id, and setVoteData
 * copies server counts onto matching options before redrawing.
 */
package com.tormelix.star.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tormelix.star.R;
import com.tormelix.star.base.MyBaseAdapter;
import com.tormelix.star.model.PostBean;
import com.tormelix.star.model.VoteCountBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.MyViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class VoteAdapter extends MyBaseAdapter<PostBean.SlideListBean> {

    /**
     * True while the user can still choose. False shows vote counts and progress bars, and row
     * taps do nothing.
     */
    private boolean enable;
    /**
     * The same list given to the base adapter, so check and count changes made here show up on the
     * next redraw.
     */
    private List<PostBean.SlideListBean> list;

    public VoteAdapter(Context ctx, List<PostBean.SlideListBean> datas,boolean enable) {
        super(ctx, datas, R.layout.item_vote);
        this.list = datas;
        this.enable=enable;
    }

    @Override
    protected void initView(View converView, final PostBean.SlideListBean item, final int position) {
        LinearLayout llVote = (LinearLayout) MyViewHolder.get(converView, R.id.ll_vote);
        RoundedImageView ivBg = (RoundedImageView) MyViewHolder.get(converView, R.id.image);
        TextView tvContent = (TextView) MyViewHolder.get(converView, R.id.content);
        TextView tvVoteCount = (TextView) MyViewHolder.get(converView, R.id.vote_count);
        tvVoteCount.setText(item.getVoteCount()+"");
        ProgressBar progressBar = (ProgressBar) MyViewHolder.get(converView, R.id.progress);

        if (TextUtils.isEmpty(item.getPic())){
            ivBg.setVisibility(View.GONE);
        }else {
            ivBg.setVisibility(View.VISIBLE);
            DisplayUtils.displayBannerImage(AppUtils.getContext(),item.getPic(),ivBg);
        }

        if (enable==false){
            tvVoteCount.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            // The bar gets this option's whole-number percentage of all votes.
            progressBar.setProgress(voteCount(position));
        }else {
            tvVoteCount.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            progressBar.setProgress(0);

        }

        tvContent.setText(item.getContent());
        CheckBox mCheckbox = (CheckBox) MyViewHolder.get(converView, R.id.checkbox);
        mCheckbox.setChecked(item.isCheck());
        // The row's position is captured when the row is bound, and notifyDataSetChanged rebinds
        // every row, so each listener keeps pointing at its current option.
        llVote.setOnClickListener(view -> {

            if (enable) {
                setFalse();
                list.get(position).setCheck(true);
                notifyDataSetChanged();
            }

        });
    }

    private void setFalse() {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setCheck(false);
        }
    }

    /**
     * Returns the id of the checked option, or -1 if none is checked. If several are checked, the
     * last one in list order wins.
     */
    public int getPosition() {

        int id = -1;

        for (int i = 0; i < list.size(); i++) {

            if (list.get(i).isCheck()) {
                id=list.get(i).getId();
            }

        }

        return id;
    }

    /**
     * Locks voting and checks every option with this id, but leaves earlier checks set. If the id
     * matches nothing, the adapter still switches to results mode.
     */
    public void setSelect(int id) {
        enable = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId()==id){
                list.get(i).setCheck(true);
            }

        }

        notifyDataSetChanged();
    }

    /**
     * Counts of 3 and 1 give a total of 4, so position 0 yields 300/4 = 75. Integer division drops
     * fractions, so the shares can add up to less than 100. A total of 0 gives 0 and avoids
     * division by zero.
     */
    private int voteCount(int position){
        int count=0;
        int progress=0;
        for (int i =0;i<list.size();i++){
            count+=list.get(i).getVoteCount();
            if (position==i){
                progress=list.get(i).getVoteCount();
            }
        }
        if (count==0){
            return 0;
        }else {
            return progress*100/count;
        }

    }

    /**
     * Matches options to results by vote id. An empty count sets 0, a non-numeric count makes
     * Integer.valueOf throw, and options with no match keep their old count. A null list changes
     * nothing and skips the redraw.
     */
    public void setVoteData(List<VoteCountBean> datas) {

        if (datas==null){
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            for (int j =0;j<datas.size();j++){
                if (list.get(i).getId()==datas.get(j).getVoteId()){

                    if (!TextUtils.isEmpty(datas.get(j).getCount())){
                        list.get(i).setVoteCount(Integer.valueOf(datas.get(j).getCount()));
                    }else {
                        list.get(i).setVoteCount(0);
                    }
                }
            }
        }

        notifyDataSetChanged();
    }
}
