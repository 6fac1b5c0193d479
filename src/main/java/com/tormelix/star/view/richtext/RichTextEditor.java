/*
 * Holds editable content as a vertical list of EditTexts and image blocks inside a scroll view,
 * starting with one empty EditText. insertImage splits the focused field at the caret and adds an
 * image block with a new field after it. Deleting an image, by its button or by the delete key at
 * the start of the next field, merges the fields on either side back into one. Each image is added
 * with a field after it, and merges only remove the later field, so the last child stays an
 * EditText, which insertImage relies on. buildEditData walks the children in order.
 */
package com.tormelix.star.view.richtext;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文混排编辑器：纵向排列的 EditText 和图片。insertImage 在光标处插入图片（把当前输入框一分为二），
 * 图片右上角可删除，在输入框开头按删除键会删除前面的图片或与前一个输入框合并。
 */
public class RichTextEditor extends ScrollView {
    /**
     * Sole child of the scroll view; holds all fields and image blocks in display order.
     */
    private final LinearLayout allLayout;
    /**
     * Field that receives the next image; updated when a field gains focus and after an insert or
     * a merge.
     */
    private EditText lastFocusEdit;
    private OnRtImageClickListener onRtImageClickListener;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        addView(allLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        EditText first = createEditText("请输入回复内容");
        allLayout.addView(first, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        lastFocusEdit = first;
    }

    public void setOnRtImageClickListener(OnRtImageClickListener onRtImageClickListener) {
        this.onRtImageClickListener = onRtImageClickListener;
    }

    /**
     * 在光标处插入图片
     *
     * @param netPath   上传后的网络地址，buildEditData 返回它
     * @param localPath 本地文件，用来显示
     */
    public void insertImage(String netPath, String localPath) {
        EditText edit = lastFocusEdit;
        // Falls back to the last child, which is always an EditText, when the remembered field is
        // no longer in the layout.
        if (edit == null || allLayout.indexOfChild(edit) < 0) {
            edit = (EditText) allLayout.getChildAt(allLayout.getChildCount() - 1);
        }
        String text = edit.getText().toString();
        // getSelectionStart can be -1 when there is no selection, so the value is clamped to
        // 0..length. E.g. "abcdef" with the caret at 2 leaves "ab" here and moves "cdef" into the
        // new field below the image.
        int cursor = Math.max(0, Math.min(edit.getSelectionStart(), text.length()));
        int index = allLayout.indexOfChild(edit);
        edit.setText(text.substring(0, cursor));
        // 图片后面放一个输入框，接着光标后的文字
        EditText after = createEditText("");
        after.setText(text.substring(cursor));
        // The image goes right after the split field and the new field right after the image,
        // giving the order field, image, field.
        allLayout.addView(createImageLayout(netPath, localPath), index + 1);
        allLayout.addView(after, index + 2, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Focus moves to the start of the new field, so typing continues directly below the image.
        after.requestFocus();
        after.setSelection(0);
        lastFocusEdit = after;
    }

    /**
     * 按顺序返回文字段（inputStr）和图片（imagePath，网络地址），空文字不返回
     */
    public List<EditData> buildEditData() {
        List<EditData> dataList = new ArrayList<>();
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View child = allLayout.getChildAt(i);
            EditData data = new EditData();
            if (child instanceof EditText) {
                String text = ((EditText) child).getText().toString();
                // Only empty strings are skipped; text made only of spaces is still returned.
                if (text.isEmpty()) {
                    continue;
                }
                data.inputStr = text;
            } else {
                // Each non-EditText child is an image block tagged with its network path. E.g.
                // [field "hi", image, empty field] gives [{inputStr "hi"}, {imagePath network
                // path}].
                data.imagePath = (String) child.getTag();
            }
            dataList.add(data);
        }
        return dataList;
    }

    private EditText createEditText(String hint) {
        EditText editText = new EditText(getContext());
        editText.setBackground(null);
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setTextSize(16);
        editText.setTextColor(Color.parseColor("#333333"));
        editText.setHint(hint);
        // Keeps lastFocusEdit on the field the user last entered, so insertImage targets it.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                lastFocusEdit = (EditText) v;
            }
        });
        editText.setOnKeyListener((v, keyCode, event) -> {
            // Acts only on key down with the caret at 0 and nothing selected. Returning true
            // consumes the delete, so the field does not also handle it.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                    && ((EditText) v).getSelectionStart() == 0 && ((EditText) v).getSelectionEnd() == 0) {
                return onBackspaceAtStart((EditText) v);
            }
            return false;
        });
        return editText;
    }

    private View createImageLayout(String netPath, String localPath) {
        FrameLayout layout = new FrameLayout(getContext());
        // The tag carries the network path for buildEditData, while only the local file is loaded
        // for display.
        layout.setTag(netPath);
        int padding = (int) (5 * getResources().getDisplayMetrics().density);
        layout.setPadding(0, padding, 0, padding);
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> {
            if (onRtImageClickListener != null) {
                // Clicks report the network path, not the local file.
                onRtImageClickListener.onRtImageClick(netPath);
            }
        });
        layout.addView(imageView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ImageView delete = new ImageView(getContext());
        delete.setImageResource(android.R.drawable.ic_delete);
        delete.setOnClickListener(v -> removeImage(layout));
        layout.addView(delete, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        Glide.with(getContext()).load(localPath).into(imageView);
        return layout;
    }

    /**
     * 输入框开头按删除：前面是图片则删图片，前面是输入框则合并
     */
    private boolean onBackspaceAtStart(EditText edit) {
        int index = allLayout.indexOfChild(edit);
        // The first field has nothing before it, so the key is left to the EditText.
        if (index <= 0) {
            return false;
        }
        View previous = allLayout.getChildAt(index - 1);
        if (previous instanceof EditText) {
            mergeInto((EditText) previous, edit);
        } else {
            removeImage(previous);
        }
        return true;
    }

    private void removeImage(View imageLayout) {
        int index = allLayout.indexOfChild(imageLayout);
        allLayout.removeView(imageLayout);
        // The indexes are read after the removal, so before and after are the views that sat
        // around the image. getChildAt returns null outside the range, which fails both instanceof
        // checks and skips the merge.
        View before = allLayout.getChildAt(index - 1);
        View after = allLayout.getChildAt(index);
        if (before instanceof EditText && after instanceof EditText) {
            mergeInto((EditText) before, (EditText) after);
        }
    }

    private void mergeInto(EditText target, EditText removed) {
        Editable text = target.getText();
        // The caret goes to the join point; e.g. "ab" merged with "cd" leaves "abcd" with the
        // caret at 2.
        int cursor = text.length();
        text.append(removed.getText());
        allLayout.removeView(removed);
        target.requestFocus();
        target.setSelection(cursor);
        lastFocusEdit = target;
    }

    public interface OnRtImageClickListener {
        void onRtImageClick(String imagePath);
    }

    public static class EditData {
        public String inputStr;
        public String imagePath;
    }
}
