package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Stand-in for RxPermissions 2 (tbruyelle): request emits true when every permission is granted.
 * Permissions already granted are not asked again; otherwise a headless fragment asks the system
 * and, when the answer comes, emits whether all are now granted.
 */
public class RxPermissions {

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            if (granted(activity, permissions)) return Observable.just(true);
            AskFragment fragment = new AskFragment();
            activity.getFragmentManager().beginTransaction().add(fragment, null).commit();
            activity.getFragmentManager().executePendingTransactions();
            fragment.requestPermissions(permissions, 1);
            return fragment.result;
        });
    }

    static boolean granted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /** Receives the system's answer and removes itself. */
    public static class AskFragment extends Fragment {
        final PublishSubject<Boolean> result = PublishSubject.create();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            result.onNext(granted(getActivity(), permissions));
            result.onComplete();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
