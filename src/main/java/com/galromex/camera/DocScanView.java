/*
 * A GLSurfaceView that also receives still-picture data from the camera. onPictureTaken logs each
 * delivery and clears the capturing flag, and onPause calls the nested renderer's static release
 * after pausing the base view. The nested renderer's surface and draw callbacks have empty bodies.
 */
package com.galromex.camera;

import android.hardware.Camera;
import android.opengl.GLSurfaceView;

import logging.AppLogger;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class DocScanView extends GLSurfaceView implements Camera.PictureCallback {
    public static final String TAG = DocScanView.class.getSimpleName();

    /**
     * Only onPictureTaken writes this field in this class, and it only ever clears it, once image
     * bytes arrive.
     */
    public boolean capturing;

    protected DocScanView() {
        super(null);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // This runs after super.onPause, so the GL thread is already paused when release is
        // called.
        ScanRenderer.release(null);
    }

    @Override
    public void onPictureTaken(byte[] img, Camera camera) {
        AppLogger.INSTANCE.log(TAG, "onPictureTaken");
        // The image bytes are not kept. When capturing is already false, the callback only logs.
        if (capturing) {
            capturing = false;
        }
    }

    public class ScanRenderer implements Renderer {

        public static void release(ScanRenderer renderer) {
            throw null;
        }

        @Override
        public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        }

        @Override
        public void onSurfaceChanged(GL10 gl10, int width, int height) {
        }

        @Override
        public void onDrawFrame(GL10 gl10) {
        }
    }
}
