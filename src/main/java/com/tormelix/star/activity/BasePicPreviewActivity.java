package com.tormelix.star.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bm.library.PhotoView;
import com.tormelix.star.R;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.view.MyViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子图文全屏预览的公共部分：按 "ImageList" 翻看图片，从 "Position" 开始，下方显示 "ContentList"
 * 中当前图片的说明，点图片关闭。PictureTextPreviewActivity 和 PostPicPreviewActivity 只是入参的
 * bean 不同。
 */
public abstract class BasePicPreviewActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    private MyViewPager viewPager;
    private TextView index;
    private TextView content;
    private List<String> picList;
    private List<String> contentList;

    /**
     * 图片和说明按位置一一对应。context 不是 Activity 时加 NEW_TASK 才能启动。
     */
    static void start(Context context, Class<? extends BasePicPreviewActivity> cls,
                      ArrayList<String> pics, ArrayList<String> contents, int position) {
        Intent intent = new Intent(context, cls);
        intent.putStringArrayListExtra("ImageList", pics);
        intent.putStringArrayListExtra("ContentList", contents);
        intent.putExtra("Position", position);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_pic_preview);
        viewPager = findViewById(R.id.viewpager);
        index = findViewById(R.id.num);
        content = findViewById(R.id.tv_content);
        Intent intent = getIntent();
        picList = intent.getStringArrayListExtra("ImageList");
        contentList = intent.getStringArrayListExtra("ContentList");
        if (picList == null || picList.isEmpty()) {
            finish();
            return;
        }
        int position = intent.getIntExtra("Position", 0);
        if (picList.size() == 1) {
            index.setVisibility(View.GONE);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return picList.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView imageView = new PhotoView(BasePicPreviewActivity.this);
                imageView.setOnClickListener(v -> finish());
                imageView.enable();
                DisplayUtils.displayImage(AppUtils.getContext(), picList.get(position), imageView, 0);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }
        });
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(this);
        showPage(position);
    }

    /**
     * 计数从 1 开始；没有说明的图片隐藏说明栏。
     */
    private void showPage(int position) {
        index.setText(position + 1 + "/" + picList.size());
        String text = contentList != null && position < contentList.size() ? contentList.get(position) : null;
        if (TextUtils.isEmpty(text)) {
            content.setVisibility(View.GONE);
        } else {
            content.setVisibility(View.VISIBLE);
            content.setText(text);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        showPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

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
}
