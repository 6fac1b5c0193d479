// Stand-in for RxPermissions 0.x (rxpermissions2, not served by any registry): only the members this app calls.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Runtime permissions through the activity's own check and request, as an Observable.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Emits one Permission per name, in the order asked, then completes. The names before the first one
     * not yet granted come at once; the rest come after the user has answered the system request.
     */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.create(emitter -> {
            int first = 0;
            while (first < permissions.length && isGranted(permissions[first])) {
                emitter.onNext(new Permission(permissions[first], true));
                first++;
            }
            if (first == permissions.length) {
                emitter.onComplete();
                return;
            }
            List<String> rest = Arrays.asList(permissions).subList(first, permissions.length);
            List<String> asked = new ArrayList<>();
            for (String name : rest) {
                if (!isGranted(name)) {
                    asked.add(name);
                }
            }
            getFragment().request(asked.toArray(new String[0]), () -> emitRest(emitter, rest));
        });
    }

    private void emitRest(ObservableEmitter<Permission> emitter, List<String> names) {
        for (String name : names) {
            emitter.onNext(new Permission(name, isGranted(name)));
        }
        emitter.onComplete();
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private PermissionsFragment getFragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /**
     * Headless fragment that makes the system request and takes its result.
     */
    public static class PermissionsFragment extends Fragment {

        private static final int REQUEST_CODE = 42;

        private Runnable onResult;

        void request(String[] permissions, Runnable onResult) {
            this.onResult = onResult;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode == REQUEST_CODE && onResult != null) {
                Runnable callback = onResult;
                onResult = null;
                callback.run();
            }
        }
    }
}
