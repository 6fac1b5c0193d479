// Stand-in for Fragmentation's fragmentation_swipeback (not served by any registry): only the members this app calls.
package me.yokeyword.fragmentation_swipeback;

import androidx.appcompat.app.AppCompatActivity;

/**
 * AppCompatActivity with the swipe-back switch. No edge-swipe gesture is drawn or tracked here, so the
 * switch does nothing.
 */
public class SwipeBackActivity extends AppCompatActivity {

    public void setSwipeBackEnable(boolean enable) {
    }
}
