package com.dream.paylogin.acts;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;

import androidx.collection.ArrayMap;

import com.dream.paylogin.R;
import com.rendara.utils.CYUtil;

import cy.utils.barcodescanner.core.QRCodeView;
import cy.utils.barcodescanner.zxing.ZXingView;

import java.util.List;
import java.util.Objects;

import pay.PayHelper;

/*
 * 该文件主要用来处理二维码扫描的逻辑和界面
 * */
public class PayLoginQRCodeActPage extends BaseActivity
        implements QRCodeView.b_2, t7.b_2.a_2 {

    /**
     * Only CAMERA is listed. VIBRATE is never put into permissionGrants from here, so c() vibrates
     * only if a grant callback adds that key.
     */
    public final static String[] permissions = new String[]{
            "android.permission.CAMERA",
    };
    /**
     * Maps a permission name to whether it is granted. A key that is absent reads as false through
     * getOrDefault.
     */
    public ArrayMap<String, Boolean> permissionGrants;
    public ZXingView scanView;
    public CancelClickListener cancelListener;
    public s5.d_2 subscription;

    public PayLoginQRCodeActPage() {
        permissionGrants = new ArrayMap<String, Boolean>();
    }

    /**
     * Scan result callback. The scanned text goes only to CYUtil.outQRText. The result Intent
     * stays empty, so the caller sees only RESULT_OK.
     */
    public final void c(String result) {
        final String text = result;
        Thread currentThread = Thread.currentThread();
        Objects.toString(currentThread);

        PayHelper.n(getApplicationContext()
                , getString(R.string.qr_code_scan_ok)
        );

        if (permissionGrants.getOrDefault(Manifest.permission.VIBRATE, false)) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(200);
        }

        m5.d_2<Boolean> scanTask = new m5.d_2<Boolean>() {
            @Override
            public void a(m5.c_2<Boolean> emitter) {
                Context appCtx = getApplicationContext();
                CYUtil.outQRText(appCtx, text);
                emitter.b(true);
            }
        };

        m5.b_2<Boolean> scanObservable = new t5.b_2<Boolean>(scanTask)
                .f(y5.a_2.b)
                .c(l5.b_2.b());

        p5.c_2<Boolean> onNext = new p5.c_2<Boolean>() {
            @Override
            public void accept(Boolean o) {
                Intent data = new Intent();
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        };

        s5.d_2<Boolean> subscription = new s5.d_2<Boolean>(onNext);
        scanObservable.a(subscription);
        // Kept so execExDestroy can hand it to q5.a_2.a. It stays null until the first scan result
        // arrives.
        this.subscription = subscription;
    }

    /**
     * The same request code, 10086, is used for the rationale, the request and the synthesised
     * result below.
     */
    @t7.a_2(10086)
    private void requirePermissions() {
        String[] tmpList = permissions;

        boolean isAllPermissionsGranted = true;

        // Below API 23 permissions are granted at install time, so every entry is recorded true
        // and the scanner starts directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (permissionGrants != null) {
                for (String perm : tmpList) {
                    permissionGrants.put(perm, true);
                }
            }
        } else {
            // Every permission is recorded, granted or not. One denial is enough to take the
            // request path.
            for (String perm : tmpList) {
                boolean granted = s.a_2.a(this, perm) == PackageManager.PERMISSION_GRANTED;
                if (!granted) {
                    isAllPermissionsGranted = false;
                }
                permissionGrants.put(perm, granted);
            }
        }

        if (!isAllPermissionsGranted) {
            u7.d_2 request = u7.d_2.c(this);
            String okText = request.b().getString(android.R.string.ok);
            String cancelText = request.b().getString(android.R.string.cancel);
            String[] perms = permissions.clone();
            Context context = request.b();

            // 再次确认请求方是否已拥有全部权限
            boolean hasAllPermissions = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // A null context throws here rather than counting the permissions as denied.
                if (context == null) {
                    throw new IllegalArgumentException("Can't check permissions for null context");
                }
                for (String perm : perms) {
                    if (s.a_2.a(context, perm) != PackageManager.PERMISSION_GRANTED) {
                        hasAllPermissions = false;
                        break;
                    }
                }
            }

            if (!hasAllPermissions) {
                // A rationale is shown if any single permission asks for one. The message passed
                // is empty.
                boolean showRationale = false;
                for (String perm : perms) {
                    if (request.d(perm)) {
                        showRationale = true;
                        break;
                    }
                }
                if (showRationale) {
                    request.e(
                            "",
                            okText,
                            cancelText,
                            -1,
                            10086,
                            perms
                    );
                    // Both request paths return without starting the scanner. onStart and
                    // onActivityResult call startScanner again.
                    return;
                }
                request.a(10086, perms);
                return;
            }

            // Reached when the recheck finds everything granted. An all-granted result is built
            // for the same request code and handled like a real grant.
            int[] grantResults = new int[perms.length];
            for (int i = 0; i < perms.length; ++i) {
                grantResults[i] = PackageManager.PERMISSION_GRANTED;
            }
            t7.b_2.a(10086, perms, grantResults, request.a);
        } else {
            startScanner();
        }
    }

    /**
     * Runs from several places: the permission path, onStart and onActivityResult. It does nothing
     * until CAMERA is recorded true or while the view is missing.
     */
    public final void startScanner() {
        if (!permissionGrants.getOrDefault(Manifest.permission.CAMERA, false)) {
            return;
        }
        if (scanView == null) return;
        scanView.i();
        ZXingView tmp = scanView;
        tmp.k7 = true;
        tmp.i();
        tmp.g();
        View scanFrame = tmp.i7;
        if (scanFrame == null) return;
        scanFrame.setVisibility(View.VISIBLE);
    }

    @Override
    public final void execExDestroy() {
        if (scanView != null) {
            scanView.k();
            scanView.j7 = null;
        }
        s5.d_2<?> subscription = this.subscription;
        if (subscription != null) {
            q5.a_2.a(subscription);
        }
        super.execExDestroy();
    }

    @Override
    public final void execExStop() {
        if (scanView != null) {
            scanView.k();
        }
        super.execExStop();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanner is restarted for every activity result, before the request code is checked.
        startScanner();
        // Only an OK result for request 666 starts the j5.b_2 task on the shared thread pool.
        // requireNonNull fails early if the view was never found.
        if (resultCode == RESULT_OK && requestCode == 666) {
            ZXingView scanView = this.scanView;
            Objects.requireNonNull(scanView);
            j5.b_2 handleScanResult = new j5.b_2(scanView);

            handleScanResult.executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR
                    , new Void[0]
            );
            scanView.l7 = handleScanResult;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_login_qr_code_layout);
        scanView = findViewById(R.id.pay_login_qr_code_v);
        // The delegate is set before permissions are checked, so scan results from the view reach
        // c().
        scanView.setDelegate(this);

        CancelClickListener cancelListener = new CancelClickListener(this);
        this.cancelListener = cancelListener;

        View view = findViewById(R.id.pay_login_qr_code_cancel_v);
        view.setOnClickListener(cancelListener);

        // This comes last because startScanner needs scanView and permissionGrants to be ready.
        requirePermissions();
    }

    @Override
    public final void a(List perms) {
        int permsSize = perms == null ? 0 : perms.size();
        for (int i = 0; i < permsSize; ++i) {
            permissionGrants.put((String) perms.get(i), false);
        }
    }

    @Override
    public final void b(List perms) {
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
        // Forwards the raw result with this page as the receiver.
        t7.b_2.a(requestCode, permissions, grantResults, this);
    }

    @Override
    public final void onStart() {
        super.onStart();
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
     * Finishes with RESULT_CANCELED only for the cancel view's id. Other ids and a null activity
     * are ignored.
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
