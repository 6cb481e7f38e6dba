/*
 * A drawing surface for a photo editor that stacks movable stickers, text and images over a
 * centred bottom photo and a top photo. Items live in one list whose order sets both drawing order
 * and hit-test priority. The view hands itself to a CustomTouch controller as its listener.
 * Picking, selecting, reading and writing position and scale, and double taps are the hooks
 * through which touches move items. Slow bitmap effects run in MyAsyncTask, which replaces the
 * shared bitmap fields and then redraws. The size-dependent setters need the view to be laid out
 * first, and items must be added before loadImages runs on them.
 */
package com.km.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.km.textart.ImageObjectForText;
import com.km.util.EffectUtils;
import com.km.draw.magic.bitfilter.util.ProcessProgressDialog;
import com.km.util.ScalingUtilities;

import java.util.ArrayList;

public class StickerView extends View implements CustomTouch.CommonListener
{
   
  /**
   * The modes are separate bits that getPositionAndScale tests with &, so they can be combined: 3
   * means rotation plus independent X and Y scaling.
   */
  public static final int UI_MODE_ROTATE = 1;
  public static final int UI_MODE_ANISOTROPIC_SCALE = 2;

  /**
   * Static, so every StickerView shares it; the default allows rotation with uniform scaling.
   */
  public static int mUIMode =
      UI_MODE_ROTATE;
       

  /**
   * 存放图片数据
   */
  private ArrayList<Object> mImages = new ArrayList<Object>();
  /**
   * Receives double taps forwarded by onDoubleTap, which calls it without a null check, so
   * setOnTapListener must run before any double tap.
   */
  public interface TapListener
  {
    public void onDoubleTapListener(Object obj,CustomTouch.PointInfo touchPoint);
  }
  private CustomTouch multiTouchController = new CustomTouch(this);
  /**
   * Holds a copy of the latest touch, updated on select and on each move; only the debug overlay
   * reads it.
   */
  private CustomTouch.PointInfo currTouchPoint = new CustomTouch.PointInfo();

  private boolean mShowDebugInfo = false;

  
  private Paint mPaint = new Paint(); // Just create one and reuse it, to reduce allocations.

  private TapListener mListener;
  private Bitmap topBitmap;
  /**
   * The sharp, scaled source that every blur starts from, so blurs never stack on each other.
   */
  private Bitmap originalTopBitmap;
  private Bitmap bottomBitmap;
  private int blurValue;
  private MyAsyncTask currentTask = null;
  /**
   * Chooses the work MyAsyncTask does: true greys the bottom bitmap, false blurs the top one.
   */
  boolean isPIPStyleNew = false;
  public boolean isSaveClicked;
  public StickerView(Context context)
  {
    this(context, null);
   mContext=context;
    init();
  }

