/*
 * A crop view that stacks an image under a polygon overlay and prepares a document photo for
 * perspective cropping. startProcessing guards with the processing flag, then posts processImage.
 * processImage decodes and sizes the file on a worker thread, then either asks ContourCropper to
 * detect corners or maps the caller's points into display space. Both routes end in
 * onPointsDetected, which shows the image on the UI thread through displayImage and clears the
 * flag. rotation, scaledBitmap and cornerPoints are shared by rotateImage, refreshDisplay and the
 * two save methods, which decode the file again at full size.
 */
package com.galromex.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.galromex.R;
import com.galromex.jni.ImgProc;

import image.RotateEvent;

import app.math.BitmapUtils;
import com.galromex.crop.PointUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DocCropView extends FrameLayout implements ContourCropper.Callback {

    public final String logTag = DocCropView.class.getSimpleName();
    public PolygonView polygonView;
    public ImageView imageView;
    public ContourCropper presenter;
    /**
     * True only when the last displayImage call received exactly four points.
     */
    public boolean pointsValid;
    public Context context;

    /**
     * startProcessing sets this before processImage runs, and both save methods decode from it.
     */
    public String imgPath;

    //原始图经过旋转后的缩放图
    public Bitmap scaledBitmap;

    //缩放图对应的每四个点
    public List<PointF> cornerPoints;

    //加一个处理视图的标志
    public boolean processing;

    //图片旋转的角度
    public int rotation;

    //是否展示监测的四边形
    public boolean showPolygon = true;

    public DocCropView(@NonNull Context context) {
        this(context, null);
    }

    public DocCropView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DocCropView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cornerPoints = new ArrayList<>();
        rotation = 0;
        initViews();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onPointsDetected(Bitmap bitmap, List<? extends PointF> detected) {
        // The cast only narrows the wildcard type so the list can be passed on.
        final List<PointF> points = (List<PointF>) detected;

        // This call can come from the worker thread in processImage, so the view updates are
        // posted to the UI thread.
        post(new Runnable() {
            @Override
            public void run() {

                displayImage(bitmap, points);

                // The listener is skipped for the result that ends a startProcessing run and is
                // notified for later results, such as detection after rotateImage.
                if (!processing){
                    if (feedImageDoneListener != null) {
                        feedImageDoneListener.onImageDone(bitmap, points);
                    }
                }

                // Clearing the flag here lets startProcessing and saveCroppedDocument accept calls
                // again.
                if (processing) processing = false;

            }
        });
    }

    public final void processImage(List<PointF> points, boolean isScale) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The options hold the file's original width and height, which are the
                // denominators of wRatio and hRatio below.
                BitmapFactory.Options options = BitmapUtils.decodeBounds(imgPath);
                Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
                bitmap = BitmapUtils.rotate(bitmap, 0);

                float ratio = (float) (bitmap.getWidth()) / (float) (bitmap.getHeight());
                int w = getDisplayWidth();
                // A 1000x2000 image gives a ratio of 0.5, so on a 1080 display w = 540 and h =
                // 1080. A 2000x1000 image keeps w = 1080 and gets h = 540.
                if (ratio <= 1) {
                    w = (int) (w * ratio);
                }

                int h = (int) (w / ratio);
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, w, h, false);
                // With an original width of 4000 and a scaled width of 540, wRatio is 0.135.
                float wRatio = (float) (scaledBitmap.getWidth()) / (float) (options.outWidth);
                float hRatio = (float) (scaledBitmap.getHeight()) / (float) (options.outHeight);

                // These bitmaps were needed only for measuring. The display bitmap is decoded
                // again straight at w x h.
                scaledBitmap.recycle();
                bitmap.recycle();

                Log.d("原图：", String.format("宽：%1d, 高：%2d", w, h));
                scaledBitmap = BitmapUtils.decodeScaled(imgPath, w, h);
                DocCropView.this.scaledBitmap = scaledBitmap;

                // These are the full-frame corners in the order top-left, top-right, bottom-left,
                // bottom-right, in unrotated coordinates. refreshDisplay shows them.
                cornerPoints.clear();
                cornerPoints.add(new PointF(0, 0));
                cornerPoints.add(new PointF(w, 0));
                cornerPoints.add(new PointF(0, h));
                cornerPoints.add(new PointF(w, h));

                // The rotation is 0, 90, 180 or 270, and it is kept for rotateImage and the save
                // methods.
                rotation = readExifRotation(imgPath);
                Bitmap rotateImage = BitmapUtils.rotate(scaledBitmap, rotation);

                // An empty list runs detection on the rotated bitmap and still continues into
                // the else branch below with no points.
                if (points != null && points.size() == 0) {
                    presenter.detectPoints(rotateImage);
                }

                // With null points, the corners arrive later through the ContourCropper callback,
                // onPointsDetected.
                if (points == null) {
                    presenter.detectPoints(rotateImage);
                } else {

                    Gson gson = new Gson();
                    Log.d("首次进入传递的监测点", gson.toJson(points));

                    List<PointF> trans = points;
                    // Points in original-file pixels are scaled into display space. For example, x
                    // = 2000 times 0.135 gives 270.
                    if (!isScale){
                        trans = new ArrayList<>();
                        for (PointF pf : points){
                            float originX = pf.x * wRatio;
                            float originY = pf.y * hRatio;
                            trans.add(new PointF(originX, originY));
                        }

                        Log.d("首次缩放后监测点:" + wRatio + "  " + hRatio, gson.toJson(trans));
                    }

                    List<PointF> rotateTrans = new ArrayList<>();

                    if (rotation > 0){
                        // The pivot handed to PointUtils.rotatePoints depends on the angle. With w
                        // = 540 and h = 1080, 90 gives (540, 540), 270 gives (270, 270) and 180
                        // gives (270, 540).
                        float w2 = (rotation == 90 ? h : w) / 2.0f;
                        float h2 = (rotation == 270 ? w : h) / 2.0f;
                        rotateTrans = PointUtils.rotatePoints(trans, new PointF(w2, h2), rotation);
                        Log.d("绕旋转点旋转后的监测点", gson.toJson(rotateTrans));
                    }else{
                        rotateTrans.addAll(trans);
                    }

                    // This is called directly on the worker thread, and onPointsDetected reposts
                    // it to the UI thread.
                    onPointsDetected(rotateImage, rotateTrans);
                }


            }
        }).start();
    }

    public int getDisplayWidth(){
        // Before layout this is 0 or less, and processImage then gets a zero target width.
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    public String getImgPath() {
        return imgPath;
    }

    /**
     * The overlay's map is keyed 0 to 3, and a missing key adds null to the list.
     */
    public List<PointF> getOrderedPoints() {
        Map<Integer, PointF> orderedPoints = polygonView.getOrderedPoints();
        List<PointF> points = new ArrayList<>();
        points.add(orderedPoints.get(0));
        points.add(orderedPoints.get(1));
        points.add(orderedPoints.get(2));
        points.add(orderedPoints.get(3));
        return points;
    }

    public List<PointF> getPoints() {
        return polygonView.getPoints();
    }

    public void release() {
        // This recycles the bitmap the ImageView is showing, which after displayImage is the
        // current scaled bitmap.
        presenter.release();
        Bitmap bitmap = getCurrentBitmap();
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    public void startProcessing(String imgPath, List<PointF> points, boolean isScaled) {
        // Only one run proceeds at a time. A busy view or a missing file returns silently, and no
        // callback fires.
        if (processing) return;

        File imgFile = new File(imgPath);
        if(!imgFile.exists()) return;

        // The flag is set before posting, so a second call made before the runnable runs is
        // rejected.
        this.processing = true;
        this.imgPath = imgPath;
        post(new Runnable() {
            @Override
            public void run() {
                // processImage starts its own thread, so the post only defers the start until
                // after pending UI-thread work.
                processImage(points, isScaled);
            }
        });
    }

    public void refreshDisplay() {
        // This shows the last scaled bitmap with full-frame corners, not the detected points.
        displayImage(scaledBitmap, cornerPoints);
    }

    //获取图片的Exif信息
    public final int readExifRotation(String path) {
        // 读取图片中相机方向信息
        int ori = 0;
        try {
            ExifInterface exifInterface = null;
            try {
                exifInterface = new ExifInterface(path);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // An IOException leaves exifInterface null, so this call throws and the outer catch
            // returns 0.
            int exifOrientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Orientations other than the three rotations, mirrored ones included, map to 0.
            switch (exifOrientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    ori = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    ori = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    ori = 270;
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                default:
                    ori = 0;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ori;
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        // Each request also posts a forced measure and layout at the current bounds, so children
        // whose LayoutParams changed in displayImage are placed on the next loop.
        post(remeasureRunnable);
    }

    public final Runnable remeasureRunnable = new Runnable() {
        @Override
        public void run() {
            measure(MeasureSpec.makeMeasureSpec(getWidth(),
                    MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(),
                            MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };

    /**
     * The polygon layout is added second, so it draws above the image. Both layouts must be
     * inflated before findViewById can find their views.
     */
    public final void initViews() {
        context = getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        addView(layoutInflater.inflate(R.layout.img_layout, this, false));
        addView(layoutInflater.inflate(R.layout.polygon_view_layout, this, false));
        polygonView = findViewById(R.id.polygonView);
        polygonView.setBackgroundColor(Color.TRANSPARENT);
        imageView = findViewById(R.id.img1);

        presenter = new ContourCropper(getContext());
        presenter.setCallback(this);
    }

    public interface OnFeedImageDoneListener {
        void onImageDone(Bitmap bitmap, List<PointF> points);
    }

    public OnFeedImageDoneListener feedImageDoneListener;

    public void setmOnFeedImageDoneListener(OnFeedImageDoneListener listener) {
        this.feedImageDoneListener = listener;
    }

    public void rotateImage(RotateEvent rotateEvent){
        Bitmap bitmap = getCurrentBitmap();

        if (bitmap == null || bitmap.isRecycled()){
            return;
        }

        rotation += rotateEvent.angle;
        // The sum wraps for 90-degree steps. 270 + 90 becomes 0, and 0 - 90 becomes 270.
        rotation = rotation < 0 ? 270 : rotation > 270 ? 0 : rotation;
        // The displayed bitmap is rotated, not the file, and it is then resized with the same
        // width rule as processImage.
        Bitmap rotateBitmap = BitmapUtils.rotate(bitmap, rotateEvent.angle);

        //预测之前的Bitmap为原图的缩放值
        float ratio = (float) (rotateBitmap.getWidth()) / (float) (rotateBitmap.getHeight());
        int w = getDisplayWidth();
        if (ratio <= 1) {
            w = (int) (w * ratio);
        }

        int h = (int) (w / ratio);
        scaledBitmap = Bitmap.createScaledBitmap(rotateBitmap, w, h, false);
        // The detected corners later replace the display through onPointsDetected, and the
        // listener is notified because processing is false.
        presenter.detectPoints(scaledBitmap);

        cornerPoints.clear();
        cornerPoints.add(new PointF(0, 0));
        cornerPoints.add(new PointF(w, 0));
        cornerPoints.add(new PointF(0, h));
        cornerPoints.add(new PointF(w, h));

        // createScaledBitmap can return its input when the size already matches, so recycling it
        // then would recycle the bitmap about to be shown.
        if (rotateBitmap != scaledBitmap) {
            rotateBitmap.recycle();
        }
        displayImage(scaledBitmap, cornerPoints);
        // The old bitmap is recycled only after the ImageView has switched to the new one.
        bitmap.recycle();
    }

    /**
     * This runs on the calling thread. It decodes the full file in RGB_565, applies the
     * accumulated rotation and writes a quality-100 JPEG named by timestamp into the external
     * cache.
     */
    public String saveRotatedImage(){
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath, options);
        Bitmap rotateImage = BitmapUtils.rotate(bitmap, rotation);

        File cacheDir = getContext().getExternalCacheDir();
        File imgFile = new File(cacheDir, System.currentTimeMillis() + ".jpg");
        String path = imgFile.getPath();

        //保存图片
        BitmapUtils.save(path, rotateImage, 100);

        //释放图片
        rotateImage.recycle();
        bitmap.recycle();
        return path;
    }

    /**
     * 根据四边点，对原图进行纠正
     */
    public String saveCroppedDocument(){
        // An empty string, not a path, means a startProcessing run is still in progress.
        if (processing)
            return "";

        // Without corners, the unrotated original path is returned.
        if (polygonView.getOrderedPoints() == null){
            //如果没有监测出四边点，直接返回原图片路径
            return imgPath;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath, options);
        Bitmap rotateImage = BitmapUtils.rotate(bitmap, rotation);

        Map<Integer, PointF> orderedPoints = polygonView.getOrderedPoints();
        List<PointF> apts = new ArrayList<>();
        apts.add(orderedPoints.get(0));
        apts.add(orderedPoints.get(1));
        apts.add(orderedPoints.get(2));
        apts.add(orderedPoints.get(3));

        // These factors map display coordinates onto the full rotated image. An ImageView of
        // 540x720 over 3000x4000 gives 0.18, so x = 270 becomes 1500.
        float scaleX = imageView.getWidth() / (float) (rotateImage.getWidth());
        float scaleY = imageView.getHeight() / (float) (rotateImage.getHeight());


        //根据缩放倍数，得到与原图匹配的4点
        for (PointF pf: apts){
            pf.x = pf.x / scaleX;
            pf.y = pf.y / scaleY;
        }

        Log.e(logTag, "points=" + apts + " rotateImage=" + rotateImage.getWidth() + "x" + rotateImage.getHeight());
        // The four corners go in key order 0 to 3 with the full-size rotated bitmap, and the
        // result is limited by BitmapUtils.scaleToMax with 1536.
        Bitmap dst = ImgProc.captureDoc(apts, rotateImage);
        Bitmap copy = BitmapUtils.scaleToMax(dst, 1536);

        File cacheDir = getContext().getExternalCacheDir();
        File imgFile = new File(cacheDir, System.currentTimeMillis() + ".jpg");
        String path = imgFile.getPath();

        //保存图片
        BitmapUtils.save(path, copy, 80);

        //释放图片
        copy.recycle();
        dst.recycle();
        rotateImage.recycle();
        bitmap.recycle();

        return path;
    }

    @Nullable
    private Bitmap getCurrentBitmap() {
        // The result is null when no image has been set yet.
        BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
        if (drawable != null) {
            return drawable.getBitmap();
        }
        return null;
    }

    public final void displayImage(Bitmap tempBitmap, @Nullable List<PointF> points) {
        this.pointsValid = points != null && points.size() == 4;

        // Unless exactly four points arrive, the view is left unchanged.
        if(!pointsValid){
            return;
        }

        int w = tempBitmap.getWidth();
        int h = tempBitmap.getHeight();

        // The ImageView is sized to the bitmap's pixel size and centred. The overlay gets the same
        // params, so its point coordinates line up with bitmap pixels.
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(w, h);
        layoutParams.gravity = Gravity.CENTER;

        imageView.setLayoutParams(layoutParams);


        imageView.setImageBitmap(tempBitmap);

        // When showPolygon is false, the overlay keeps its previous points and visibility.
        if (showPolygon) {
            Map<Integer, PointF> pointFMap = PointUtils.toPointMap(points);
            polygonView.setLayoutParams(layoutParams);
            polygonView.setPoints(pointFMap);
            polygonView.setVisibility(View.VISIBLE);
        }

        requestLayout();
    }
}
