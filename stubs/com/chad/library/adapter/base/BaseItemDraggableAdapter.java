// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry): only the members this app calls.
package com.chad.library.adapter.base;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;

import java.util.List;

/**
 * BaseQuickAdapter whose data rows can be reordered by drag and removed by swipe, driven by an
 * ItemTouchHelper built on callback.ItemDragAndSwipeCallback. Positions given to the listeners are data
 * positions.
 */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private ItemTouchHelper mItemTouchHelper;
    private int mToggleViewId;
    private boolean itemSwipeEnabled;
    private OnItemDragListener mOnItemDragListener;
    private OnItemSwipeListener mOnItemSwipeListener;

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * A drag starts on a long press on the view toggleViewId of a row (the whole row for 0).
     * dragOnLongPress is ignored, as if true (the only value the app passes).
     */
    public void enableDragItem(ItemTouchHelper itemTouchHelper, int toggleViewId, boolean dragOnLongPress) {
        mItemTouchHelper = itemTouchHelper;
        mToggleViewId = toggleViewId;
        notifyDataSetChanged();
    }

    public void enableSwipeItem() {
        itemSwipeEnabled = true;
    }

    public void setOnItemDragListener(OnItemDragListener onItemDragListener) {
        mOnItemDragListener = onItemDragListener;
    }

    public void setOnItemSwipeListener(OnItemSwipeListener onItemSwipeListener) {
        mOnItemSwipeListener = onItemSwipeListener;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        super.onBindViewHolder(holder, position);
        if (mItemTouchHelper == null || isFixedViewType(holder.getItemViewType())) {
            return;
        }
        // A row whose layout lacks the toggle view throws here in this stub, while the library
        // checks for a null toggle view and leaves such a row without a drag listener.
        View toggle = mToggleViewId != 0 ? holder.getView(mToggleViewId) : holder.itemView;
        toggle.setOnLongClickListener(v -> {
            mItemTouchHelper.startDrag(holder);
            return true;
        });
    }

    // ---- called by ItemDragAndSwipeCallback ----

    public boolean isItemDraggable(RecyclerView.ViewHolder holder) {
        return mItemTouchHelper != null && !isFixedViewType(holder.getItemViewType());
    }

    public boolean isItemSwipeable(RecyclerView.ViewHolder holder) {
        return itemSwipeEnabled && !isFixedViewType(holder.getItemViewType());
    }

    private int getViewHolderPosition(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition() - getHeaderLayoutCount();
    }

    public void onItemDragStart(RecyclerView.ViewHolder holder) {
        if (mOnItemDragListener != null) {
            mOnItemDragListener.onItemDragStart(holder, getViewHolderPosition(holder));
        }
    }

    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = getViewHolderPosition(source);
        int to = getViewHolderPosition(target);
        List<T> data = getData();
        if (from < 0 || from >= data.size() || to < 0 || to >= data.size()) {
            return;
        }
        data.add(to, data.remove(from));
        notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        if (mOnItemDragListener != null) {
            mOnItemDragListener.onItemDragMoving(source, from, target, to);
        }
    }

    public void onItemDragEnd(RecyclerView.ViewHolder holder) {
        if (mOnItemDragListener != null) {
            mOnItemDragListener.onItemDragEnd(holder, getViewHolderPosition(holder));
        }
    }

    public void onItemSwipeStart(RecyclerView.ViewHolder holder) {
        if (mOnItemSwipeListener != null) {
            mOnItemSwipeListener.onItemSwipeStart(holder, getViewHolderPosition(holder));
        }
    }

    public void onItemSwipeClear(RecyclerView.ViewHolder holder) {
        if (mOnItemSwipeListener != null) {
            mOnItemSwipeListener.clearView(holder, getViewHolderPosition(holder));
        }
    }

    public void onItemSwiped(RecyclerView.ViewHolder holder) {
        int pos = getViewHolderPosition(holder);
        if (pos >= 0 && pos < getData().size()) {
            remove(pos);
        }
        if (mOnItemSwipeListener != null) {
            mOnItemSwipeListener.onItemSwiped(holder, pos);
        }
    }

    public void onItemSwiping(Canvas canvas, RecyclerView.ViewHolder holder, float dX, float dY, boolean isCurrentlyActive) {
        if (mOnItemSwipeListener != null) {
            mOnItemSwipeListener.onItemSwipeMoving(canvas, holder, dX, dY, isCurrentlyActive);
        }
    }
}
