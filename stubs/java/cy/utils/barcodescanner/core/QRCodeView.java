/*
 * Stand-in for the camera QR code scanner view of the BGAQRCode library (not served). The camera
 * is a device that is not here: the view shows an empty frame, and startCamera/stopCamera only
 * keep the state. A picture handed to decodeQRCode is read as a text file whose content is the
 * scanned text.
 */
package cy.utils.barcodescanner.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);
    }

    protected Delegate mDelegate;
    protected boolean mCameraOpened;
    protected boolean mSpotAble;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startCamera() {
        mCameraOpened = true;
    }

    public void stopCamera() {
        mSpotAble = false;
        mCameraOpened = false;
    }

    public void startSpotAndShowRect() {
        startCamera();
        mSpotAble = true;
        setVisibility(VISIBLE);
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    public void decodeQRCode(String picturePath) {
        String result = null;
        try {
            result = new String(Files.readAllBytes(new File(picturePath).toPath()), StandardCharsets.UTF_8).trim();
        } catch (Exception ignored) {
        }
        if (mDelegate != null) {
            mDelegate.onScanQRCodeSuccess(result);
        }
    }
}