  public StickerView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
    mContext=context;
    init();
  }

  public StickerView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);

   mContext=context;
    isSaveClicked = false;
    init();
  }

  /**
   * DST_OVER paints the source only under pixels already on the canvas, so the top bitmap fills
   * just the transparent areas.
   */
  private void init()
  {
    paintOriginalBmp = new Paint();
    paintOriginalBmp.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
  }

  /**
   * Appends to the end of the list, and both loadImages methods act on the last item, so call this
   * first.
   */
  public void init(Object img)
  {
    mImages.add(img);
  }

  /**
   * With a null size only an Image is loaded; otherwise anything that isn't an Image is cast to
   * TextObject. An empty list makes get(length-1) throw.
   */
  public void loadImages(Context context, RectF size) {
      Resources res = context.getResources();
      int length = mImages.size();

      if(size == null){
          if(mImages.get(length-1) instanceof Image){
              ((Image)mImages.get(length-1)).load(res);
          }
      }
      else{
          if(mImages.get(length-1) instanceof Image){
              ((Image)mImages.get(length-1)).load(res, size);
          }
          else{
              ((TextObject)mImages.get(length-1)).load(res, size);
          }
      }

  }

  public void loadImages(Context context, boolean isSticker,int[] size) {
    Resources res = context.getResources();
    int length = mImages.size();



    // Finds the first ImageObject that is a sticker or is the last item, then loads the item just
    // before it. For [A, B(sticker)] it stops at i=1 and loads A; a match at index 0 loads index 0
    // itself.
    if(!isSticker) {
      for(int i =0; i < mImages.size(); i++){
        if (mImages.get(i) instanceof ImageObject && (((ImageObject)mImages.get(i)).isSticker() || mImages.size() == i+1)){
          ((ImageObject)mImages.get((i==0)? i:i-1)).load(res, size);
          break;
        }
      }
    }
    else{

      if(mImages.get(length-1) instanceof ImageObject){
        ((ImageObject)mImages.get(length-1)).load(res, size);
      }
      else if(mImages.get(length-1) instanceof ImageObjectForText){
        ((ImageObjectForText)mImages.get(length-1)).load(res, size);
      }
    }

  }

  /**
   * The text is loaded before it is added, so it enters fully sized as the topmost item.
   */
  public void loadText(TextObject textObejct, Rect srcRect) {

    textObejct.load(srcRect);
    mImages.add(textObejct);
  }

  public void setOnTapListener(TapListener tl)
  {
    mListener = tl;
  }

  /**
   * 删除图片
   */
  public void unloadImages()
  {
    // Frees each item's resources but leaves the items in the list; any item that isn't an Image
    // is treated as a TextObject.
    int len = mImages.size();
    for (int i =  0; i < len; i++)
    {

      if(mImages.get(i) instanceof  Image){
        ((Image)mImages.get(i)).unload();
      }
      else{
        ((TextObject)mImages.get(i)).unload();
      }
    }

  }
  /**
   * Drops only the most recently added item; an empty list is ignored.
   */
  public void unloadImage(){
    int len = mImages.size();
    if(len>0){
      mImages.remove(len-1);
    }
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);


    // Centring offset is (view − bitmap)/2, e.g. (1080 − 900)/2 = 90. The clip then keeps all
    // later drawing inside the bottom photo's rectangle.
    if(bottomBitmap!=null) {
      canvas.drawBitmap(bottomBitmap, (getWidth() - bottomBitmap.getWidth()) / 2, (getHeight() - bottomBitmap.getHeight()) / 2, null);
      canvas.clipRect(new Rect((getWidth()-bottomBitmap.getWidth())/2, (getHeight()-bottomBitmap.getHeight())/2, (getWidth()-bottomBitmap.getWidth())/2+bottomBitmap.getWidth(), (getHeight()-bottomBitmap.getHeight())/2+bottomBitmap.getHeight()));
    }

    // First pass, with ImageObjects drawn using the flags true,false; these are the pixels the
    // DST_OVER top bitmap will sit under.
    for (int i = 0,n = mImages.size(); i < n; i++)
    {
      if(mImages.get(i) instanceof TextObject){
        ((TextObject)mImages.get(i)).draw(canvas);
      }
      else if(mImages.get(i) instanceof ImageObject){
        ((ImageObject)mImages.get(i)).draw(canvas, true, false);
      }
    }

    // top bitmap is drawn behind what is already on the canvas
    if(topBitmap!=null) {
      // Because of the DST_OVER paint, this lands behind the first pass and shows only where
      // nothing has been drawn yet.
      canvas.drawBitmap(topBitmap, (getWidth() - topBitmap.getWidth()) / 2, (getHeight() - topBitmap.getHeight()) / 2, paintOriginalBmp);
    }


    // Second pass draws ImageObjects with false,true above the top bitmap; TextObjects are drawn
    // again here too.
    for (int i = 0,n = mImages.size(); i < n; i++)
    {
      if(mImages.get(i) instanceof TextObject){
        ((TextObject)mImages.get(i)).draw(canvas);
      }
      else if(mImages.get(i) instanceof ImageObject){
        ((ImageObject)mImages.get(i)).draw(canvas, false, true);
      }
    }

    // Text-image items come last so they stay above everything else.
    for (int i = 0,n = mImages.size(); i < n; i++)
    {
      if(mImages.get(i) instanceof ImageObjectForText){
        ((ImageObjectForText)mImages.get(i)).draw(canvas);
      }
    }

    // mShowDebugInfo is only ever false here, so the overlay is skipped.
    if (mShowDebugInfo)
      printOnScreen(canvas);
  }

  private void printOnScreen(Canvas canvas)
  {
    if (currTouchPoint.isDown())
    {
      mPaint.setColor(0xFF00FF00);
      mPaint.setStrokeWidth(1.0f);
      mPaint.setStyle(Paint.Style.STROKE);
      mPaint.setAntiAlias(true);

      float[] xs = currTouchPoint.getXs();
      float[] ys = currTouchPoint.getYs();
      float[] pressures = currTouchPoint.getPressures();

      final int MAX_POINTS = 2;
      int numPoints = Math.min(currTouchPoint.getNumTouchPoints(),MAX_POINTS);

      for (int i = 0; i < numPoints; i++)
      {
        // Circle radius is 40 × pressure, e.g. a pressure of 0.5 gives a 20-pixel ring; at most
        // two fingers are drawn.
        canvas.drawCircle(xs[i], ys[i], 2 * 20*pressures[i], mPaint);
      }

      if (numPoints == 2)
      {
        mPaint.setStrokeWidth(2.0f);
        canvas.drawLine(xs[0], ys[0], xs[1], ys[1], mPaint);
      }
    }

  }


  public boolean onTouchEvent(MotionEvent event)
  {
    return multiTouchController.onTouchEvent(event);
  }

  
  /**
   * Scans from the end of the list, the topmost item, down. Plain Image items are tried only in
   * the second loop, so any text, sticker or text-image under the finger wins over them. Returns
   * null on a miss.
   */
  public Object getDraggableObjectAtPoint(CustomTouch.PointInfo touchPoint)
  {
    float x = touchPoint.getX();
    float y = touchPoint.getY();
    for (int i = mImages.size()-1; i >= 0; i--)
    {
      Object img = mImages.get(i);
        if(img  instanceof TextObject) {
          if (((TextObject)img).containsPoint(x, y)) {
            return img;
          }
        }
        else if(img instanceof ImageObject){

            if (((ImageObject)img).containsPoint(x, y)) {
              return img;
          }
        }
      else if(img instanceof ImageObjectForText){

        if (((ImageObjectForText)img).containsPoint(x, y)) {
          return img;
        }
      }
    }

    for (int i = mImages.size()-1; i >= 0; i--)
    {
      Object img = mImages.get(i);
      if(img  instanceof Image) {
        if (((Image)img).containsPoint(x, y)) {
          return img;
        }
      }

    }
    return null;
  }
  
  /**
   * Removing and re-adding moves the item to the end, making it topmost for both drawing and hit
   * testing.
   */
  public void selectObject(Object img, CustomTouch.PointInfo touchPoint)
  {
    currTouchPoint.set(touchPoint);

    if (img != null)
    {
      mImages.remove(img);
      mImages.add(img);
    }
    
    invalidate();
  }
  
  /**
   * Every branch reports the uniform scale as the mean of scaleX and scaleY (1.2 and 0.8 give
   * 1.0). With the default mode 1, uniform scaling and rotation are on and anisotropic scaling is
   * off. Unmatched objects are cast to Image.
   */
  public void getPositionAndScale(Object img, Image.PositionAndScale objPosAndScaleOut)
  {
    if(img instanceof TextObject){

      TextObject obj = (TextObject) img;
      objPosAndScaleOut.set(obj.getCenterX(), obj.getCenterY(),
              ((mUIMode & UI_MODE_ANISOTROPIC_SCALE)==0),
              (obj.getScaleX()+obj.getScaleY())/2,
              ((mUIMode & UI_MODE_ANISOTROPIC_SCALE)!=0),
              obj.getScaleX(),
              obj.getScaleY(),
              ((mUIMode & UI_MODE_ROTATE)!=0),
              obj.getAngle());
    }
    else if(img instanceof ImageObject){

      ImageObject obj = (ImageObject) img;
      objPosAndScaleOut.set(obj.getCenterX(), obj.getCenterY(),
              ((mUIMode & UI_MODE_ANISOTROPIC_SCALE)==0),
              (obj.getScaleX()+obj.getScaleY())/2,
              ((mUIMode & UI_MODE_ANISOTROPIC_SCALE)!=0),
              obj.getScaleX(),
              obj.getScaleY(),
              ((mUIMode & UI_MODE_ROTATE)!=0),
              obj.getAngle());
    }
    else if(img instanceof ImageObjectForText){

      ImageObjectForText obj = (ImageObjectForText) img;
      objPosAndScaleOut.set(obj.getCenterX(), obj.getCenterY(),
              ((mUIMode & UI_MODE_ANISOTROPIC_SCALE)==0),
              (obj.getScaleX()+obj.getScaleY())/2,
              ((mUIMode & UI_MODE_ANISOTROPIC_SCALE)!=0),
              obj.getScaleX(),
              obj.getScaleY(),
              ((mUIMode & UI_MODE_ROTATE)!=0),
              obj.getAngle());
    }

    else {
      Image obj = (Image) img;
      objPosAndScaleOut.set(obj.getCenterX(), obj.getCenterY(),
              ((mUIMode & UI_MODE_ANISOTROPIC_SCALE)==0),
              (obj.getScaleX()+obj.getScaleY())/2,
              ((mUIMode & UI_MODE_ANISOTROPIC_SCALE)!=0),
              obj.getScaleX(),
              obj.getScaleY(),
              ((mUIMode & UI_MODE_ROTATE)!=0),
              obj.getAngle());
    }

  }
  
  
  
  public boolean setPositionAndScale(Object img,
      Image.PositionAndScale newImgPosAndScale,
          CustomTouch.PointInfo touchPoint)
  {

    currTouchPoint.set(touchPoint);
    boolean ok = false;
    // ImageObject and ImageObjectForText are tested before Image; anything else is cast to
    // TextObject. The view redraws only when the item accepts the new values.
    if(img instanceof ImageObject){

      ok = ((ImageObject)img).setPos(newImgPosAndScale);
    }
    else if(img instanceof ImageObjectForText){

      ok = ((ImageObjectForText)img).setPos(newImgPosAndScale);
    }
    else if(img instanceof Image){
      ok = ((Image)img).setPos(newImgPosAndScale);
    }

    else{
      ok = ((TextObject)img).setPos(newImgPosAndScale);
    }
    if (ok)
    {
      invalidate();
    }
    return ok;
  }
  
  /**
   * Returns the live list, so callers' changes alter drawing and hit testing.
   */
  public ArrayList<Object> getImages()
  {
    return mImages;
  }

  //Asynktask for apply imege editing effect.
  class MyAsyncTask extends AsyncTask<Void, Void, Void>
  {
    private ProcessProgressDialog mProcessProgressDialog ;
    @Override
    protected void onPreExecute()
    {
      super.onPreExecute();
      // mContext is cast to Activity, so the view must be created with an Activity context.
      mProcessProgressDialog = new ProcessProgressDialog((Activity) mContext);
    }

    @Override
    protected Void doInBackground(Void... params)
    {
      // Runs off the UI thread and replaces the shared fields; onDraw keeps the old bitmaps until
      // onPostExecute invalidates.
      if(isPIPStyleNew) {
        // Greys the current bottom bitmap and overwrites it, so the sharp version is not kept.
        bottomBitmap = EffectUtils.toGrayScale(bottomBitmap);
      }else {
        topBitmap = EffectUtils.fastblur(originalTopBitmap, blurValue);
      }
      return null;
    }

    @Override
    protected void onPostExecute(Void result)
    {
      super.onPostExecute(result);
      mProcessProgressDialog.dismissDialog();
      invalidate();
    }

  }
  Context mContext;

  /**
   * Starts a fresh task on every call without cancelling earlier ones. If isPIPStyleNew was left
   * true, this greys the bottom bitmap instead of blurring.
   */
  public void updateEffect(int progressValue)
  {
    blurValue = progressValue;
    currentTask = new MyAsyncTask();
    currentTask.execute();
  }

  Paint paintOriginalBmp ;
  /**
   * Scales to the view's current size with FIT, so it needs a laid-out view.
   */
  public void setTopBitmap(Bitmap bitmap){
    topBitmap = ScalingUtilities.createScaledBitmap(bitmap, getWidth(), getHeight(),
            ScalingUtilities.ScalingLogic.FIT);
    // Each blur starts again from this sharp copy.
    originalTopBitmap = topBitmap;
  }
  public Bitmap getTopBitmap(){
    return topBitmap;
  }
  public void setBottomBitmap(Bitmap bitmap){
    bottomBitmap = ScalingUtilities.createScaledBitmap(bitmap, getWidth(), getHeight(),
            ScalingUtilities.ScalingLogic.FIT);
  }
  public Bitmap getBottomBitmap(){
    return bottomBitmap;
  }
  /**
   * Returns the same bitmap as getTopBitmap, including any blur.
   */
  public Bitmap getTexture(){
    return topBitmap;
  }

  public void onDoubleTap(Object img, CustomTouch.PointInfo touchPoint) {
    mListener.onDoubleTapListener(img, touchPoint);
  }

  /**
   * Takes the item out of the list without unloading it.
   */
  public void delete(Object currentObject) {
    mImages.remove(currentObject);
    invalidate();
  }

  public Bitmap getFinalBitmap(){
    // ARGB_4444 keeps 4 bits per channel.
    Bitmap bmp = Bitmap.createBitmap(getWidth(),  getHeight(),
            Bitmap.Config.ARGB_4444);
    Canvas saveCanvas = new Canvas(bmp);
    // draw() runs onDraw into this off-screen bitmap, so the export matches the screen, with the
    // bottom-photo clip and all layers.
    draw(saveCanvas);

    return bmp;

  }

  public void createBackgroundBlackAndWhite(boolean isPIP){
    isPIPStyleNew = isPIP;
    currentTask = new MyAsyncTask();
    currentTask.execute();
  }
  /**
   * Only measures the bitmap: 0 when wider than tall, otherwise 1, so a square 800×800 gives 1.
   */
  public int setBitmap(Bitmap mbitmap) {
    int orientation;
    if (mbitmap.getWidth() > mbitmap.getHeight()) {
      orientation = 0; //landscape
    } else {
      orientation = 1;//portrait
    }
    return orientation;
  }
}
