package com.km.draw.magic.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws its bitmap centred, and can render itself into a new bitmap for saving.
 */
public class FilterView extends View {
	public boolean isSaveClicked;
	Bitmap mBitmap;
	
	public FilterView(Context context, AttributeSet attrs){
		super(context, attrs); 
		isSaveClicked=false;
	}

	public FilterView(Context context){
		super(context);
	}
	
	protected void onDraw(Canvas canvas){
	
		if (mBitmap != null)
		{
			 			
			// Centring offsets can be negative when the bitmap is larger than the view; for
			// example, a view 1080 wide with a bitmap 720 wide gives an x offset of 180.
			canvas.drawBitmap(mBitmap, (getWidth()-mBitmap.getWidth())/2 , (getHeight()-mBitmap.getHeight())/2, null);
			// The clip is set after the bitmap is drawn, so it limits only what super.onDraw
			// draws.
			canvas.clipRect(new Rect((getWidth()-mBitmap.getWidth())/2, (getHeight()-mBitmap.getHeight())/2,(getWidth()-mBitmap.getWidth())/2 + mBitmap.getWidth(),(getHeight()-mBitmap.getHeight())/2 + mBitmap.getHeight()));
		}
		super.onDraw(canvas);
		}
	
	public void setBitmap(Bitmap bitmap){
		mBitmap = bitmap;
		invalidate();
	}
	
	public Bitmap getFinalBitmap(){
		// The snapshot has the view's full size in ARGB_4444, which uses 4 bits per channel.
		Bitmap bmp = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
		Canvas c = new Canvas(bmp);
		FilterView.this.draw(c);
		return bmp;
	}
}
