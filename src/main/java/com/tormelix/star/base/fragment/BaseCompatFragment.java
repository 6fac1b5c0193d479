/*
 * Gives fragments a fixed setup order and one shared loading dialog. Arguments reach getBundle
 * before initUI and initData run, so values read there are ready when the UI is built. Subclasses
 * supply getLayoutId and initUI and may override initData and getBundle. The dialog is cached,
 * rebuilt only when its message changes, and dismissed when the view is destroyed.
 */
package com.tormelix.star.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tormelix.star.widgets.QMUITipDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Fragment base: inflates getLayoutId, binds ButterKnife, hands the arguments to getBundle, then
 * runs initUI and initData once the view exists.
 */
public abstract class BaseCompatFragment extends SupportFragment {

    protected final String TAG = getClass().getSimpleName();
    /**
     * Set in onAttach, so it is null before the fragment is attached. The progress dialog is built
     * with it.
     */
    protected Context mContext;
    private Unbinder unbinder;
    /**
     * One cached dialog per fragment, with mProgressMsg recording the text it was built with.
     */
    private QMUITipDialog mProgress;
    private String mProgressMsg;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // getBundle runs only when arguments exist, and it runs before onViewCreated calls initUI.
        if (getArguments() != null) {
            getBundle(getArguments());
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI(view, savedInstanceState);
        initData();
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed before the view is torn down, and the ButterKnife unbind
        // afterwards clears the bound view fields.
        hideProgressDialog();
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public abstract int getLayoutId();

    public abstract void initUI(View view, Bundle savedInstanceState);

    public void initData() {
    }

    public void getBundle(Bundle bundle) {
    }

    public void showProgressDialog(String msg) {
        // For example, showing "Loading" twice reuses one dialog, and a later "Saving" dismisses
        // it and builds a new one. TextUtils.equals treats two null messages as equal.
        if (mProgress == null || !TextUtils.equals(msg, mProgressMsg)) {
            hideProgressDialog();
            mProgress = new QMUITipDialog.Builder(mContext).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord(msg).create();
            mProgressMsg = msg;
        }
        mProgress.show();
    }

    public void hideProgressDialog() {
        // Only dismisses. The dialog stays cached, so a later call with the same message shows it
        // again.
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }
}
