/*
 * Device stand-in: the phone camera that feeds the QR scanner
 * (com.drametro.czcb.widget.lib_zxing.activity.CaptureActivity). A JVM has no camera, so what the
 * camera sees is handed in with setFrame (e.g. by a test); it keeps the last frame given until
 * another one, or null, is set. The scanner decodes these frames for real.
 */
package standin.camera;

import android.graphics.Bitmap;

public final class FrameCamera {

    private static volatile Bitmap frame;

    private FrameCamera() {
    }

    /**
     * Points the camera at a picture; null means it sees nothing.
     */
    public static void setFrame(Bitmap bitmap) {
        frame = bitmap;
    }

    /**
     * The latest frame, or null when the camera sees nothing.
     */
    public static Bitmap currentFrame() {
        return frame;
    }
}
