/*
 * Backs a RecyclerView grid of picked media. Positions below list.size() are pictures loaded with
 * Glide, and while fewer than selectMax are picked, one extra trailing cell is the add button.
 * Item count and view type are worked out from list.size() and selectMax on every call, and
 * setList and setSelectMax do not notify, so their changes show on the caller's next refresh. The
 * delete button removes from the shared list and refreshes the whole grid. Taps on the add cell go
 * to the constructor listener, and taps on pictures go to the optional item listener.
 */
package com.tormelix.star.utils.selectmedia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.tormelix.star.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布页的已选图片网格：每张图可删除，未到 selectMax 时最后一格是“添加”。
 * 删除直接作用在 setList 传入的列表上。
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * Both view types inflate the same layout; the type only decides how onBindViewHolder fills
     * it.
     */
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;
    private final Context mContext;
    private final onAddPicClickListener mOnAddPicClickListener;
    /**
     * setList replaces this by reference, so removals here also change the caller's list; it must
     * not be null, since getItemCount calls size() on it.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private OnItemClickListener mItemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        mContext = context;
        mOnAddPicClickListener = onAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9: 3 picked gives 4 cells, the last being add; 9 picked gives 9 cells and
        // no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position list.size() exists only while the add cell is shown, since getItemCount stops
        // at list.size() once the limit is reached.
        return position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_grid_media, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.mImg.setImageResource(R.drawable.ic_add_media);
            holder.mDelete.setVisibility(View.GONE);
            // The constructor listener is called without a null check, so it must be non-null
            // whenever an add cell can appear.
            holder.itemView.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            return;
        }
        LocalMedia media = list.get(position);
        // 优先显示压缩后的图片
        String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
        // centerCrop scales the image to fill the ImageView and crops whatever overflows.
        Glide.with(mContext).load(path).centerCrop().into(holder.mImg);
        holder.mDelete.setVisibility(View.VISIBLE);
        holder.mDelete.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind time, because
            // earlier deletions shift later items; the guard skips a holder that is no longer
            // bound or that points past the list.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                list.remove(index);
                // 删除后可能重新出现“添加”格，整体刷新
                notifyDataSetChanged();
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                // This can pass NO_POSITION (-1) if the holder was just removed; the listener
                // receives it as is.
                mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImg;
        final ImageView mDelete;

        ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.iv_media);
            mDelete = view.findViewById(R.id.iv_media_delete);
        }
    }
}
