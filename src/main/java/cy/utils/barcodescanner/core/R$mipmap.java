/*
 * Holds two image IDs assigned in a static block, so callers read them at runtime instead of
 * inlining them.
 */
package cy.utils.barcodescanner.core;

public final class R$mipmap {
    public static final int qrcode_default_grid_scan_line;
    public static final int qrcode_default_scan_line;

    static {
        qrcode_default_grid_scan_line = 0x7f0f0002;
        qrcode_default_scan_line = 0x7f0f0003;
    }

    private R$mipmap() {}
}
