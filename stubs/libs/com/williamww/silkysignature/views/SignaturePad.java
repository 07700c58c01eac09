// Stand-in for the silkysignature library's com.williamww.silkysignature.views.SignaturePad (not
// served by any registry here): a View that records the strokes a finger draws on it, draws them,
// reports them through OnSignedListener, and gives them back as a bitmap to save. Only the members
// this app (and its signature helpers in Utils) call.
package com.williamww.silkysignature.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SignaturePad extends View {

    /** Told when a stroke starts, when it ends, and when the pad is cleared. */
    public interface OnSignedListener {
        void onStartSigning();

        void onSigned();

        void onClear();
    }

    private final List<Path> strokes = new ArrayList<>();
    private final Paint penPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Path currentStroke;
    private float lastX;
    private float lastY;
    private Bitmap signatureBitmap;
    private OnSignedListener onSignedListener;

    public SignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        penPaint.setColor(Color.BLACK);
        penPaint.setStyle(Paint.Style.STROKE);
        penPaint.setStrokeCap(Paint.Cap.ROUND);
        penPaint.setStrokeJoin(Paint.Join.ROUND);
        penPaint.setStrokeWidth(3 * density);
        // Room to sign even when the parent gives the pad a wrap_content height.
        setMinimumHeight(Math.round(100 * density));
    }

    public void setOnSignedListener(OnSignedListener listener) {
        this.onSignedListener = listener;
    }

    /** True while nothing has been drawn or loaded since the pad was made or cleared. */
    public boolean isEmpty() {
        return strokes.isEmpty() && signatureBitmap == null;
    }

    public void clear() {
        strokes.clear();
        currentStroke = null;
        signatureBitmap = null;
        invalidate();
        if (onSignedListener != null) {
            onSignedListener.onClear();
        }
    }

    /** Shows a signature saved earlier, scaled to the pad; the pad is then not empty. */
    public void setSignatureBitmap(Bitmap signature) {
        strokes.clear();
        currentStroke = null;
        signatureBitmap = signature;
        invalidate();
        if (onSignedListener != null) {
            onSignedListener.onSigned();
        }
    }

    /** The signature in black on white, the size of the pad. */
    public Bitmap getSignatureBitmap() {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            RectF bounds = strokeBounds();
            width = Math.max(1, (int) Math.ceil(Math.max(bounds.right + penPaint.getStrokeWidth(),
                    signatureBitmap == null ? 0 : signatureBitmap.getWidth())));
            height = Math.max(1, (int) Math.ceil(Math.max(bounds.bottom + penPaint.getStrokeWidth(),
                    signatureBitmap == null ? 0 : signatureBitmap.getHeight())));
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        drawSignature(canvas, width, height);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawSignature(canvas, getWidth(), getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                currentStroke = new Path();
                currentStroke.moveTo(x, y);
                strokes.add(currentStroke);
                lastX = x;
                lastY = y;
                if (onSignedListener != null) {
                    onSignedListener.onStartSigning();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentStroke == null) {
                    return false;
                }
                for (int i = 0; i < event.getHistorySize(); i++) {
                    lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                if (currentStroke == null) {
                    return false;
                }
                // A tap leaves a dot rather than an invisible zero-length line.
                lineTo(x == lastX && y == lastY ? x + 0.1f : x, y);
                currentStroke = null;
                if (onSignedListener != null) {
                    onSignedListener.onSigned();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                currentStroke = null;
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    private void lineTo(float x, float y) {
        currentStroke.lineTo(x, y);
        lastX = x;
        lastY = y;
    }

    private void drawSignature(Canvas canvas, int width, int height) {
        if (signatureBitmap != null) {
            canvas.drawBitmap(signatureBitmap, null, new Rect(0, 0, width, height), bitmapPaint);
        }
        for (Path stroke : strokes) {
            canvas.drawPath(stroke, penPaint);
        }
    }

    private RectF strokeBounds() {
        RectF all = new RectF();
        RectF one = new RectF();
        for (Path stroke : strokes) {
            stroke.computeBounds(one, true);
            all.union(one);
        }
        return all;
    }
}
