/*
 * Full-screen image viewer that takes a list of image strings and a start position from the
 * intent. It shows one zoomable page per image in a pager and keeps a "current/total" counter in
 * step with the selected page. Tapping any image closes the screen, and a missing list closes it
 * right away.
 */
package com.tormelix.star.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

import java.util.List;

public class ImageDetailActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    private MyViewPager viewPager;
    private List<String> piclist;
    private TextView index;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // The title feature has to be requested before setContentView, because Android rejects it
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_detail);
        viewPager = findViewById(R.id.viewpager);
        index = findViewById(R.id.num);
        Intent intent = getIntent();
        piclist = intent.getStringArrayListExtra("ImageList");
        position = intent.getIntExtra("Position", 0);
        if (piclist == null) {
            finish();
            return;
        }
        // With a single image the counter would always read "1/1", so it is hidden.
        if (piclist.size() == 1) {
            index.setVisibility(View.GONE);
        }
        initView();
    }

    private void initView() {
        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return piclist.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page builds a fresh PhotoView and returns that same view as the page key.
                // That is why isViewFromObject compares by identity and destroyItem can remove the
                // object directly.
                PhotoView imageView = new PhotoView(ImageDetailActivity.this);
                imageView.setOnClickListener(v -> ImageDetailActivity.this.finish());
                // enable turns on the view's zoom gestures.
                imageView.enable();
                DisplayUtils.displayImage(AppUtils.getContext(), piclist.get(position), imageView, 0);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }
        };
        viewPager.setAdapter(adapter);
        // setCurrentItem runs before the listener is added, so onPageSelected is not called for
        // the start page and the counter is set below instead. The sum is done before the string
        // join, so position 2 with five images gives "3/5".
        viewPager.setCurrentItem(position);
        index.setText(position + 1 + "/" + piclist.size());
        viewPager.addOnPageChangeListener(this);
    }

    /* 实现ViewPager的几个监听器 */
    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {

        index.setText(arg0 + 1 + "/" + piclist.size());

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
