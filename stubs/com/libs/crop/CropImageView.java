// Stand-in for the image cropper com.libs.crop.CropImageView (Android-Image-Cropper 2.x API, not
// served here): an ImageView that loads a Uri, keeps a crop rectangle and returns the cropped Bitmap.
package com.libs.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Extends ImageView here, where the library's CropImageView is a FrameLayout holding an image view
 * and a separate crop overlay view.
 */
public class CropImageView extends ImageView {

    public enum ScaleType { FIT_CENTER, CENTER, CENTER_CROP, CENTER_INSIDE }

    public enum CropShape { RECTANGLE, OVAL }

    public enum Guidelines { OFF, ON_TOUCH, ON }

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnGetCroppedImageCompleteListener {
        void onGetCroppedImageComplete(CropImageView view, Bitmap bitmap, Exception error);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint();
    /** The crop rectangle in the bitmap's pixels. */
    private final RectF crop = new RectF();
    private Bitmap bitmap;
    private OnSetImageUriCompleteListener onSetImageUriCompleteListener;
    private OnGetCroppedImageCompleteListener onGetCroppedImageCompleteListener;
    private CropShape cropShape = CropShape.RECTANGLE;
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private boolean showCropOverlay = true;
    private boolean fixedAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    /** What a touch drags: 0..3 a corner (clockwise from top left), 4 the whole rectangle, -1 nothing. */
    private int dragging = -1;
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ImageView.ScaleType.FIT_CENTER);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        onSetImageUriCompleteListener = listener;
    }

    public void setOnGetCroppedImageCompleteListener(OnGetCroppedImageCompleteListener listener) {
        onGetCroppedImageCompleteListener = listener;
    }

    /** Decodes the image off the main thread, shows it and tells the listener. */
    public void setImageUriAsync(Uri uri) {
        // Decodes the full-size image with no sampling or EXIF rotation, unlike the library, which
        // downsamples large images and rotates them by EXIF. An earlier load that is still running
        // is not cancelled either, as it is in the library, so whichever load finishes last is
        // shown.
        new Thread(() -> {
            Bitmap loaded = null;
            Exception error = null;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                loaded = BitmapFactory.decodeStream(in);
                if (loaded == null) error = new IOException("Failed to decode bitmap: " + uri);
            } catch (Exception e) {
                error = e;
            }
            Bitmap result = loaded;
            Exception failure = error;
            mainHandler.post(() -> {
                if (result != null) setImageBitmap(result);
                if (onSetImageUriCompleteListener != null) {
                    onSetImageUriCompleteListener.onSetImageUriComplete(this, uri, failure);
                }
            });
        }).start();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        resetCropRect();
    }

    /** Crops the shown image to the rectangle off the main thread and hands it to the listener. */
    public void getCroppedImageAsync() {
        Bitmap source = bitmap;
        Rect area = new Rect();
        crop.round(area);
        new Thread(() -> {
            Bitmap cropped = null;
            Exception error = null;
            try {
                cropped = Bitmap.createBitmap(source, area.left, area.top, area.width(), area.height());
            } catch (Exception e) {
                error = e;
            }
            Bitmap result = cropped;
            Exception failure = error;
            mainHandler.post(() -> {
                if (onGetCroppedImageCompleteListener != null) {
                    onGetCroppedImageCompleteListener.onGetCroppedImageComplete(this, result, failure);
                }
            });
        }).start();
    }

    public void setScaleType(ScaleType scaleType) {
        super.setScaleType(ImageView.ScaleType.valueOf(scaleType.name()));
    }

    public void setCropShape(CropShape cropShape) {
        this.cropShape = cropShape;
        invalidate();
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    public void setShowCropOverlay(boolean show) {
        showCropOverlay = show;
        invalidate();
    }

    /** A change of the ratio lock puts the rectangle back in the middle, as the library does. */
    public void setFixedAspectRatio(boolean fixed) {
        if (fixedAspectRatio != fixed) {
            fixedAspectRatio = fixed;
            resetCropRect();
        }
    }

    /** Locks the rectangle to x:y, centred on the image. */
    public void setAspectRatio(int x, int y) {
        aspectRatioX = x;
        aspectRatioY = y;
        fixedAspectRatio = true;
        resetCropRect();
    }

    // The image is decoded in one step and shown without zooming, so there is no progress bar
    // and nothing to zoom: these settings change nothing here.

    public void setShowProgressBar(boolean show) {
    }

    public void setAutoZoomEnabled(boolean enabled) {
    }

    public void setMaxZoom(int maxZoom) {
    }

    /** The whole image, or the largest centred part of it with the fixed ratio. */
    private void resetCropRect() {
        if (bitmap == null) return;
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        crop.set(0, 0, width, height);
        if (fixedAspectRatio) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            if (width / height > ratio) crop.inset((width - height * ratio) / 2, 0);
            else crop.inset(0, (height - width / ratio) / 2);
        }
        invalidate();
    }

    /** Bitmap pixels to view coordinates, as ImageView draws them. */
    private Matrix bitmapToView() {
        Matrix matrix = new Matrix(getImageMatrix());
        matrix.preScale(getDrawable().getIntrinsicWidth() / (float) bitmap.getWidth(),
                getDrawable().getIntrinsicHeight() / (float) bitmap.getHeight());
        matrix.postTranslate(getPaddingLeft(), getPaddingTop());
        return matrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showCropOverlay || bitmap == null) return;
        RectF r = new RectF();
        bitmapToView().mapRect(r, crop);
        canvas.save();
        canvas.clipOutRect(r);
        canvas.drawColor(0x99000000);
        canvas.restore();
        // Here only the rectangle around an oval is dimmed, while the library dims everything
        // outside the oval itself.
        if (cropShape == CropShape.OVAL) canvas.drawOval(r, paint);
        else canvas.drawRect(r, paint);
        if (guidelines == Guidelines.ON || guidelines == Guidelines.ON_TOUCH && dragging >= 0) {
            for (int i = 1; i < 3; i++) {
                float x = r.left + r.width() * i / 3;
                float y = r.top + r.height() * i / 3;
                canvas.drawLine(x, r.top, x, r.bottom, paint);
                canvas.drawLine(r.left, y, r.right, y, paint);
            }
        }
    }

    /** Dragging a corner resizes the rectangle (keeping a fixed ratio), dragging inside moves it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!showCropOverlay || bitmap == null) return super.onTouchEvent(event);
        Matrix toView = bitmapToView();
        RectF r = new RectF();
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        toView.mapRect(r, crop);
        toView.mapRect(bounds);
        float x = event.getX();
        float y = event.getY();
        float reach = 24 * getResources().getDisplayMetrics().density;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only the four corners and the inside can be grabbed; the library also lets each
                // edge be dragged on its own.
                float[] cornerX = {r.left, r.right, r.right, r.left};
                float[] cornerY = {r.top, r.top, r.bottom, r.bottom};
                dragging = r.contains(x, y) ? 4 : -1;
                for (int i = 0; i < 4; i++) {
                    if (Math.hypot(x - cornerX[i], y - cornerY[i]) < reach) dragging = i;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging < 0) break;
                if (dragging == 4) {
                    r.offset(clamp(x - lastX, bounds.left - r.left, bounds.right - r.right),
                            clamp(y - lastY, bounds.top - r.top, bounds.bottom - r.bottom));
                } else if (dragging >= 0) {
                    boolean left = dragging == 0 || dragging == 3;
                    boolean top = dragging < 2;
                    float ratio = (float) aspectRatioY / aspectRatioX;
                    if (left) r.left = clamp(x, bounds.left, r.right - 2 * reach);
                    else r.right = clamp(x, r.left + 2 * reach, bounds.right);
                    if (fixedAspectRatio) y = top ? r.bottom - r.width() * ratio : r.top + r.width() * ratio;
                    if (top) r.top = clamp(y, bounds.top, r.bottom - 2 * reach);
                    else r.bottom = clamp(y, r.top + 2 * reach, bounds.bottom);
                    if (fixedAspectRatio && left) r.left = r.right - r.height() / ratio;
                    else if (fixedAspectRatio) r.right = r.left + r.height() / ratio;
                }
                Matrix toBitmap = new Matrix();
                toView.invert(toBitmap);
                toBitmap.mapRect(crop, r);
                crop.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                break;
            default:
                dragging = -1;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
