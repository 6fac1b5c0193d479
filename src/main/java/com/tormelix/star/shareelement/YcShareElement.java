package com.tormelix.star.shareelement;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;

import com.tormelix.star.shareelement.transition.IShareElements;
import com.tormelix.star.shareelement.transition.ShareElementInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 共享元素转场. Elements whose view is null or has no transition name are left out.
 */
public class YcShareElement {

    /**
     * Builds the start options of a scene transition that moves the given elements to the started
     * screen.
     */
    public static Bundle buildOptionsBundle(Activity activity, IShareElements shareElements) {
        List<Pair<View, String>> pairs = new ArrayList<>();
        for (View view : views(shareElements)) {
            pairs.add(Pair.create(view, ViewCompat.getTransitionName(view)));
        }
        @SuppressWarnings("unchecked")
        Pair<View, String>[] array = pairs.toArray(new Pair[0]);
        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, array).toBundle();
    }

    /**
     * Called by the started screen once its shared views carry their transition names. With
     * postponeEnter the enter transition waits until the first shared view is about to be drawn.
     */
    public static void setEnterTransitions(Activity activity, IShareElements shareElements, boolean postponeEnter) {
        if (!postponeEnter || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        List<View> views = views(shareElements);
        if (views.isEmpty()) {
            return;
        }
        activity.postponeEnterTransition();
        final View first = views.get(0);
        first.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                first.getViewTreeObserver().removeOnPreDrawListener(this);
                activity.startPostponedEnterTransition();
                return true;
            }
        });
    }

    private static List<View> views(IShareElements shareElements) {
        List<View> views = new ArrayList<>();
        ShareElementInfo[] infos = shareElements == null ? null : shareElements.getShareElements();
        if (infos == null) {
            return views;
        }
        for (ShareElementInfo info : infos) {
            if (info != null && info.getView() != null
                    && ViewCompat.getTransitionName(info.getView()) != null) {
                views.add(info.getView());
            }
        }
        return views;
    }
}
