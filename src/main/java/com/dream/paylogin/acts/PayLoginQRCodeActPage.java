/*
 * Runs a camera QR-code scan screen that returns RESULT_OK to its caller after a code is read, or
 * RESULT_CANCELED from the cancel button. onCreate wires the scan view's delegate and the cancel
 * listener. It then calls requirePermissions(), which records the CAMERA state in permissionGrants
 * and asks for it through EasyPermissions if it is missing. startScanner() is called from onStart,
 * from onActivityResult and on the all-granted path, and starts the camera only when the map marks
 * CAMERA granted. A successful scan writes the text out with CYUtil.outQRText on an io thread,
 * then finishes on the main thread.
 */
package com.dream.paylogin.acts;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import com.calrelia.activities.BaseActivity;

import com.dream.paylogin.R;
import com.rendara.utils.CYUtil;

import cy.utils.barcodescanner.core.QRCodeView;
import cy.utils.barcodescanner.zxing.ZXingView;

import java.util.List;
import java.util.Objects;

import core.PayHelper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

/*
 * 该文件主要用来处理二维码扫描的逻辑和界面
 * */
public class PayLoginQRCodeActPage extends BaseActivity
        implements QRCodeView.Delegate, EasyPermissions.PermissionCallbacks {

    /**
     * Only CAMERA is listed. VIBRATE is never put into permissionGrants from here, so onScanQRCodeSuccess() vibrates
     * only if a grant callback adds that key.
     */
    public final static String[] permissions = new String[]{
            "android.permission.CAMERA",
    };
    /**
     * Filled by requirePermissions and by the grant and deny callbacks. Readers use getOrDefault
     * with false, so a permission that was never recorded counts as denied.
     */
    public ArrayMap<String, Boolean> permissionGrants;
    public ZXingView scanView;
    public CancelClickListener cancelListener;
    public Disposable subscription;

    public PayLoginQRCodeActPage() {
        permissionGrants = new ArrayMap<String, Boolean>();
    }

    @Override
    public final void onScanQRCodeSuccess(String result) {
        PayHelper.showMessage(getApplicationContext()
                , getString(R.string.qr_code_scan_ok)
        );

        if (permissionGrants.getOrDefault(Manifest.permission.VIBRATE, false)) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(200);
        }

        // subscribe emits one true after outQRText returns. The value is not read; it only signals
        // that the output step is done.
        ObservableOnSubscribe<Boolean> scanTask = new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                CYUtil.outQRText(getApplicationContext(), result);
                emitter.onNext(true);
            }
        };

        // subscribeOn runs outQRText on an io thread, and observeOn delivers the result to the
        // main thread, where setResult and finish run.
        Observable<Boolean> scanObservable = Observable.create(scanTask)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        Consumer<Boolean> onNext = new Consumer<Boolean>() {
            @Override
            public void accept(Boolean o) {
                // The result intent carries no extras; the caller learns of success only from
                // RESULT_OK.
                Intent data = new Intent();
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        };

        // Kept so execExDestroy can dispose it. It stays null until the first scan result
        // arrives.
        this.subscription = scanObservable.subscribe(onNext);
    }

    /**
     * EasyPermissions calls this method again once every permission for request 10086 is granted.
     * The rerun then finds CAMERA granted and reaches startScanner().
     */
    @AfterPermissionGranted(10086)
    private void requirePermissions() {
        boolean isAllPermissionsGranted = true;

        // Below API 23 permissions are granted at install, so each listed one is marked granted
        // without a check and the scanner starts.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (permissionGrants != null) {
                for (String perm : permissions) {
                    permissionGrants.put(perm, true);
                }
            }
        } else {
            // From API 23 each permission is checked at runtime and its result stored, even after
            // an earlier one has failed.
            for (String perm : permissions) {
                boolean granted = ContextCompat.checkSelfPermission(this, perm) == PackageManager.PERMISSION_GRANTED;
                if (!granted) {
                    isAllPermissionsGranted = false;
                }
                permissionGrants.put(perm, granted);
            }
        }

        if (!isAllPermissionsGranted) {
            PermissionHelper<? extends Activity> request = PermissionHelper.newInstance(this);
            String okText = request.getContext().getString(android.R.string.ok);
            String cancelText = request.getContext().getString(android.R.string.cancel);
            String[] perms = permissions.clone();
            Context context = request.getContext();

            // 再次确认请求方是否已拥有全部权限
            boolean hasAllPermissions = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (context == null) {
                    throw new IllegalArgumentException("Can't check permissions for null context");
                }
                for (String perm : perms) {
                    if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                        hasAllPermissions = false;
                        break;
                    }
                }
            }

            if (!hasAllPermissions) {
                boolean showRationale = false;
                for (String perm : perms) {
                    // The rationale is shown if the platform advises it for at least one
                    // permission; it leads to the same request code 10086.
                    if (request.shouldShowRequestPermissionRationale(perm)) {
                        showRationale = true;
                        break;
                    }
                }
                if (showRationale) {
                    request.showRequestPermissionRationale(
                            "",
                            okText,
                            cancelText,
                            -1,
                            10086,
                            perms
                    );
                    return;
                }
                // Otherwise the system prompt is shown directly, and its answer arrives in
                // onRequestPermissionsResult below.
                request.directRequestPermissions(10086, perms);
                return;
            }

            // Reaching here means everything is granted by now. An all-GRANTED result is built and
            // passed to EasyPermissions, which reports the grant and reruns the annotated method.
            int[] grantResults = new int[perms.length];
            for (int i = 0; i < perms.length; ++i) {
                grantResults[i] = PackageManager.PERMISSION_GRANTED;
            }
            EasyPermissions.onRequestPermissionsResult(10086, perms, grantResults, request.getHost());
        } else {
            startScanner();
        }
    }

    /**
     * Precondition: CAMERA is marked granted and scanView exists. If either is missing, the method
     * returns without touching the camera.
     */
    public final void startScanner() {
        if (!permissionGrants.getOrDefault(Manifest.permission.CAMERA, false)) {
            return;
        }
        if (scanView == null) return;
        scanView.startCamera();
        scanView.startSpotAndShowRect();
    }

    @Override
    public final void execExDestroy() {
        if (scanView != null) {
            scanView.onDestroy();
        }
        // Disposing the subscription stops a pending scan result from calling setResult and finish
        // after destroy; the parent's teardown runs last.
        Disposable subscription = this.subscription;
        if (subscription != null) {
            subscription.dispose();
        }
        super.execExDestroy();
    }

    @Override
    public final void execExStop() {
        if (scanView != null) {
            // The stopped camera can be restarted by startScanner in the next onStart.
            scanView.stopCamera();
        }
        super.execExStop();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // startScanner runs for every result, whatever the request code, so the camera resumes
        // after returning from any started activity.
        startScanner();
        // Only an OK result for request 666 decodes the picked picture.
        // requireNonNull fails early if the view was never found.
        if (resultCode == RESULT_OK && requestCode == 666) {
            Objects.requireNonNull(scanView);
            // For an OK 666 result, data and its Uri must be non-null; the Uri's path is decoded
            // as a file.
            scanView.decodeQRCode(data.getData().getPath());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_login_qr_code_layout);
        scanView = findViewById(R.id.pay_login_qr_code_v);
        // The delegate is set before permissions are checked, so scan results from the view reach
        // onScanQRCodeSuccess().
        scanView.setDelegate(this);

        cancelListener = new CancelClickListener(this);

        View view = findViewById(R.id.pay_login_qr_code_cancel_v);
        view.setOnClickListener(cancelListener);

        // Runs last because its all-granted path calls startScanner, which needs scanView.
        requirePermissions();
    }

    @Override
    public final void onPermissionsDenied(int requestCode, List perms) {
        // A null perms list counts as empty. Each listed permission is marked denied, so
        // startScanner stays idle until a later grant.
        int permsSize = perms == null ? 0 : perms.size();
        for (int i = 0; i < permsSize; ++i) {
            permissionGrants.put((String) perms.get(i), false);
        }
    }

    @Override
    public final void onPermissionsGranted(int requestCode, List perms) {
        // Only records the grants. The camera starts from the annotated requirePermissions rerun
        // or from a later onStart.
        int permsSize = perms.size();
        for (int i = 0; i < permsSize; ++i) {
            permissionGrants.put((String) perms.get(i), true);
        }
    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode
            , String[] permissions
            , int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into onPermissionsGranted and onPermissionsDenied
        // calls, and reruns requirePermissions when all permissions are granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Each onStart retries the scanner, so a camera stopped in execExStop can start again if
        // CAMERA is granted.
        startScanner();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }



    /**
     * Static listener with an explicit page reference. Only a click on the cancel view finishes
     * with RESULT_CANCELED, and clicks do nothing once activity is null.
     */
    public static final class CancelClickListener implements View.OnClickListener {

        public PayLoginQRCodeActPage activity;

        public CancelClickListener(PayLoginQRCodeActPage activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            if (activity == null) return;
            int resId = v.getId();
            if (R.id.pay_login_qr_code_cancel_v == resId) {
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
            }
        }
    }


}
