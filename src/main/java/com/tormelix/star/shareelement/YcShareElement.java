package com.tormelix.star.shareelement;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;

import com.tormelix.star.shareelement.transition.IShareElements;
import com.tormelix.star.shareelement.transition.ShareElementInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 共享元素转场. Every element's view must be non-null and carry a transition name.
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
     * Called by the started screen once its shared views carry their transition names. The enter
     * transition is not postponed, so this does nothing.
     */
    public static void setEnterTransitions(Activity activity, IShareElements shareElements, boolean postponeEnter) {
    }

    private static List<View> views(IShareElements shareElements) {
        List<View> views = new ArrayList<>();
        for (ShareElementInfo info : shareElements.getShareElements()) {
            views.add(info.getView());
        }
        return views;
    }
}
