/*
 * Mirrors whatever is typed into an edit field onto a text view. When the get button is tapped, it
 * shows a toast with the result of ViewUtils.getLineMaxNumber for that text view and its current
 * text.
 */
package com.tormelix.star.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tormelix.star.R;
import com.tormelix.star.base.baseactivity.ToolBarActivity;
import com.tormelix.star.utils.ToastUtils;
import com.tormelix.star.utils.ViewUtils;

public class MyActivity extends ToolBarActivity {
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.edit_content)
    EditText editContent;

    @Override
    protected void initData() {
        super.initData();
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text view is updated on every change, so it always holds the full current
                // input.
                content.setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.get)
    public void onViewClicked() {
        // Appending an empty string turns the returned number into the toast's text.
        ToastUtils.showToast(ViewUtils.getLineMaxNumber(content.getText().toString(), content) + "");
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_my;
    }


}
