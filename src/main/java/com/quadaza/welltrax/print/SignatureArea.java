/*
 * Provides a touch signature pad drawn into an off-screen bitmap. surfaceChanged creates a white
 * bitmap the size of the surface and copies in any preset image. Touch events add line segments to
 * that bitmap and request a redraw, and onDraw paints the bitmap onto the view. hasBeenTouched
 * reports whether input arrived since construction or the last clear, and disabling the view stops
 * touch input.
 */
package com.quadaza.welltrax.print;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class SignatureArea extends SurfaceView implements SurfaceHolder.Callback
{	
	/**
	 * These hold the previous touch point, so each move draws a segment from it to the new point.
	 */
	private float lastPointX, lastPointY;
	/**
	 * signatureAreaContent stays null until the first surfaceChanged. SBitmap is only copied in
	 * when surfaceChanged runs.
	 */
	private Bitmap signatureAreaContent = null, SBitmap = null;
	private Paint black;
	private boolean disableSignatureArea = false;
    public boolean hasBeenTouched = false;
	
	public SignatureArea(Context context)
	{	
		this(context, null);
	}
	
	public SignatureArea(Context context, AttributeSet attribs)
	{
		super(context,attribs);
		getHolder().addCallback(this);
		this.setFocusable(true);
		black = new Paint();
		black.setStrokeWidth(3);
	    black.setColor(Color.BLACK);
	    // SurfaceView skips onDraw by default, so this is needed for the strokes to appear.
	    this.setWillNotDraw(false);
        hasBeenTouched = false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (disableSignatureArea)
			return false;
		
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			lastPointX = event.getX();
			lastPointY = event.getY();
		}
		else if (event.getAction() == MotionEvent.ACTION_MOVE)
		{
			// Each move extends the stroke by one straight segment, so a fast swipe shows as
			// straight chords between sampled points.
			Canvas canvas = new Canvas(signatureAreaContent);
			canvas.drawLine(lastPointX, lastPointY, event.getX(), event.getY(),black);
			
			lastPointX = event.getX();
			lastPointY = event.getY();
			
			this.postInvalidate();
		}
		else if(event.getAction() == MotionEvent.ACTION_UP)
		{
			Canvas canvas = new Canvas(signatureAreaContent);
			canvas.drawLine(lastPointX, lastPointY, event.getX(), event.getY(),black);
			this.postInvalidate();
		}

        // The flag is set for any event that reaches here, including actions other than down, move
        // and up.
        hasBeenTouched = true;
		return true;
	}


	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height)
	{
		//White paint for the background
		Paint mode = new Paint();
		mode.setColor(Color.WHITE);

		//Setup the bitmap that everything is eventually drawn on
		signatureAreaContent = Bitmap.createBitmap(width, height, Config.ARGB_8888);

		//Draw the white onto the Bitmap
		Canvas canvas = new Canvas(signatureAreaContent);
		canvas.drawRect(0, 0, width, height, mode);
		if(SBitmap != null)
			canvas.drawBitmap(SBitmap, 0,0, null);

		invalidate();
	}


	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
	}


	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{	
	}

	@Override
	protected void onDraw(Canvas canvas) 
	{
		if(signatureAreaContent != null)
			canvas.drawBitmap(signatureAreaContent, 0, 0, null);

		super.onDraw(canvas);
	}
	
	public Bitmap getBitmap()
	{
		return signatureAreaContent;
	}
	
	public void clearBitmap()
	{
		Canvas canvas = new Canvas(signatureAreaContent);
		// The bitmap is filled opaque white, matching the initial background.
		canvas.drawARGB(255, 255, 255, 255);
		this.invalidate();
        hasBeenTouched = false;
	}
	
	public void drawBitmap(Bitmap bmp)
	{
		// The image is only stored here and shows up on the next surfaceChanged.
		SBitmap = bmp;
	}

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);

        // setEnabled(true) leaves the flag as it is, so a disabled area stays disabled for touch.
        if(enabled == false)
            disableSignatureArea = true;
    }
}
