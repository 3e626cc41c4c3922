/*
 * Stand-in for the BGAQRCode ZXing scanner view (not served); all behaviour is in the QRCodeView
 * stand-in.
 */
package cy.utils.barcodescanner.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cy.utils.barcodescanner.core.QRCodeView;

public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
