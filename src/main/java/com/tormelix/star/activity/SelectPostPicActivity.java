/*
 * Lets the user pick pictures for a new post, reorder them by dragging and remove them by swiping
 * or tapping a delete child, then sends their compressed paths to EditPostContentActivity. The
 * adapter's data list is the working set. A footer "plus" tile opens the picker and is kept only
 * while fewer than nine pictures are shown. Picker results arrive in onActivityResult, which
 * replaces both the adapter data and the mediaList field. Cancel and the back key both go through
 * cancelHint, which asks for confirmation once mediaList holds anything.
 */
package com.tormelix.star.activity;

import android.content.Intent;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.tormelix.star.R;
import com.tormelix.star.adapter.SelectPostPicAdapter;
import com.tormelix.star.base.baseactivity.AnimUtil;
import com.tormelix.star.base.baseactivity.BaseActivity;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DialogUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.ImageUtils;
import com.tormelix.star.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片发布帖子
 */

public class SelectPostPicActivity extends BaseActivity {

    @BindView(R.id.last_step)
    TextView lastStep;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.next_step)
    TextView nextStep;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Holds the displayed pictures; its data list is what next_step sends and what the plus tile
     * passes to the picker as the current selection.
     */
    private SelectPostPicAdapter mAdapter;
    /**
     * Starts empty and is replaced only by picker results, so cancelHint judges by the last picker
     * result, not by later swipe or delete changes.
     */
    private List<LocalMedia> mediaList;

    @Override
    protected void initData() {
        lastStep.setText("取消");
        setSwipeBackEnable(false);
        mediaList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SelectPostPicAdapter();
        recyclerView.setAdapter(mAdapter);
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);
        // The ItemTouchHelper, driven by the adapter's callback, turns touch gestures into drag
        // moves and swipe removals; the same helper is handed to enableDragItem.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // Dragging starts from the R.id.image child, and the drag listener is told when a drag
        // starts and ends so the card can lift and settle.
        mAdapter.enableDragItem(itemTouchHelper, R.id.image, true);
        mAdapter.setOnItemDragListener(onItemDragListener);
        mAdapter.enableSwipeItem();
        mAdapter.setOnItemSwipeListener(onItemSwipeListener);

        // The plus tile starts present because the list begins empty.
        mAdapter.addFooterView(initFootView());  //添加一个初始footview
        //点击删除
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mAdapter.remove(position);
            // The tile comes back only when a delete drops the count from nine to eight with no
            // footer present. For example, with 9 pictures and no tile, deleting one leaves 8, so
            // a new footer is inflated. Lower counts already have the tile.
            if (mAdapter.getData().size() == 8 && mAdapter.getFooterLayoutCount() == 0) {
                mAdapter.addFooterView(initFootView());
            }
        });
    }

    /**
     * 加号
     */
    private View initFootView() {
        // Inflated with no parent because the adapter hosts it as a footer; it uses the same item
        // layout as a picture, with its hint made visible to mark it as the add tile.
        View footView = LayoutInflater.from(this).inflate(R.layout.item_select_pic, null);
        ImageView mImage = footView.findViewById(R.id.image);
        TextView hint = footView.findViewById(R.id.hint);
        hint.setVisibility(View.VISIBLE);
        // Passes 9 and the current adapter data to ImageUtils.selectImage; the picked list comes
        // back through onActivityResult.
        mImage.setOnClickListener(v -> ImageUtils.selectImage(SelectPostPicActivity.this, 9, mAdapter.getData()));
        return footView;
    }

    OnItemSwipeListener onItemSwipeListener = new OnItemSwipeListener() {
        @Override
        public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {

        }

        @Override
        public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
            //少于9张且没有加号时补回加号
            if (mAdapter.getData().size() == 8 && mAdapter.getFooterLayoutCount() == 0) {
                mAdapter.addFooterView(initFootView());
            }
        }

        @Override
        public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {

        }

        @Override
        public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dy, boolean isCurrentlyActive) {

        }
    };

    OnItemDragListener onItemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            // Lifts the dragged card with 2dp elevation and a slight scale-up (2% wider, 5%
            // taller) over 100 ms; onItemDragEnd reverses both.
            View view = mAdapter.getViewByPosition(recyclerView, pos, R.id.card_view);
            CardView cardView = (CardView) view;
            cardView.setCardElevation(DisplayUtils.dp2px(2.0f));
            cardView.animate().scaleX(1.02f).scaleY(1.05f).setDuration(100).start(); //设置大小
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            View view = mAdapter.getViewByPosition(recyclerView, pos, R.id.card_view);
            CardView cardView = (CardView) view;
            cardView.setCardElevation(0);  //设置阴影
            cardView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100).start(); //设置大小
        }
    };

    @Override
    protected int setLayout() {
        return R.layout.activity_select_post_pic;
    }

    @OnClick({R.id.last_step, R.id.next_step})
    public void onViewClicked(View view) {
        AppUtils.disabledView(view);
        switch (view.getId()) {
            case R.id.last_step:
                cancelHint();
                break;
            case R.id.next_step:
                // With an empty list there is nothing to send, so a toast is shown and the screen
                // stays.
                if (mAdapter.getData().isEmpty()) {
                    ToastUtils.showToast("请先选择图片");
                    return;
                }
                // Only the compressed path of each LocalMedia is forwarded, in the current adapter
                // order, which reflects any dragging.
                ArrayList<String> images = new ArrayList<>();
                //传压缩之后的图片
                for (LocalMedia media : mAdapter.getData()) {
                    images.add(media.getCompressPath());
                }
                Intent intent = new Intent(this, EditPostContentActivity.class);
                intent.putStringArrayListExtra("ListPic", images);
                IntentActivity.intentBase(this, intent, false);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //图片选择返回
        if (requestCode == PictureConfig.CHOOSE_REQUEST && data != null) {
            // Replaces the whole list instead of appending, so the picker's result becomes the new
            // full selection.
            mediaList = PictureSelector.obtainMultipleResult(data);
            mAdapter.setNewData(mediaList); //接收刷新，
            // Removing any existing footer before deciding keeps at most one plus tile. With 9
            // results none is added; with 3, one is.
            mAdapter.removeAllFooterView();  //先移除已有的加号
            //判断是否大于9 张
            if (mediaList.size() < 9) {
                mAdapter.addFooterView(initFootView());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 取消编辑
     */
    private void cancelHint() {
        // With no picker result yet, the screen closes at once with the slide-out animation;
        // otherwise a dialog asks first.
        if (mediaList.isEmpty()) {
            finish();
            AnimUtil.intentSlidOut(this);
        } else {
            DialogUtils.showMyDialog(this, "确认取消编辑", "退出编辑", "继续编辑", new DialogUtils.DialogClickListener() {
                @Override
                public void cancel() {
                    finish();
                    AnimUtil.intentSlidOut(SelectPostPicActivity.this);
                }

                @Override
                public void submit() {

                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed by returning true, so the activity does not close directly and
            // cancelHint decides.
            case KeyEvent.KEYCODE_BACK:
                cancelHint();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
