/*
 * Runs a collage editor over a StickerViewPath in one of two modes, chosen once in onCreate by
 * whether the intent carries a "frame" extra. In fixed mode a template bitmap has numbered slots,
 * whose centres, sizes and outlines come from Constant tables picked by mType; a gallery pick is
 * scaled to cover the tapped slot's outline. In free-flow mode each picked picture is added as a
 * loose, bordered image. Double-tapping an image offers edit, delete or cut; the edit and cut
 * tools write to mOutputFilePath, and onActivityResult loads that file back into CurrentObject.
 * Most methods share the fields choice, CurrentObject, mOutputFilePath, tempPointInfo and the
 * mScaleX/mScaleY pair that mapPoints writes. Save draws the view into a bitmap, trims transparent
 * edges and writes a PNG in the background.
 */
package com.norvetro.path;

import afzkl.development.colorpickerview.dialog.ColorPickerDialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.norvetro.magic.ApplicationController;
import com.norvetro.magic.R;
import com.norvetro.magic.ui.TextArtActivity_New;
import com.norvetro.path.beans.Constant;
import com.norvetro.util.BitmapUtil;
import com.norvetro.util.PreferenceUtil;
import com.km.customgallery.CreationGallery2;
import com.km.customgallery.CustomeGalleryActivity;
import com.example.phototools.PhotoToolActivity;
import com.km.drawonphotolib.ColorPicker;
import com.km.drawonphotolib.bean.PropertyBean;
import com.km.drawonphotolib.brushstyles.BrushPreset;
import com.km.drawonphotolib.brushstyles.BrushPropertyListener;
import com.km.drawonphotolib.genericbrushstyles.DashBrush;
import com.km.drawonphotolib.genericbrushstyles.Drawing;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class StickerActivityPath extends Activity implements
		View.OnClickListener, StickerViewPath.TapListener, StickerViewPath.ClickListener,
		EffectSelectListener, BrushPropertyListener {
	
	/**
	 * Request code for PhotoToolActivity when started by startFeather; onActivityResult answers it
	 * by reloading the edited file into CurrentObject or rebuilding its slot.
	 */
	private static final int ACTION_REQUEST_EFFECTS = 200;
	/**
	 * Request code for CustomeGalleryActivity; the result carries one path or a list of paths,
	 * depending on mode and on which extra is filled.
	 */
	public static final int REQUEST_GALLERY_IMAGE = 100;
	private static final String TAG = "KM";
	private static final String LOG_TAG = "KM";
	/**
	 * Request code for PhotoToolActivity when started by startCut; the cut file is loaded back
	 * from mOutputFilePath.
	 */
	protected static final int REQUEST_CUT_PHOTO = 10;
	/**
	 * Request code whose result carries a "StickerpathList" extra that loadStickers turns into
	 * sticker objects.
	 */
	private final int REQUEST_ADD_STICKER = 130;
	/**
	 * Request code for TextArtActivity_New; its result is an image file path ("textimgurl") added
	 * as a sticker.
	 */
	private final int REQUEST_ADD_TEXT = 149;
	Context mContext;
	private Constant consts;
	private Point point;
	/**
	 * Output path handed to the edit and cut tools as "savepath". It must be set before
	 * startFeather or startCut and is read back when their result arrives; the fixed-mode edit
	 * path clears it afterwards.
	 */
	private String mOutputFilePath;
	/**
	 * mType comes from the "type" extra; 339 and 449 select the shape and irregular tables, any
	 * other value the regular tables.
	 */
	private int mSelectedFrameId, mType;
	private StickerViewPath view;

	private static File mFolder;
	private ImageView imageViewtext, imageViewFreehand, imageViewtexture,
			imageViewchangeframe, imageViewsticker, imageViewhelp;
	View layouttopBarFreeHand;
	private View layoutTextures, mLayoutStickers, mFrameView;
	private LinearLayout containerTextures, mLayoutTopBar;
	private ImageView mImageViewFrame;
	private ColorPicker colorDialog;
	private boolean isTextColorClicked, isFrame;
	private View mColorPickerView;
	private Drawing mDrawingObject;
	private PropertyBean bean;
	/**
	 * choice holds the slot number from onClickListener, used 1-based as shapes[choice - 1];
	 * copyFrameImages also sets it to the count of slots it has filled.
	 */
	private int choice, width, height;
	/**
	 * Ratio of on-screen content size to template bitmap size, written as a side effect of
	 * mapPoints and read when slot outlines are turned into screen paths, so mapPoints must run
	 * first.
	 */
	private float mScaleX, mScaleY;
	private View mirrorLayout;
	private LinearLayout mLayoutMirrors;
	private float[][][] pathArray;
	private float[][] slotOutline;
	private RelativeLayout mColorPickerContainer;
	private Path path;
	private int resourceID;
	/**
	 * Snapshot of the view's objects in fill order. lenghtyTask refreshes it, delete removes from
	 * it, an edit swaps the new object in place, and copyFrameImages replays it into a new layout.
	 */
	List<Object> listImages = new ArrayList<Object>();
	boolean isBottom = true;
	ProgressDialog pd = null;
	/**
	 * Image the edit or cut tool is working on; onActivityResult finds it in the view by equals
	 * and updates or replaces it.
	 */
	private Object CurrentObject;
	private int templateType;
	private ImageView imgback;
	private ProgressDialog mProgressDialog;
	AdView adView;
	ArrayList<String> imagePaths;
	/**
	 * The two mode flags start as opposites in onCreate; BackgroungTask later forces isFreeFlow to
	 * true without touching isFixedCollageClicked.
	 */
	private boolean isFreeFlow = false;
	private boolean isFixedCollageClicked;
	private int mBrushSize;
	/**
	 * Tap point saved when Edit is chosen on a fixed-mode image; lenghtyTaskAfteEffectApplied
	 * tests it against the slot outline and then it is set back to null.
	 */
	private CustomTouchPath.PointInfo tempPointInfo;
	private SeekBar seekbarBrushSize;
	/**
	 * Tile drawable id of the current background texture, kept so a frame change can rebuild the
	 * same texture for the new template.
	 */
	private int resourceTexture;
	private float scale;
	InterstitialAd mInterstitialAd;

	/**
	 * Builds an ad request that registers a few test devices and loads it into mInterstitialAd,
	 * which must already exist; onCreate creates the ad object before calling this.
	 */
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("6489BB14E6EA3E3D0D99C13C9DCD574E")
				.addTestDevice("56CE1D2EC476BDD050532C5D84A5D642")
				.addTestDevice("8F14005C02F767CF5E526C091FCAA372").build();

		mInterstitialAd.loadAd(adRequest);
	}

	/**
	 * Called after a successful save. The interstitial is shown only if it finished loading; the
	 * question dialog is shown either way.
	 */
	private void showdialogsave() {

		// isLoaded is false until the request from requestNewInterstitial completes, so an early
		// save skips the ad.
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setMessage(R.string.dialog_save);

		// Yes: open the gallery of creations
		alertDialogBuilder.setPositiveButton(R.string.yes,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						Intent intent = new Intent(StickerActivityPath.this,
								CreationGallery2.class);
						startActivity(intent);
					}
				});
		// No: just close the dialog
		alertDialogBuilder.setNegativeButton(R.string.no,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * Click handler taking a View, so it can be wired from a layout. It sends one analytics event
	 * and one screen view, then opens a store listing through ACTION_VIEW with a market URI.
	 */
	public void onAd1(View v) {

		Tracker t = ((ApplicationController) getApplication()).getTracker();

		t.send(new HitBuilders.EventBuilder().setCategory("CrossPromotion")
				.setAction("App1").setLabel("App1").build());

		t.setScreenName("CrossPromote");
		t.send(new HitBuilders.AppViewBuilder().build());

		Intent intent = new Intent(Intent.ACTION_VIEW, Uri
				.parse("market://details?id=com.km.cutpaste.util&referrer=utm_source%3Dcrosspromotion%26utm_medium%3Dstartpage%26utm_campaign%3Dcom.km.photogridbuilder"));
		// FLAG_ACTIVITY_NEW_TASK starts the store app in its own task rather than on top of this
		// editor.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);

	}

	/**
	 * Sends a "gift" analytics event and a screen view, then opens a developer page on the web
	 * store through ACTION_VIEW.
	 */
	public void clickGift(View v) {
		Tracker t = ((ApplicationController) getApplication()).getTracker();

		t.send(new HitBuilders.EventBuilder().setCategory("CrossPromotion")
				.setAction("gift").setLabel("gift").build());

		t.setScreenName("CrossPromote");
		t.send(new HitBuilders.AppViewBuilder().build());

		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * Listener for the on-screen back image. It finishes directly, so unlike the hardware Back key
	 * it does not close open panels and does not delete the TEMP folder.
	 */
	class closeSticker implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			onBackPresseds();
		}
	}

	/**
	 * Sets up the editor. Order matters: the mode is chosen from the extras, then the template
	 * bitmap is given to the view, then a texture is built (fixed mode reads the template's size
	 * and alpha), then slot buttons, brush and ads.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_sticker_path);

		mContext = this;
		// The intent must carry extras; getExtras returns null without them and this call would
		// throw.
		mType = getIntent().getExtras().getInt("type");
		mProgressDialog = new ProgressDialog(mContext);
		mProgressDialog.setMessage(getString(R.string.saving_image));
		mProgressDialog.setCancelable(false);

		// Both working folders are created up front; EFFECTS holds effect files and TEMP holds the
		// Edit_ and CutPaste_ folders made later.
		mFolder = new File(Constant.EFFECTS);

		if (!mFolder.exists()) {
			mFolder.mkdirs();
		}

		File mOutputFolder = new File(Constant.TEMP);
		if (!mOutputFolder.exists()) {
			mOutputFolder.mkdirs();
		}

		resourceID = 0;
		Bundle bundle = getIntent().getExtras();
		bundle.getInt("height_device");
		// A "frame" extra holds the template resource id and selects fixed mode; without it the
		// editor is free-flow and resourceID stays 0.
		if (bundle != null && bundle.containsKey("frame")) {
			resourceID = bundle.getInt("frame");
			isFixedCollageClicked = true;
			isFreeFlow = false;
		} else {
			isFixedCollageClicked = false;
			isFreeFlow = true;
		}

		view = (StickerViewPath) findViewById(R.id.sticker);
		view.setType(mType);
		view.setOnTapListener(this);
		view.setOnButtonClickListener(this);
		imageViewtext = (ImageView) findViewById(R.id.imageViewAddText);
		imageViewFreehand = (ImageView) findViewById(R.id.imageViewDrawFreehand);
		imageViewtexture = (ImageView) findViewById(R.id.image_view_edit);

		imageViewchangeframe = (ImageView) findViewById(R.id.layoutViewAddTemplate);
		layoutTextures = findViewById(R.id.teture_option);
		containerTextures = (LinearLayout) findViewById(R.id.containerTextures);
		mLayoutStickers = findViewById(R.id.sticker_option);
		imageViewsticker = (ImageView) findViewById(R.id.imageViewSticker2);
		mFrameView = findViewById(R.id.imageStyle_option);

		resourceID = 0;
		// Reads the extras again; in fixed mode templateType takes the same "type" value as mType
		// and is passed to the layout style menu below.
		Bundle bundles = getIntent().getExtras();
		if (bundles != null && bundles.containsKey("frame")) {
			templateType = bundles.getInt("type");
			resourceID = bundles.getInt("frame");
		}

		addStickers();
		addCategories();
		mirrorLayout = findViewById(R.id.mirrorEffectMenuLayout);
		mImageViewFrame = (ImageView) findViewById(R.id.imagrView_Frame);
		mLayoutMirrors = (LinearLayout) findViewById(R.id.textureLayout);
		// Replaces the progress dialog built above, so save shows this dialog and message.
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setMessage("Saving Image...");
		mProgressDialog.setCancelable(false);

		layoutTextures.setVisibility(View.GONE);
		imageViewtexture.setImageResource(R.drawable.btn_background_normal);
		mLayoutTopBar = (LinearLayout) findViewById(R.id.layouttopBar);
		layouttopBarFreeHand = findViewById(R.id.layouttopBarFreeHand);
		// Screen size in pixels; later used as the view size in mapPoints and getStickers and as
		// the texture size in free-flow mode.
		point = getDisplaySize(((WindowManager) getSystemService(WINDOW_SERVICE))
				.getDefaultDisplay());
		// The frame bitmap is set before any texture is built, because createTextureBitmap reads its
		// size and alpha in fixed mode.
		Bitmap bg_btn = getBitmap(R.drawable.icon_add_images, true);
		// A zero resourceID means free-flow, where the view gets no template bitmap.
		if (resourceID != 0) {
			view.setBitmap(getBitmap(resourceID, true));
			view.invalidate();
		}

		
		view.setTexture(createTextureBitmap(getRandom(Constant.textures_resources)));
		view.invalidate();
		// Places the add buttons for the template's slots; in free-flow resourceID is 0.
		view.addButtons(resourceID, bg_btn, point);

		pd = new ProgressDialog(this);
		pd.setTitle("Please Wait!");
		pd.setCancelable(false);
		pd.setMessage("Creating Collage");
		this.scale = getResources().getDisplayMetrics().density;

		// Default freehand brush: a dash brush in the saved colour, with width and radius 15 and
		// its alpha taken from the colour's alpha byte.
		DashBrush dashBrush = new DashBrush();
		dashBrush.setColor(PreferenceUtil.getColor(this));
		dashBrush.setStrokeWidth(15);
		dashBrush.setRadius(15);
		dashBrush.setBrushType(BrushPreset.ID_DASH);
		dashBrush.setAlpha(Color.alpha(PreferenceUtil
				.getColor(this)));
		view.setDrawingObject(dashBrush);

		// A second random pick replaces the first texture and is stored so later frame changes
		// rebuild this same tile.
		resourceTexture = getRandom(Constant.textures_resources);
		view.setTexture(createTextureBitmap(resourceTexture));
		view.invalidate();

		imgback = (ImageView) findViewById(R.id.img_back);
		imgback.setOnClickListener(new closeSticker());

		UtilUIEffectMenu.loadLayoutStyles(this,
				(LinearLayout) findViewById(R.id.containerFrame_style), this,
				templateType);
		ShowAds();
		// The interstitial is created and requested last; showdialogsave checks isLoaded before
		// showing it.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.admob_full_id));
		requestNewInterstitial();

	}

	/**
	 * The banner starts hidden and becomes visible only when an ad loads; once the user opens it,
	 * the banner view is destroyed.
	 */
	private void ShowAds() {
		// Look up the AdView as a resource and load a request.
		adView = (AdView) this.findViewById(R.id.adView);
		adView.setVisibility(View.GONE);

		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				adView.setVisibility(View.VISIBLE);
				super.onAdLoaded();
			}

			@Override
			public void onAdOpened() {
				if (adView != null) {
					adView.destroy();
				}
			}
		});
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("4BC67D086520CD7DDDDF9302F724F622")
				.addTestDevice("991E8E74271C74BBE228DC961206D8E5")
				.addTestDevice("8F14005C02F767CF5E526C091FCAA372").build();

		adView.loadAd(adRequest);

	}

	/**
	 * Opens the gallery of saved creations.
	 */
	public void onViewCreations(View v) {
		startActivity(new Intent(StickerActivityPath.this,
				CreationGallery2.class));
	}

	/**
	 * Finishes without the panel checks or the TEMP cleanup done in onBackPressed.
	 */
	public void onBackPresseds() {
		finish();
	}

	/**
	 * Fills the sticker strip from Stickers.STICKERS; taps arrive through EffectSelectListener in
	 * onStickerSelect.
	 */
	private void addStickers() {

		int position = 0;
		UtilUIEffectMenu.loadEffects(this,
				findViewById(R.id.linearLayout_sticker), this, Stickers.STICKERS);
		Log.d("sticker", "sticker: " + position);

	}

	/**
	 * Back goes to onBackPressed, which closes the open panel or deletes the TEMP folder and
	 * finishes.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here (result true) so the framework's own back handling does not run
		// twice.
		boolean result;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			onBackPressed();
			result = true;
			break;

		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}

		return result;

	}

	/**
	 * Returns a random element of the given array of integers.
	 */
	public static int getRandom(int[] array) {
		// nextInt(length) yields 0 to length - 1; for a five-element array any index 0 to 4 is
		// equally likely. An empty array makes nextInt throw IllegalArgumentException.
		int rnd = new Random().nextInt(array.length);
		return array[rnd];
	}

	/**
	 * Returns the display size in pixels, using getSize where the method exists and
	 * getWidth/getHeight otherwise.
	 */
	@Deprecated
	@SuppressLint("NewApi")
	private static Point getDisplaySize(final Display display) {
		final Point point = new Point();
		try {
			display.getSize(point);
		} catch (java.lang.NoSuchMethodError ignore) { // Older device
			point.x = display.getWidth();
			point.y = display.getHeight();
		}
		return point;
	}

	/**
	 * Returns at once; cropping and writing happen in SaveOutputAsynchTask, which also reports
	 * success or failure.
	 */
	private void saveOutput(final Bitmap display) throws FileNotFoundException {

		new SaveOutputAsynchTask(display).execute();

	}

	/**
	 * Names the file from the current local time to the second, fourteen digits then ".png"; two
	 * saves within one second get the same name, and the second overwrites the first.
	 */
	public static String getCurrentImageName() {
		return new StringBuilder(new SimpleDateFormat("yyyyMMddHHmmss")
				.format(new Date())).append(".png").toString();
	}

	/**
	 * Called by the view when a slot's add button is tapped. The slot number is stored before the
	 * gallery opens, because the result handler reads choice to know which slot to fill.
	 */
	@Override
	public void onClickListener(int layout, int choice) {
		this.choice = choice;
		layouttopBarFreeHand.setVisibility(View.GONE);
		layoutTextures.setVisibility(View.GONE);
		view.setFreHandDrawMode(false);
		imageViewtext.setImageResource(R.drawable.btn_text_normal);
		imageViewFreehand.setImageResource(R.drawable.btn_paint_normal);
		imageViewtexture.setImageResource(R.drawable.btn_background_normal);
		imageViewsticker.setImageResource(R.drawable.btn_sticker_normal);
		openCustomGallery();
	}

	/**
	 * The result arrives in onActivityResult under REQUEST_GALLERY_IMAGE.
	 */
	private void openCustomGallery() {
		startActivityForResult(new Intent(this,
				CustomeGalleryActivity.class), REQUEST_GALLERY_IMAGE);
	}

	

	/**
	 * Any result other than RESULT_OK only sets this activity's own result to canceled; no request
	 * is processed.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == RESULT_OK) {

			switch (requestCode) {
			// The cut tool wrote its output to mOutputFilePath. Free-flow decodes it to at most
			// 300 x 300, fixed mode to half the screen in each direction.
			case REQUEST_CUT_PHOTO:
				
				try {
					int reqWidth, reqHeight;

					if (isFreeFlow) {
						reqWidth = 300;
						reqHeight = 300;
					} else {
						reqWidth = point.x / 2;
						reqHeight = point.y / 2;
					}

					Bitmap bitmap = BitmapUtil.getBitmap(this, mOutputFilePath,
							reqWidth, reqHeight);
					// The matching object is updated in place, so its position, angle and place in
					// the view's list are kept; the URL is updated so a later edit starts from the
					// new file.
					for (Object image : view.getImages()) {
						if (image.equals(CurrentObject)) {
							((ImageObjectPath) image).setBitmap(bitmap);
							((ImageObjectPath) image).setClipping(false);
							((ImageObjectPath) image).setBorder(false);
							((ImageObjectPath) image).setFirstLoad(false);
							((ImageObjectPath) image).load(getResources());
							((ImageObjectPath) image).setUrl(mOutputFilePath);
						}
					}
					view.invalidate();
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			// Fixed mode fills one slot. It takes the "path" extra or, failing that, the first
			// entry of "image_list"; any further entries are ignored.
			case REQUEST_GALLERY_IMAGE: {
				if (resultCode == RESULT_OK && data != null) {
					String path = null;
					if (isFixedCollageClicked) {
						path = data.getStringExtra("path");
						if (path == null) {
							imagePaths = data.getStringArrayListExtra("image_list");
							if (imagePaths != null) {
								path = imagePaths.get(0);
							}
						}
						
						if (path != null) {
							// The decode and path building run off the UI thread; lenghtyTask
							// posts the view changes itself, so doInBackground returns null and
							// onPostExecute only closes the dialog and redraws.
							new AsyncTask<String, Integer, Bitmap>() {

								ProgressDialog pdDialog;

								@Override
								protected void onPreExecute() {
									pdDialog = new ProgressDialog(
											StickerActivityPath.this);
									pdDialog.setMessage("Loading picture in frame");
									pdDialog.setCancelable(false);
									pdDialog.show();
								}

								@Override
								protected Bitmap doInBackground(
										String... params) {
									lenghtyTask(params[0]);
									return null;
								}

								@Override
								protected void onPostExecute(Bitmap result) {
									pdDialog.dismiss();
									view.invalidate();
								}
							}.execute(path);
						}
						
					} else {
						// Free-flow tries three extras in turn: a serializable "list", then a
						// single "path", then "image_list". Whichever is found starts
						// BackgroungTask, which adds every path.
						imagePaths = (ArrayList<String>) data
								.getSerializableExtra("list");
						if (imagePaths != null) {
							new BackgroungTask().execute();

						} else {
							imagePaths = new ArrayList<String>();
							
							path = data.getStringExtra("path");

							if (path != null) {
								imagePaths.add(path);
								if (imagePaths != null) {
									new BackgroungTask().execute();
								}
								break;
							} else {	
								imagePaths = data.getStringArrayListExtra("image_list");
								if (imagePaths != null) {
									new BackgroungTask().execute();
								}
								break;
							}
						}
					}
				}
				break;
			}

			// This branch reads data without a null check, so a RESULT_OK reply must carry an
			// intent.
			case REQUEST_ADD_STICKER: {
				
				ArrayList<String> stickerPath = data.getStringArrayListExtra("StickerpathList");
				Log.e("StickerDebug", "REQUEST_ADD_STICKER " + stickerPath);
				loadStickers(stickerPath);
			}
				break;
				
			// The text tool renders the text to an image file; its path is added as a sticker, not
			// as a TextObject.
			case REQUEST_ADD_TEXT: {
				Log.e("StickerDebug", "REQUEST_ADD_TEXT ");
				if (resultCode == RESULT_OK && data != null) {
					String textUrl = data.getStringExtra("textimgurl");
					if (textUrl != null) {
						stickerSelect(textUrl);
					}
				}
				break;
				
			}
			// "bitmapchanged" defaults to true when absent, and a false value is only logged; the
			// output file is loaded either way.
			case ACTION_REQUEST_EFFECTS: {

				boolean changed = true;
				if (data != null) {
					Bundle extra = data.getExtras();
					if (extra != null) {
						changed = extra.getBoolean("bitmapchanged");
					}
				}
				if (!changed) {
					Log.w(LOG_TAG,
							"User did not modify the image, but just clicked on 'Done' button");
				}
				int reqWidth, reqHeight;

				if (isFreeFlow) {
					reqWidth = 300;
					reqHeight = 300;
				} else {
					reqWidth = point.x / 2;
					reqHeight = point.y / 2;
				}
				// Free-flow updates the object in place like the cut result. Fixed mode replaces
				// the object, because the new picture must be rescaled to cover the slot outline.
				if (isFreeFlow) {
				
					Bitmap bitmap = BitmapUtil.getBitmap(this, mOutputFilePath,
							reqWidth, reqHeight);
					for (Object image : view.getImages()) {
						if (image.equals(CurrentObject)) {
							((ImageObjectPath) image).setBitmap(bitmap);
							((ImageObjectPath) image).setClipping(false);
							((ImageObjectPath) image).setBorder(false);
							((ImageObjectPath) image).setFirstLoad(false);
							((ImageObjectPath) image).load(getResources());
							((ImageObjectPath) image).setUrl(mOutputFilePath);
						}
					}
				} else {
					// The outline is read from the old object before lenghtyTaskAfteEffectApplied
					// deletes it.
					Path path = ((ImageObjectPath) CurrentObject).getPath();
					
					lenghtyTaskAfteEffectApplied(mOutputFilePath, path,
							CurrentObject);

					view.invalidate();
					// Clearing both after the rebuild means a later result cannot reuse a stale
					// path or tap point.
					mOutputFilePath = null;
					tempPointInfo = null;
				}
			}
				break;

			default:
				break;
			}

		} else {
			setResult(RESULT_CANCELED);
		}

	}

	/**
	 * Resolves a content URI to a file path through the MediaStore DATA column. The query must
	 * return a cursor with at least one row; the cursor is closed in finally even when a step
	 * throws.
	 */
	public static String getPath(Context context, Uri contentUri) {
		String result = null;
		Cursor cursor = null;
		try {
			String[] proj = { MediaStore.Images.Media.DATA };
			cursor = context.getContentResolver().query(contentUri, proj, null,
					null, null);
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			Log.e("P", cursor.getString(column_index));
			result = cursor.getString(column_index);

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}

	/**
	 * Fills slot choice with the picture at filePath. The slot's template-space rectangle and
	 * outline are taken from the tables for mType, the outline is mapped to screen coordinates,
	 * and the picture is scaled to cover the outline's bounds. Runs on a background thread, so all
	 * view changes are posted to the UI thread.
	 */
	private void lenghtyTask(String filePath) {
		float shapes[][] = null;
		float pathes[][][] = null;
		// 339: shape layouts, 449: irregular layouts, otherwise regular
		if (mType == 339) {
			shapes = Constant.getShapeAddForLayout(resourceID);
			pathes = Constant.getShapePathForLayout(resourceID);
		} else if (mType == 449) {
			shapes = Constant.getIrrgularAddForLayout(resourceID);
			pathes = Constant.getIrrgularPathForLayout(resourceID);
		} else {
			shapes = Constant.getRegularAddForLayout(resourceID);
			pathes = Constant.getRegularPathForLayout(resourceID);
		}
		Path path = new Path();
		boolean flag = true;

		// Each row of shapes is centre x, centre y, width, height in template pixels. For centre
		// (250, 200) and size 100 x 80, mFrame becomes left 200, top 160, right 300, bottom 240.
		float centerX = shapes[choice - 1][0];
		float centerY = shapes[choice - 1][1];
		float framWidth = shapes[choice - 1][2];
		float framHeight = shapes[choice - 1][3];

		RectF mFrame = new RectF(centerX - framWidth / 2f, centerY - framHeight
				/ 2f, centerX + framWidth / 2f, centerY + framHeight / 2f);
		Bitmap bitmap = BitmapUtil.getBitmap(this, filePath, point.x / 2,
				point.y / 2);

		// Called for its side effect: it sets mScaleX and mScaleY, which the outline mapping below
		// needs; the returned rectangle is not used here.
		mapPoints(point, mFrame);

		float slotOutline[][] = pathes[choice - 1];

		// The first point starts the contour with moveTo and every later point adds a lineTo. With
		// mScaleX 2 and gapRect.left 40, an outline x of 100 maps to 240 on screen.
		for (int i = 0; i < slotOutline.length; i++) {
			if (flag) {
				if (!flag) {
					flag = true;
				} else {
					flag = false;
				}
				path.moveTo(slotOutline[i][0] * mScaleX + view.gapRect.left,
						slotOutline[i][1] * mScaleY + view.gapRect.top);
			} else {
				path.lineTo(slotOutline[i][0] * mScaleX + view.gapRect.left,
						slotOutline[i][1] * mScaleY + view.gapRect.top);
			}
		}

		ImageObjectPath image = new ImageObjectPath(bitmap, getResources());
		RectF pathBounds = new RectF();
		path.computeBounds(pathBounds, true);

		// Cover scaling: the width ratio is tried first and the height ratio is used if it leaves
		// the picture too short. Bounds 400 x 300 with a 400 x 100 bitmap give 1.0, then 100 < 300
		// switches to 3.0, so the picture is 1200 x 300.
		float scale = 1.0f;
		float height = bitmap.getHeight();
		scale = pathBounds.width() / bitmap.getWidth();

		if (height * scale < pathBounds.height()) {
			scale = pathBounds.height() / bitmap.getHeight();
		}

		image.setScaleX(scale);
		image.setScaleY(scale);

		// The original rect stays in template coordinates, unlike the screen-space path.
		image.setOriginalRect(mFrame);
		image.setUrl(filePath);
		image.setBorder(false);
		// This runs in the background, so the view is changed on the UI thread.
		runOnUiThread(() -> {
			view.init(image);
			view.loadImages2(getBaseContext(), pathBounds, path);
			view.removeButton(choice - 1);
			listImages = new ArrayList<Object>(view.getImages());
		});
	}

	/**
	 * Rebuilds a fixed-layout slot after an edit returns. mType 339 selects the shape tables, 449
	 * the irregular tables, and any other value the regular tables. The object is replaced only
	 * when the stored tap point lies inside the slot path, and the new picture is centred on that
	 * path's bounds. Otherwise nothing changes, and the tap point must not be null.
	 */
	private void lenghtyTaskAfteEffectApplied(String filePath, Path path,
			Object object) {

		// The same table choice by mType as in lenghtyTask, so the slot data matches the layout
		// the image was placed with.
		float shapes[][] = null;
		float pathes[][][] = null;
		if (mType == 339) {
			shapes = Constant.getShapeAddForLayout(resourceID);
			pathes = Constant.getShapePathForLayout(resourceID);
		} else if (mType == 449) {
			shapes = Constant.getIrrgularAddForLayout(resourceID);
			pathes = Constant.getIrrgularPathForLayout(resourceID);
		} else {
			shapes = Constant.getRegularAddForLayout(resourceID);
			pathes = Constant.getRegularPathForLayout(resourceID);
		}

		float centerX = shapes[choice - 1][0];
		float centerY = shapes[choice - 1][1];
		float framWidth = shapes[choice - 1][2];
		float framHeight = shapes[choice - 1][3];

		RectF mFrame = new RectF(centerX - framWidth / 2f, centerY - framHeight
				/ 2f, centerX + framWidth / 2f, centerY + framHeight / 2f);
		Bitmap bitmap = BitmapUtil.getBitmap(this, filePath, point.x / 2,
				point.y / 2);
		// Again mapPoints runs for mScaleX and mScaleY; the mapped rectangle is not used below.
		RectF mRect = mapPoints(point, mFrame);
		float slotOutline[][] = pathes[choice - 1];

		// The clip region is the path's own bounding box, so contains answers whether a point is
		// inside the outline, not merely inside its box.
		Region region = new Region();
		RectF pathBounds = new RectF();
		path.computeBounds(pathBounds, true);
		region.setPath(path, new Region((int) pathBounds.left,
				(int) pathBounds.top, (int) pathBounds.right,
				(int) pathBounds.bottom));

		// The containment test does not depend on i; it either succeeds on the first pass and
		// replaces the object, or fails on every pass and leaves the view unchanged.
		for (int i = 0; i < shapes.length; i++) {
			boolean contains = region.contains((int) (tempPointInfo.getX()),
					(int) tempPointInfo.getY());
			if (contains) {

				Resources resources = this.getResources();
				// The old object is removed before the new one is added, and replaceAll puts the
				// new object at the old one's place in listImages, so a later frame change keeps
				// slot order.
				view.delete(object);
				ImageObjectPath image = new ImageObjectPath(bitmap, resources);
				image.setOriginalRect(mFrame);
				image.setUrl(filePath);
				image.setBorder(false);
				view.init(image);
				Collections.replaceAll(listImages, object, image);

				float scale = 1.0f;
				float height = bitmap.getHeight();
				scale = pathBounds.width() / bitmap.getWidth();

				// Same cover scaling as lenghtyTask: whichever ratio makes the picture fill both
				// the width and the height of the outline bounds.
				if (height * scale < pathBounds.height()) {
					scale = pathBounds.height() / bitmap.getHeight();
				}
				image.setScaleX(scale);
				image.setScaleY(scale);
				view.loadImages(getBaseContext(), pathBounds, path);
				break;
			}
		}
	}

	/**
	 * Frame overlays are applied only once isFrame is true, which the frames panel sets when it
	 * opens; before that, the selected id is only stored.
	 */
	public void onStickerSelect2(int effectDrawableId) {
		mSelectedFrameId = effectDrawableId;
		if (isFrame) {
			view.setFrame2(mSelectedFrameId);
		}
	}

	/**
	 * Dispatches the toolbar buttons by view id. Each panel button toggles its own panel, hides
	 * the others and resets every icon except its own, so at most one panel is open after a click.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.imageViewAddText:
			mFrameView.setVisibility(View.GONE);
			layouttopBarFreeHand.setVisibility(View.GONE);
			layoutTextures.setVisibility(View.GONE);
			mirrorLayout.setVisibility(View.GONE);
			mLayoutStickers.setVisibility(View.GONE);
			imageViewsticker.setImageResource(R.drawable.btn_sticker_normal);
			mImageViewFrame.setImageResource(R.drawable.btn_frames_normal);

			view.setFreHandDrawMode(false);
			imageViewtext.setImageResource(R.drawable.btn_text_normal);
			imageViewFreehand.setImageResource(R.drawable.btn_paint_normal);
			imageViewtexture.setImageResource(R.drawable.btn_background_normal);
			imageViewtext.setImageResource(R.drawable.btn_text_selected);
			imageViewFreehand.setImageResource(R.drawable.btn_paint_normal);
			imageViewchangeframe
					.setImageResource(R.drawable.btn_change_style_normal);
			// The text tool gets a random texture id and IS_LIST_ITEM_SELECTED false; its result
			// comes back under REQUEST_ADD_TEXT.
			Intent intent = new Intent(this, TextArtActivity_New.class);
			intent.putExtra("IS_LIST_ITEM_SELECTED", false);
			intent.putExtra("selectedTextureResId",
					getRandom(Constant.textures_resources));
			startActivityForResult(intent, REQUEST_ADD_TEXT);
			break;

		case R.id.image_view_save:

			layouttopBarFreeHand.setVisibility(View.GONE);
			layoutTextures.setVisibility(View.GONE);
			mLayoutStickers.setVisibility(View.GONE);
			mFrameView.setVisibility(View.GONE);
			mirrorLayout.setVisibility(View.GONE);

			imageViewtext.setImageResource(R.drawable.btn_text_normal);
			imageViewFreehand.setImageResource(R.drawable.btn_paint_normal);
			imageViewtexture.setImageResource(R.drawable.btn_background_normal);
			imageViewsticker.setImageResource(R.drawable.btn_sticker_normal);
			imageViewchangeframe
					.setImageResource(R.drawable.btn_change_style_normal);
			mImageViewFrame.setImageResource(R.drawable.btn_frames_normal);
			// Saving needs at least one object in the view; otherwise only a toast is shown.
			if (view.getImages().size() > 0) {
				view.setFreHandDrawMode(false);
				// isSaveClicked is set only while the view draws itself for export, so the view
				// can draw differently for the saved image; it is reset straight after.
				view.isSaveClicked = true;
				Bitmap mBitmap = getFinalBitmap();
				view.isSaveClicked = false;
				try {
					saveOutput(mBitmap);
				} catch (FileNotFoundException e) {
					Toast.makeText(this, R.string.grid_collage_saved_error,
							Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(this, getString(R.string.toast_msg_save_clicked),
						Toast.LENGTH_LONG).show();
			}
			break;

		// Toggles the layout style panel; choosing a style arrives in onFrameSelect.
		case R.id.layoutViewAddTemplate:
			view.setFreHandDrawMode(false);
			if (mFrameView.isShown()) {
				mFrameView.setVisibility(View.GONE);
				mFrameView.startAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.top_to_bottom_anim));
				imageViewtext.setImageResource(R.drawable.btn_text_normal);
				imageViewFreehand.setImageResource(R.drawable.btn_paint_normal);
				imageViewtexture
						.setImageResource(R.drawable.btn_background_normal);
				imageViewsticker.setImageResource(R.drawable.btn_sticker_normal);
				imageViewchangeframe
						.setImageResource(R.drawable.btn_change_style_normal);
				mImageViewFrame.setImageResource(R.drawable.btn_frames_normal);
			} else {
				mirrorLayout.setVisibility(View.GONE);
				layouttopBarFreeHand.setVisibility(View.GONE);
				layoutTextures.setVisibility(View.GONE);
				mLayoutStickers.setVisibility(View.GONE);
				mFrameView.setVisibility(View.VISIBLE);
				mFrameView.startAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.bottom_to_up_anim));
				imageViewtext.setImageResource(R.drawable.btn_text_normal);
				imageViewFreehand.setImageResource(R.drawable.btn_paint_normal);
				imageViewtexture
						.setImageResource(R.drawable.btn_background_normal);
				imageViewsticker.setImageResource(R.drawable.btn_sticker_normal);
				imageViewchangeframe
						.setImageResource(R.drawable.btn_change_style_selected);
				mImageViewFrame.setImageResource(R.drawable.btn_frames_normal);
			}

			break;

		case R.id.image_view_edit:
		
			view.setFreHandDrawMode(false);
			mFrameView.setVisibility(View.GONE);
			layouttopBarFreeHand.setVisibility(View.GONE);
			mirrorLayout.setVisibility(View.GONE);
			mLayoutStickers.setVisibility(View.GONE);

			if (layoutTextures.isShown()) {
				layoutTextures.setVisibility(View.GONE);
				Animation mAnim = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.top_to_bottom_anim);
				layoutTextures.setAnimation(mAnim);
				layoutTextures.startAnimation(mAnim);
				imageViewtext.setImageResource(R.drawable.btn_text_normal);
				imageViewFreehand.setImageResource(R.drawable.btn_paint_normal);
				imageViewtexture
						.setImageResource(R.drawable.btn_background_normal);
				imageViewsticker.setImageResource(R.drawable.btn_sticker_normal);
				imageViewchangeframe
						.setImageResource(R.drawable.btn_change_style_normal);
				mImageViewFrame.setImageResource(R.drawable.btn_frames_normal);
			} else {
				layoutTextures.startAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.bottom_to_up_anim));
				// Every child of the texture strip is set visible before the panel is shown, since
				// hideViewTree may have hidden them.
				showViewTree(containerTextures);
				layoutTextures.setVisibility(View.VISIBLE);
				imageViewtext.setImageResource(R.drawable.btn_text_normal);
				imageViewFreehand.setImageResource(R.drawable.btn_paint_normal);
				imageViewtexture
						.setImageResource(R.drawable.btn_background_selected);
				imageViewsticker.setImageResource(R.drawable.btn_sticker_normal);
				imageViewchangeframe
						.setImageResource(R.drawable.btn_change_style_normal);
				mImageViewFrame.setImageResource(R.drawable.btn_frames_normal);
			}
			break;

		case R.id.imageViewDrawFreehand:
			layoutTextures.setVisibility(View.GONE);
			mLayoutStickers.setVisibility(View.GONE);
			mFrameView.setVisibility(View.GONE);
			mirrorLayout.setVisibility(View.GONE);
			if (layouttopBarFreeHand.isShown()) {
				layouttopBarFreeHand.setVisibility(View.GONE);
				layouttopBarFreeHand.startAnimation(AnimationUtils
						.loadAnimation(getApplicationContext(),
								R.anim.top_to_bottom_anim));
				imageViewtext.setImageResource(R.drawable.btn_text_normal);
				imageViewFreehand.setImageResource(R.drawable.btn_paint_normal);
				imageViewtexture
						.setImageResource(R.drawable.btn_background_normal);
				imageViewsticker.setImageResource(R.drawable.btn_sticker_normal);
				imageViewchangeframe
						.setImageResource(R.drawable.btn_change_style_normal);
				mImageViewFrame.setImageResource(R.drawable.btn_frames_normal);
			} else {
				// Opening the freehand bar also opens the colour picker; the line after this
				// branch turns drawing on or off to match the bar.
				this.showColorPickerDialog();
				layouttopBarFreeHand.setVisibility(View.VISIBLE);
				layouttopBarFreeHand.startAnimation(AnimationUtils
						.loadAnimation(getApplicationContext(),
								R.anim.bottom_to_up_anim));
				imageViewtext.setImageResource(R.drawable.btn_text_normal);
				imageViewFreehand.setImageResource(R.drawable.btn_paint_selected);
				imageViewtexture
						.setImageResource(R.drawable.btn_background_normal);
				imageViewsticker.setImageResource(R.drawable.btn_sticker_normal);
				imageViewchangeframe
						.setImageResource(R.drawable.btn_change_style_normal);
				mImageViewFrame.setImageResource(R.drawable.btn_frames_normal);
			}
			// Freehand drawing is on while the bar is open.
			view.setFreHandDrawMode(layouttopBarFreeHand.getVisibility() == View.VISIBLE);
			break;

		case R.id.imageViewSticker2:
			view.setFreHandDrawMode(false);
			if (mLayoutStickers.isShown()) {

				mLayoutStickers.setVisibility(View.GONE);
				Animation mAnim = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.top_to_bottom_anim);
				mLayoutStickers.startAnimation(mAnim);

				imageViewtext.setImageResource(R.drawable.btn_text_normal);
				imageViewFreehand.setImageResource(R.drawable.btn_paint_normal);
				imageViewtexture
						.setImageResource(R.drawable.btn_background_normal);
				imageViewsticker.setImageResource(R.drawable.btn_sticker_normal);
				imageViewchangeframe
						.setImageResource(R.drawable.btn_change_style_normal);
				mImageViewFrame.setImageResource(R.drawable.btn_frames_normal);
			} else {
				mirrorLayout.setVisibility(View.GONE);
				mFrameView.setVisibility(View.GONE);
				layoutTextures.setVisibility(View.GONE);
				layouttopBarFreeHand.setVisibility(View.GONE);
				mLayoutStickers.setVisibility(View.VISIBLE);
				mLayoutStickers.startAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.bottom_to_up_anim));
				imageViewtext.setImageResource(R.drawable.btn_text_normal);
				imageViewFreehand.setImageResource(R.drawable.btn_paint_normal);
				imageViewtexture
						.setImageResource(R.drawable.btn_background_normal);
				imageViewsticker.setImageResource(R.drawable.btn_sticker_selected);
				imageViewchangeframe
						.setImageResource(R.drawable.btn_change_style_normal);
				mImageViewFrame.setImageResource(R.drawable.btn_frames_normal);
			}
			break;

		case R.id.imagrView_Frame:
			view.setFreHandDrawMode(false);
			if (mirrorLayout.isShown()) {
				mirrorLayout.setVisibility(View.GONE);
				
				mImageViewFrame.setImageResource(R.drawable.btn_frames_normal);
				Animation mAnim = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.top_to_bottom_anim);
				mirrorLayout.startAnimation(mAnim);
				imageViewtext.setImageResource(R.drawable.btn_text_normal);
				imageViewFreehand.setImageResource(R.drawable.btn_paint_normal);
				imageViewtexture
						.setImageResource(R.drawable.btn_background_normal);
				imageViewsticker.setImageResource(R.drawable.btn_sticker_normal);
				imageViewchangeframe
						.setImageResource(R.drawable.btn_change_style_normal);
				// The frame list is reloaded whether the panel is closing or opening. isFrame is
				// set only on opening and is not cleared in this class, so frame taps apply from
				// then on.
				UtilUIEffectMenu.loadEffects2(this, mLayoutMirrors, this,
						Stickers.FRAMES);
			} else {
				mLayoutStickers.setVisibility(View.GONE);
				mFrameView.setVisibility(View.GONE);
				layoutTextures.setVisibility(View.GONE);
				layouttopBarFreeHand.setVisibility(View.GONE);
				mirrorLayout.setVisibility(View.VISIBLE);
				mirrorLayout.startAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.bottom_to_up_anim));
				imageViewtext.setImageResource(R.drawable.btn_text_normal);
				imageViewFreehand.setImageResource(R.drawable.btn_paint_normal);
				imageViewtexture
						.setImageResource(R.drawable.btn_background_normal);
				imageViewsticker.setImageResource(R.drawable.btn_sticker_normal);
				mImageViewFrame.setImageResource(R.drawable.btn_frames_selected);
				imageViewchangeframe
						.setImageResource(R.drawable.btn_change_style_normal);
				UtilUIEffectMenu.loadEffects2(this, mLayoutMirrors, this,
						Stickers.FRAMES);
				isFrame = true;

			}
			break;

		// Reopens the picker for brush settings and keeps drawing enabled.
		case R.id.imageViewBrushSize:
			view.setFreHandDrawMode(true);
			this.showColorPickerDialog();
			break;

		case R.id.imageViewUndoClick:
			view.setFreHandDrawMode(true);
			view.onClickUndo();
			break;

		case R.id.imageViewRedoClick:
			view.setFreHandDrawMode(true);
			view.onClickRedo();
			break;

		// Closes the freehand bar and turns drawing off; strokes already drawn stay in the view.
		case R.id.imageViewDoneClick:
			view.setFreHandDrawMode(false);
			if (layouttopBarFreeHand.isShown()) {
				mLayoutTopBar.setVisibility(View.VISIBLE);
				layouttopBarFreeHand.setVisibility(View.GONE);

			}
			imageViewtext.setImageResource(R.drawable.btn_text_normal);
			imageViewFreehand.setImageResource(R.drawable.btn_paint_normal);
			imageViewtexture.setImageResource(R.drawable.btn_background_normal);

			imageViewchangeframe
					.setImageResource(R.drawable.btn_change_style_normal);

			break;

		}
	}

	/**
	 * Opens a colour dialog seeded from the shared preference "color_2" when isTextColorClicked is
	 * true, else "color_1", defaulting to opaque white. OK stores the colour under the same key;
	 * only the "color_1" path also applies it to the view's drawing colour.
	 */
	public void onClickColorPickerDialog() {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		int initialValue;

		if (isTextColorClicked) {
			initialValue = prefs.getInt("color_2", 0xFFFFFFFF);
		} else {
			initialValue = prefs.getInt("color_1", 0xFFFFFFFF);
		}

		ColorPickerDialog colorDialog = new ColorPickerDialog(this,
				initialValue);
		colorDialog.setTitle(getString(R.string.pick_a_color));

		colorDialog.setButton(DialogInterface.BUTTON_POSITIVE,
				getString(android.R.string.ok),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog,
							final int which) {
						if (isTextColorClicked) {
							final SharedPreferences.Editor editor = prefs.edit();
							editor.putInt("color_2", colorDialog.getColor());
							editor.commit();
						} else {
							final SharedPreferences.Editor editor = prefs.edit();
							editor.putInt("color_1", colorDialog.getColor());
							editor.commit();
							view.setDrawColor(colorDialog.getColor());
						}

					}
				});
		colorDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
				getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		colorDialog.show();

	}

	/**
	 * The mask keeps all 32 bits, and %06X pads but never truncates, so alpha is kept: 0xFF112233
	 * gives "#FF112233", while 0x00112233 gives "#112233".
	 */
	private String colorToHexString(int color) {
		String hexColor = String.format("#%06X", 0xFFFFFFFF & color);
		return hexColor;

	}

	/**
	 * Renders the composition into a bitmap at template or texture resolution. Layers go bottom to
	 * top: base copy, frame, a default background in free-flow without texture, then images, then
	 * in fixed mode the template and texture over them, and finally text. View coordinates are
	 * scaled by bitmap size over on-screen content size, the inverse of mapPoints.
	 */
	public Bitmap getStickers() {
		Bitmap bitmap;
		if (isFreeFlow) {
			if (view.getTexture() != null) {
				bitmap = view.getTexture().copy(Bitmap.Config.ARGB_8888, true);
			} else {
				bitmap = Bitmap.createBitmap(point.x, point.y,
						Bitmap.Config.ARGB_8888);
			}
		} else {
			bitmap = view.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
		}
		ArrayList<Object> mObjectArray = view.getImages();
		ArrayList<Object> mTexts = new ArrayList<Object>();

		// Text objects are gathered here and drawn last, so they sit above the template and
		// texture.
		for (int i = 0; i < mObjectArray.size(); i++) {
			Object object = mObjectArray.get(i);
			if (object instanceof ImageObjectPath) {

			} else if (object instanceof TextObject) {
				mTexts.add(object);
			}

		}

		Canvas canvas = new Canvas(bitmap);

		float screenWidth = point.x;
		float screenHeight = point.y;

		int bitmapHeight = bitmap.getHeight();
		int bitmapWidth = bitmap.getWidth();

		float scaleY = 1.0f;
		float scaleX = 1.0f;

		// Content size is the screen minus a gap on each side. With screen width 1080,
		// gapRect.left 40 and bitmap width 500, viewWidth is 1000 and scaleX 0.5, so an image edge
		// at x 540 lands at 250.
		int viewHeight = (int) (screenHeight - 2 * view.gapRect.top);
		scaleY = bitmapHeight * 1f / viewHeight;

		int viewWidth = (int) (screenWidth - 2 * view.gapRect.left);
		scaleX = bitmapWidth * 1f / viewWidth;

		Bitmap frameBitmap = view.getFrame();
		Rect dstr = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

		if (frameBitmap != null) {
			canvas.drawBitmap(frameBitmap, null, dstr, null);
		}
		if(isFreeFlow){
			if(view.getTexture() == null){
			canvas.drawBitmap(getBitmap(
					R.drawable.bg, false), null, dstr, null);
			}
		}
		
		for (Object obj : mObjectArray) {
			Paint paint = null;
			Bitmap objectBitmap = null;
			Float angle = 0f;
			float mMinX = 0;
			float mMinY = 0;
			float mMaxX = 0;
			float mMaxY = 0;
			String text = "";
			boolean isBorderset = false;
			boolean isClipping = false;
			RectF mOriginalRectF = null;
			int borderSize = 0;
			if (obj instanceof ImageObjectPath) {
				ImageObjectPath mImage = (ImageObjectPath) obj;
				paint = mImage.getPaint();
				objectBitmap = mImage.getBitmap();
				isClipping = mImage.isClipping();
				mOriginalRectF = mImage.getOriginalRect();

				angle = mImage.getAngle();
				mMinX = mImage.getMinX();
				mMaxX = mImage.getMaxX();
				mMaxY = mImage.getMaxY();
				mMinY = mImage.getMinY();
				isBorderset = mImage.isBorder();
				borderSize = mImage.borderSize;

			}
			
			if (!(obj instanceof TextObject)) {
				if (obj instanceof ImageObjectPath) {
					ImageObjectPath mImage = (ImageObjectPath) obj;
					paint = mImage.getPaint();
					objectBitmap = mImage.getBitmap();

					angle = mImage.getAngle();
					mMinX = mImage.getMinX();
					mMaxX = mImage.getMaxX();
					mMaxY = mImage.getMaxY();
					mMinY = mImage.getMinY();
					isBorderset = mImage.isBorder();

				}

				// Min and max edges subtract different gap fields (left and top for the start,
				// right and bottom for the end) before scaling.
				float left = mMinX - view.gapRect.left;
				float right = mMaxX - view.gapRect.right;
				float top = mMinY - view.gapRect.top;
				float bottom = mMaxY - view.gapRect.bottom;

				float dleft = left * scaleX;
				float dright = right * scaleX;
				float dtop = top * scaleY;
				float dbottom = bottom * scaleY;
				RectF mDestinationRectF = new RectF(dleft, dtop, dright,
						dbottom);

				// save and restore bracket each object's clip and rotation so they do not carry
				// over to the next object.
				canvas.save();
				float mPivotX = (dright + dleft) / 2;
				float mPivotY = (dbottom + dtop) / 2;
				if (isClipping) {
					// The clip uses the object's original rect as stored, before the rotation is
					// applied.
					canvas.clipRect(mOriginalRectF);
				}
				canvas.translate(mPivotX, mPivotY);
				// Object angles are in radians and Canvas.rotate takes degrees; an angle of PI/2
				// becomes 90.
				canvas.rotate(angle * 180 / (float) Math.PI);
				canvas.translate(-mPivotX, -mPivotY);
				// The border is a white rectangle larger by borderSize on every side, drawn before
				// the bitmap so only its rim shows.
				if (isBorderset) {

					paint.setColor(Color.WHITE);
					canvas.drawRect(new Rect((int) mDestinationRectF.left
							- borderSize, (int) mDestinationRectF.top
							- borderSize, (int) mDestinationRectF.right
							+ borderSize, (int) mDestinationRectF.bottom
							+ borderSize), paint);
				}

				if (objectBitmap != null) {
					canvas.drawBitmap(objectBitmap, null, mDestinationRectF, paint);
				} else {
					canvas.drawText(text, dleft, dtop, paint);

				}

				canvas.restore();
			}
		}
		if (!isFreeFlow) {
			// In fixed mode the template is drawn over the pictures at its own pixel size, so its
			// opaque areas cover the parts of each picture outside the slots.
			canvas.drawBitmap(view.getBitmap(), 0, 0, null);
			Bitmap textures = view.getTexture();
			if(textures != null){				
				canvas.drawBitmap(textures, null, dstr, null);
			}
		}

		for (Object textObj : mTexts) {
			Float angle = 0f;
			float mMinX = 0;
			float mMinY = 0;
			float mMaxX = 0;
			float mMaxY = 0;
			String text = "";
			TextObject mText = null;
			if (textObj instanceof TextObject) {
				mText = (TextObject) textObj;

				angle = mText.getAngle();
				mMinX = mText.getMinX();
				mMaxX = mText.getMaxX();
				mMaxY = mText.getMaxY();
				mMinY = mText.getMinY();
				text = mText.text;

			}
			float left = mMinX - view.gapRect.left;
			float right = mMaxX - view.gapRect.right;
			float top = mMinY - view.gapRect.top;
			float bottom = mMaxY - view.gapRect.bottom;

			float dleft = left * scaleX;
			float dright = right * scaleX;
			float dtop = top * scaleY;
			float dbottom = bottom * scaleY;

			canvas.save();
			float mPivotX = (dright + dleft) / 2;
			float mPivotY = (dbottom + dtop) / 2;
			canvas.translate(mPivotX, mPivotY);
			canvas.rotate(angle * 180 / (float) Math.PI);
			canvas.translate(-mPivotX, -mPivotY);

			Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			textPaint.setColor(mText.color);
			textPaint.setTypeface(FontUtils.getTypeface(getBaseContext(),
					mText.getFont()));
			Log.v(LOG_TAG, "Font :" + mText.getPaint().getTextSize());
			// The exported text uses a third of the on-screen text size; a paint size of 60
			// becomes 20.
			textPaint.setTextSize(mText.getPaint().getTextSize() / 3f);
			textPaint.setShadowLayer(2, 0, 1, Color.BLACK);

			Log.v(LOG_TAG, "Fonter :" + textPaint.getTextSize());

			// The text baseline is placed at the scaled bottom edge, so the glyphs rise above it.
			canvas.drawText(text, dleft, dbottom, textPaint);
			canvas.restore();
		}

		return bitmap;
	}

	/**
	 * Captures the view exactly as it draws, at its current size. The view must be laid out, since
	 * a zero width or height makes createBitmap throw.
	 */
	private Bitmap getFinalBitmap() {

		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);
		return bitmap;
	}

	/**
	 * Finds the smallest and largest non-transparent x and y by reading every pixel, so the cost
	 * grows with width times height. A fully transparent image gives a height of at most zero, and
	 * the input is returned unchanged.
	 */
	private Bitmap cropTransparentArea(Bitmap toTrim) {
		// aquiring the boundary

		int width = toTrim.getWidth();
		int height = toTrim.getHeight();
		// Each bound starts at the far opposite edge, so the first opaque pixel found sets all
		// four.
		int topY = height, bottomY = 0, leftX = width, rightX = 0;

		// measuring from left to right
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				// Only a pixel whose whole ARGB value is zero counts as transparent; a pixel with
				// zero alpha but non-zero colour bits still widens the bounds.
				if (toTrim.getPixel(x, y) != Color.TRANSPARENT) {

					if (topY > y)
						topY = y;
					if (bottomY < y)
						bottomY = y;
					if (leftX > x)
						leftX = x;
					if (rightX < x)
						rightX = x;
				}
			}
		}

		// The size spans the extreme coordinates. For example, opaque columns 10 to 20 give a
		// width of 11.
		width = rightX - leftX + 1;
		height = bottomY - topY + 1;
		// The size test keeps a fully transparent input from reaching createBitmap with a
		// non-positive size.
		if (width > 0 && height > 0) {
			toTrim = Bitmap.createBitmap(toTrim, leftX, topY, width, height);
		}

		return toTrim;
	}

	/**
	 * Adds one icon per texture tile to the texture strip. Each icon's id is its index plus 1000,
	 * and the click handler subtracts 1000 to find the tile: id 1003 selects
	 * textures_resources[3].
	 */
	private void addCategories() {

		final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		for (int i = 0; i < Constant.textures_resources.length; ++i) {

			RelativeLayout icon = (RelativeLayout) inflater.inflate(
					R.layout.layout_category, null);
			icon.setId(i + 1000);
			icon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					resourceTexture = Constant.textures_resources[v.getId() - 1000];
					// A texture tap rebuilds the texture at the current size and stores the tile
					// id for later frame changes.
					view.setTexture(createTextureBitmap(resourceTexture));
					view.invalidate();
				}
			});
			((ImageView) icon.findViewById(R.id.imageViewCategoryIcon))
					.setBackgroundResource(Constant.textures_resources[i]);
			containerTextures.addView(icon);

		}
	}

	/**
	 * Tiles the drawable over the screen size in free-flow or over the template's size in fixed
	 * mode. In fixed mode the template is then drawn with DST_IN, which keeps texture pixels only
	 * where the template is opaque, scaled by its alpha. The drawable must be a BitmapDrawable, or
	 * the cast throws.
	 */
	protected Bitmap createTextureBitmap(int baseTileId) {
		int width;
		int height;
		Bitmap mParentBitmap = null;

		if (isFreeFlow) {
			width = point.x;
			height = point.y;
		} else {
			mParentBitmap = view.getBitmap();
			width = mParentBitmap.getWidth();
			height = mParentBitmap.getHeight();
		}
		Rect mImageBounds = new Rect(0, 0, width, height);
		// Repeat tiling on both axes fills the whole bounds, whatever the tile's own size.
		BitmapDrawable tile = (BitmapDrawable) getResources().getDrawable(
				baseTileId);
		tile.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		Bitmap textureBitmap = Bitmap.createBitmap(mImageBounds.width(),
				mImageBounds.height(), Bitmap.Config.ARGB_8888);
		Canvas textureCanvas = new Canvas(textureBitmap);
		tile.setBounds(mImageBounds);
		tile.draw(textureCanvas);
		if (!isFreeFlow && textureCanvas != null && mParentBitmap != null) {
			Paint paint = new Paint();
			paint.setDither(true);
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
			textureCanvas.drawBitmap(mParentBitmap, null, mImageBounds, paint);
		}
		return textureBitmap;
	}

	/**
	 * Decodes a drawable resource with an RGB_565 preference and dithering. isScale sets inScaled,
	 * which scales the bitmap to the screen density; a decode exception is logged and gives null.
	 */
	private Bitmap getBitmap(int resId, boolean isScale) {

		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inDither = true;
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			if (isScale) {
				options.inScaled = true;
			} else {
				options.inScaled = false;
			}
			return BitmapFactory.decodeResource(this.getResources(), resId,
					options);
		} catch (Exception e) {
			Log.v(TAG, "Error Getting Bitmap ", e);
			try {
				return null;
			} catch (Exception ex) {
				Log.v(TAG, "Error Getting Bitmap ", ex);
				return null;
			}
		}
	}

	/**
	 * Shows the options for a double-tapped object. Stickers and non-images get R.array.Options,
	 * where only index 1 acts, by deleting. Other images get Options in fixed mode or Options2 in
	 * free-flow, where 0 edits, 1 deletes and 2 cuts.
	 */
	@Override
	public void onDoubleTapListener(Object img,
			CustomTouchPath.PointInfo touchPoint, int position) {

		if (img != null) {

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					this);

			alertDialogBuilder.setTitle(getString(R.string.choose_your_option));

			if (!(img instanceof ImageObjectPath)
					|| ((ImageObjectPath) img).isSticker()) {

				alertDialogBuilder.setItems(R.array.Options,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								if (which == 1) {
									view.delete(img);
									view.invalidate();
								} else {
									dialog.dismiss();
								}
							}
						});
			} else {

				// The outline is read now, because the delete branch needs it after the object is
				// gone.
				final Path path = ((ImageObjectPath) img).getPath();

				String[] options;
				if (isFixedCollageClicked) {
					options = getResources().getStringArray(R.array.Options);
				} else {
					options = getResources().getStringArray(R.array.Options2);
				}
				alertDialogBuilder.setItems(options,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								if (which == 0) {
									// The tap point and object are stored for onActivityResult,
									// which rebuilds the slot that contains this point.
									tempPointInfo = touchPoint;
									CurrentObject = img;
									String url;
									File file, fileOrignialCheck;
									
									fileOrignialCheck = new File(
											((ImageObjectPath) CurrentObject).getUrl());
									
									// A new Edit_ folder is made when the parent is not an Edit_
									// folder, or when the parent does not exist. A CutPaste_
									// folder's original is copied into it.
									if (!fileOrignialCheck.getParent().contains("Edit_")
											|| !fileOrignialCheck.getParentFile().exists()) {
										
										// The new Edit_ folder and file names both come from the
										// clock; mOutputFilePath is set to this path before
										// startFeather so the result handler reads the tool's
										// output from here.
										file = new File(Constant.TEMP + File.separator + 
												"Edit_" + System.currentTimeMillis() + 
												File.separator + System.currentTimeMillis() + ".png");
										
										if (file != null) {
											mOutputFilePath = file.getAbsolutePath();
										}
										File fileOrignialChecktemp;
										fileOrignialChecktemp = new File(
												((ImageObjectPath) CurrentObject).getUrl());

										if ((fileOrignialCheck.getParent().contains("Edit_") || fileOrignialCheck.getParent().contains("CutPaste_"))
												&& fileOrignialCheck.getParentFile().exists()
												&& fileOrignialChecktemp.getParentFile().list().length > 1) {
											File originalImage = findOriginalImage(((ImageObjectPath) CurrentObject).getUrl());
											if (originalImage != null) {
												File file1 = file
														.getParentFile();
												if (!file1.exists()) {
													file1.mkdir();
												}

												copyFile(originalImage,
														new File(file
																.getParentFile()
																+ File.separator
																+ "image_original.png"));

											}
										}

										url = ((ImageObjectPath) img)
												.getUrl();

										startFeather(url);

									} else if (fileOrignialCheck.getParentFile().list().length > 0) {
										// The picture is already inside an existing, non-empty
										// Edit_ folder, so the user chooses between editing it
										// again and starting from image_original.
										askForEditConfirmation();
									} else {
										// An existing but empty Edit_ folder edits the stored URL
										// directly, and mOutputFilePath keeps whatever value it
										// held.
										url = ((ImageObjectPath) img).getUrl();
										startFeather(url);
									}

								} else if (which == 1) {
									// Fixed mode also restores an add button for the slot whose
									// centre lies inside the deleted image's outline.
									view.delete(img);
									listImages.remove(img);
									if (!isFreeFlow) {
										if (img instanceof ImageObjectPath) {
											lenghtyAddTask(touchPoint, path);
										}
									}

									view.invalidate();

								} else if (which == 2) {
									String url;
									File fileOrignialCheck = null, file;
									CurrentObject = img;

									fileOrignialCheck = new File(
											((ImageObjectPath) CurrentObject)
													.getUrl());
									// A picture already inside an existing, non-empty CutPaste_
									// folder lets the user choose between cutting it again and
									// cutting its original.
									if (fileOrignialCheck.getParent().contains(
											"CutPaste_")
											&& fileOrignialCheck
													.getParentFile().exists()) {
										if (fileOrignialCheck.getParentFile()
												.list().length > 0) {
											askForPasteConfirmation();
										} else {
											url = ((ImageObjectPath) img)
													.getUrl();
										}

									} else {

										// Otherwise a new CutPaste_ folder path becomes the cut
										// output, and an original from an Edit_ folder holding
										// more than one file is copied into it first.
										file = new File(Constant.TEMP
												+ File.separator
												+ "CutPaste_"
												+ System.currentTimeMillis()
												+ File.separator
												+ System.currentTimeMillis()
												+ ".png");
										if (file != null) {
											mOutputFilePath = file
													.getAbsolutePath();
										}
										File fileOrignialChecktemp;

										fileOrignialChecktemp = new File(
												((ImageObjectPath) CurrentObject)
														.getUrl());

										if (fileOrignialChecktemp.getParent()
												.contains("Edit_")
												&& fileOrignialChecktemp
														.getParentFile()
														.exists()
												&& fileOrignialChecktemp
														.getParentFile().list().length > 1) {
											File originalImage = findOriginalImage(((ImageObjectPath) CurrentObject)
													.getUrl());
											if (originalImage != null) {

												File file1 = file
														.getParentFile();
												if (!file1.exists()) {
													file1.mkdir();
												}

												copyFile(
														originalImage,
														new File(
																file.getParentFile()
																		+ File.separator
																		+ "image_original.png"));

											}

										}

										url = ((ImageObjectPath) img).getUrl();
										startCut(url);
									}

								}
							}
						});
			}
			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
		}
	}

	/**
	 * Copies a file over FileChannel, and does nothing if the source is missing. A failed copy is
	 * deleted, so no partial file is later taken for the original.
	 */
	private void copyFile(File sourceFile, File destFile) {

		// A missing source is skipped without creating the destination.
		if (sourceFile.exists()) {
			// Try-with-resources closes both channels on every path; the explicit close calls
			// below make that later close a no-op.
			try (FileChannel source = new FileInputStream(sourceFile).getChannel();
					FileChannel destination = new FileOutputStream(destFile).getChannel()) {
				if (destination != null && source != null) {
					// Copies source.size() bytes from the start of the source into the destination
					// starting at position 0.
					destination.transferFrom(source, 0, source.size());
				}
				if (source != null) {
					source.close();
				}
				if (destination != null) {
					destination.close();
				}

			} catch (Exception e) {
				destFile.delete();
			}

		}

	}

	/**
	 * Returns the first file in the picture's folder whose name contains "image_original", or null
	 * when there is none or the folder is missing. File.listFiles gives no order guarantee, so if
	 * several match, which one comes first is not fixed.
	 */
	private File findOriginalImage(String imagePath) {
		if (new File(imagePath).getParentFile().exists()) {

			File[] listFiles = new File(imagePath).getParentFile().listFiles();

			for (int i = 0; i < listFiles.length; i++) {
				if (listFiles[i].getName().contains("image_original")) {
					return listFiles[i].getAbsoluteFile();
				}
			}
		}

		return null;
	}

	/**
	 * Option 0 cuts the current picture and writes the cut back over the same path. The other
	 * option finds image_original in the picture's folder and cuts that, still writing to the
	 * current path.
	 */
	private void askForPasteConfirmation() {

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		alertDialogBuilder.setTitle("Choose your Cut Option");

		alertDialogBuilder.setItems(
				getResources().getStringArray(R.array.CutpasteEdited),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {

							mOutputFilePath = ((ImageObjectPath) CurrentObject)
									.getUrl();
							startCut(mOutputFilePath);
						} else {

							String url = ((ImageObjectPath) CurrentObject)
									.getUrl();
							String OriginalUrl = "";
							File fileOrignialCheck;

							fileOrignialCheck = new File(new File(url)
									.getParent());

							if (fileOrignialCheck.exists()) {

								String[] list = fileOrignialCheck.list();

								// When no file matches, OriginalUrl stays empty and the tool is
								// given the folder path followed by a separator.
								if (list.length > 0) {
									for (int i = 0; i < list.length; i++) {
										if (list[i].contains("image_original")) {
											OriginalUrl = list[i];
											break;
										}
									}

								}
							}

							mOutputFilePath = url;
							startCut(fileOrignialCheck.getAbsolutePath() + File.separator + OriginalUrl);

						}
					}
				});
		alertDialogBuilder.show();

	}

	/**
	 * Same two-way choice as askForPasteConfirmation, for the edit tool: option 0 edits the
	 * current file in place, the other edits the folder's image_original and saves over the
	 * current path.
	 */
	private void askForEditConfirmation() {

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		alertDialogBuilder.setTitle("Choose your Edit Option");

		alertDialogBuilder.setItems(
				getResources().getStringArray(R.array.EditOptoin),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							String url = ((ImageObjectPath) CurrentObject)
									.getUrl();
							mOutputFilePath = url;
							startFeather(url);
						} else {
							String OriginalUrl = "";
							String url = ((ImageObjectPath) CurrentObject)
									.getUrl();
							File fileOrignialCheck = null;
							fileOrignialCheck = new File(new File(url)
									.getParent());

							if (fileOrignialCheck.exists()) {

								String[] list = fileOrignialCheck.list();

								if (list.length > 0) {
									for (int i = 0; i < list.length; i++) {
										if (list[i].contains("image_original")) {
											OriginalUrl = list[i];
											break;
										}
									}

								}
							}

							mOutputFilePath = url;

							startFeather(fileOrignialCheck.getAbsolutePath()
									+ File.separator + OriginalUrl);

						}
					}
				});
		alertDialogBuilder.show();

	}

	/**
	 * Restores one add button after a fixed-mode delete. Every slot centre of the layout is mapped
	 * to the screen and tested against the deleted image's outline; the first slot whose centre
	 * falls inside gets its button back, and the search stops. If none does, no button is
	 * restored.
	 */
	private void lenghtyAddTask(CustomTouchPath.PointInfo touchPoint, Path path) {

		float shapes[][] = null;

		if (mType == 339) {
			shapes = Constant.getShapeAddForLayout(resourceID);
		} else if (mType == 449) {
			shapes = Constant.getIrrgularAddForLayout(resourceID);
		} else {
			shapes = Constant.getRegularAddForLayout(resourceID);
		}

		Region region = new Region();
		RectF pathBounds = new RectF();
		path.computeBounds(pathBounds, true);
		region.setPath(path, new Region((int) pathBounds.left,
				(int) pathBounds.top, (int) pathBounds.right,
				(int) pathBounds.bottom));

		for (int i = 0; i < shapes.length; i++) {
			float centerX, centerY;
			centerX = shapes[i][0];
			centerY = shapes[i][1];
			float framWidth = shapes[i][2];
			float framHeight = shapes[i][3];

			RectF mFrame = new RectF(centerX - framWidth / 2f, centerY
					- framHeight / 2f, centerX + framWidth / 2f, centerY
					+ framHeight / 2f);
			// mapPoints is called here to refresh mScaleX and mScaleY for the centre mapping
			// below. With scale 2 and gapRect.left 40, a centre x of 250 maps to 540.
			mapPoints(point, mFrame);

			Point slotCenter = new Point((int) (centerX * mScaleX
					+ view.gapRect.left), (int) (centerY * mScaleY
					+ view.gapRect.top));
			boolean contains = region.contains(slotCenter.x,
					slotCenter.y);
			if (contains) {
				// i is the 0-based table index, matching the index removeButton received as choice
				// - 1.
				view.addButton(i);
				break;
			}
		}

	}

	/**
	 * Starts the edit tool with the mode flag, the input picture and mOutputFilePath as the save
	 * path; the result returns under ACTION_REQUEST_EFFECTS.
	 */
	private void startFeather(String path) {

		Intent intent = new Intent();
		intent.putExtra("isFreeFlow", isFreeFlow);
		intent.putExtra("inputpath", path);
		intent.putExtra("savepath", mOutputFilePath);
		intent.setClass(this, PhotoToolActivity.class);
		startActivityForResult(intent, ACTION_REQUEST_EFFECTS);
	}

	/**
	 * Hands the picture at path to the cut tool, which saves its cut to mOutputFilePath.
	 */
	private void startCut(String path) {
		startActivityForResult(new Intent(this, PhotoToolActivity.class).putExtra("inputpath", path)
				.putExtra("savepath", mOutputFilePath), REQUEST_CUT_PHOTO);
	}

	/**
	 * Maps a template-space rectangle to screen space and, as a side effect, stores the scale
	 * factors in mScaleX and mScaleY. Scale is on-screen content size over template size: with
	 * screen width 1080, gapRect.left 40 and template width 500, scaleX is 1000 / 500 = 2, so a
	 * left edge of 200 maps to 440.
	 */
	public RectF mapPoints(Point point, RectF mFrame) {

		RectF mRectF = new RectF();

		float scaleY = 1.0f;
		float scaleX = 1.0f;

		Bitmap templateBitmap = view.getBitmap();
		float screenWidth = point.x;
		float screenHeight = point.y;

		int bitmapHeight = templateBitmap.getHeight();
		int bitmapWidth = templateBitmap.getWidth();

		int viewHeight = (int) (screenHeight - 2 * view.gapRect.top);
		scaleY = viewHeight * 1f / bitmapHeight;

		int viewWidth = (int) (screenWidth - 2 * view.gapRect.left);
		scaleX = viewWidth * 1f / bitmapWidth;

		mScaleX = scaleX;
		mScaleY = scaleY;

		float mMinX = mFrame.left; // left
		float mMaxX = mFrame.right;
		float mMinY = mFrame.top;
		float mMaxY = mFrame.bottom;

		// Start edges add the left and top gaps, end edges add the right and bottom gap fields.
		mRectF.set(mMinX * scaleX + view.gapRect.left, mMinY * scaleY
				+ view.gapRect.top, mMaxX * scaleX + view.gapRect.right,
				mMaxY * scaleY + view.gapRect.bottom);

		return mRectF;

	}

	/**
	 * Adds a sticker from a drawable resource, flagged as a sticker and unclipped, so the
	 * double-tap menu offers only delete for it. It is passed the view's centre point.
	 */
	@Override
	public void onStickerSelect(int effectDrawableId) {
		
	
		ImageObjectPath imgObject = new ImageObjectPath(
				BitmapFactory.decodeResource(this.getResources(), effectDrawableId),
				getResources());

		view.init(imgObject);
		imgObject.setClipping(false);
		imgObject.setSticker(true);

		if (isFreeFlow) {
			view.loadImages(this, true, new int[] { view.getWidth() / 2,
					view.getHeight() / 2 });
		} else {
			view.loadImages(this, true, new int[] { view.getWidth() / 2,
					view.getHeight() / 2 });
		}
		view.invalidate();


	}

	

	/**
	 * Back closes things one step at a time: the colour picker if visible, else the freehand bar,
	 * else the texture panel. Only when none is open is the TEMP folder deleted and the activity
	 * finished. colorDialog stays null until the picker is first shown, which selects the second
	 * chain.
	 */
	@Override
	public void onBackPressed() {

		imageViewtext.setImageResource(R.drawable.btn_text_normal);
		imageViewtexture.setImageResource(R.drawable.btn_background_normal);

		if (this.colorDialog != null) {
			if (colorDialog.isViewVisible()) {
				mColorPickerContainer.removeView(mColorPickerView);
				mColorPickerContainer.setClickable(false);
				colorDialog.setViewInvisible();
			} else if (layouttopBarFreeHand.isShown()) {

				view.setFreHandDrawMode(false);
				layouttopBarFreeHand.setVisibility(View.GONE);

				imageViewFreehand.setImageResource(R.drawable.btn_paint_normal);
			} else if (layoutTextures.isShown()) {
				layoutTextures.setVisibility(View.GONE);
			} else {
				deleteRecursive(new File(Constant.TEMP));
				finish();
			}
		} else if (layouttopBarFreeHand.isShown()) {
			view.setFreHandDrawMode(false);
			layouttopBarFreeHand.setVisibility(View.GONE);
			imageViewFreehand.setImageResource(R.drawable.btn_paint_normal);
		} else if (layoutTextures.isShown()) {
			layoutTextures.setVisibility(View.GONE);
		} else {
			deleteRecursive(new File(Constant.TEMP));
			finish();
		}

	}
	/**
	 * Deletes children before their directory, since a directory must be empty to delete; the
	 * return value of delete is ignored, so a failed delete leaves the entry in place.
	 */
	void deleteRecursive(File fileOrDirectory) {
	    if (fileOrDirectory.isDirectory())
	        for (File child : fileOrDirectory.listFiles())
	            deleteRecursive(child);

	    fileOrDirectory.delete();
	}

	/**
	 * Adds each sticker path as a sticker, skipping any that fail to load. loadImageSync blocks
	 * the calling thread, here the UI thread, for each image. The position passed is the view
	 * centre less half the bitmap: a 200 x 100 bitmap in a 1000 x 800 view gives 400, 350.
	 */
	private void loadStickers(ArrayList<String> stickerPath) {
		
		if(stickerPath != null){
			for (int i = 0; i < stickerPath.size(); i++) {
				Bitmap mStickerBitmap = ImageLoader.getInstance().loadImageSync(stickerPath.get(i));

				if (mStickerBitmap != null) {
					ImageObjectPath imgObject = new ImageObjectPath(mStickerBitmap, this.getResources());
					view.init(imgObject);
					imgObject.setSticker(true);
					imgObject.setClipping(false);
					view.loadImages(this, true, new int[] { view.getWidth() / 2 - mStickerBitmap.getWidth() / 2 ,
							view.getHeight() / 2 - mStickerBitmap.getHeight() / 2});
				}
			}
	
			view.invalidate();
		}

	}

	/**
	 * Decodes the text image at full size; a failed decode adds nothing.
	 */
	private void stickerSelect(String fpath) {
		Log.e("StickerDebug", "stickerSelect " + fpath);
		Bitmap mStickerBitmap = BitmapFactory.decodeFile(fpath);

		if (mStickerBitmap != null) {
			ImageObjectPath imgObject = new ImageObjectPath(mStickerBitmap, this.getResources());
			view.init(imgObject);
			imgObject.setClipping(false);
			imgObject.setSticker(true);
			view.loadImages(this, true, new int[] { view.getWidth() / 2,
					view.getHeight() / 2 });
			view.invalidate();
		}

	}

	/**
	 * Empties the image loader's memory and disk caches when the editor is destroyed, then asks
	 * the runtime for garbage collection.
	 */
	@Override
	protected void onDestroy() {
		ImageLoader.getInstance().clearDiscCache();
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
		System.gc();
		super.onDestroy();
	}

	/**
	 * Adds each picture in imagePaths as a free-flow image and forces isFreeFlow to true. Each picture
	 * is decoded to at most 300 x 300 and gets a border. Any exception returns 0, which shows an
	 * error and closes the activity.
	 */
	class BackgroungTask extends AsyncTask<Void, Void, Integer> {

		@Override
		protected void onPreExecute() {
			// pd is the "Creating Collage" dialog built in onCreate.
			pd.show();
		}

		@Override
		protected Integer doInBackground(Void... params) {
			if (imagePaths != null) {
				// The mode flag is changed from the background thread, before any image is added.
				isFreeFlow = true;
				try {
					Bitmap bmp = null;
					Resources res = getResources();
					for (int j = 0; j < imagePaths.size(); j++) {
						if (j < imagePaths.size()) {
							bmp = BitmapUtil.getBitmap(getBaseContext(),
									imagePaths.get(j), 300, 300);
						}
						ImageObjectPath img = new ImageObjectPath(bmp, res);
						img.setUrl(imagePaths.get(j));
						img.setClipping(false);
						img.setBorder(true);
						// Each image is handed to the UI thread, because the view may only be
						// changed there; the background loop continues decoding while those posts
						// wait to run.
						runOnUiThread(() -> {
							view.init(img);
							view.loadImages(getBaseContext(), null, null);
						});
					}
				} catch (Exception e) {
					Log.v("ERROR", e.toString());
					return 0;
				}
			}
			return 1;

		}

		@Override
		protected void onPostExecute(Integer result) {

			if (pd != null) {
				pd.dismiss();
			}
			// Zero means an exception stopped the loop; images already posted may still be added
			// before the activity finishes.
			if (result == 0) {
				Toast.makeText(StickerActivityPath.this,
						R.string.unable_craete_collage, Toast.LENGTH_SHORT)
						.show();
				finish();
			} else {
				view.invalidate();
			}
		}
	}





	/**
	 * Hides the texture strip's children when the animation starts and the panel itself when it
	 * ends.
	 */
	class TexturesAnimationListener implements Animation.AnimationListener {

		@Override
		public void onAnimationStart(Animation animation) {
			hideViewTree(containerTextures);

		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			layoutTextures.setVisibility(View.GONE);
		}
	}

	/**
	 * Creates a new picker on each call and adds its view to the colorRelative layout.
	 * mColorPickerContainer is assigned only here, and onBackPressed uses it when the picker is visible.
	 */
	public void showColorPickerDialog() {

		// The picker starts with the saved colour and the brush properties in bean, which stays
		// null until onBrushSelected runs. OK saves the colour through PreferenceUtil; both OK and
		// cancel make the container non-clickable again.
		colorDialog = new ColorPicker(this, PreferenceUtil.getColor(this),
				true, new ColorPicker.OnAmbilWarnaListener() {

					@Override
					public void onOk(ColorPicker dialog, int color) {
						PreferenceUtil.setColor(StickerActivityPath.this, color);
						mColorPickerContainer.setClickable(false);
					}

					@Override
					public void onCancel(ColorPicker dialog) {
						mColorPickerContainer.setClickable(false);
					}
				}, this, bean);

		if (colorDialog.isViewVisible()) {
			colorDialog.setViewInvisible();
		} else {

			mColorPickerView = colorDialog.show();
			mColorPickerContainer = (RelativeLayout) findViewById(R.id.colorRelative);
			mColorPickerContainer.addView(mColorPickerView);
			colorDialog.setViewVisible();
			mColorPickerContainer.setClickable(true);
		}
	}

	/**
	 * Installs the chosen brush on the view and copies its colour, width, radius, alpha and style
	 * into a new bean, which the next picker opens with. A null brush is ignored.
	 */
	@Override
	public void onBrushSelected(Object obj) {
		if (obj != null) {
			view.setDrawingObject(obj);
			mDrawingObject = (Drawing) obj;
			int color = mDrawingObject.getColor();
			int strokewidth = mDrawingObject.getStrokeWidth();
			int radius = (int) mDrawingObject.getRadius();
			int alpha = mDrawingObject.getAlpha();
			int type = mDrawingObject.getBrushType();

			bean = new PropertyBean();
			bean.setColor(color);
			bean.setStokewidth(strokewidth);
			bean.setRadius(radius);
			bean.setAlpha(alpha);
			bean.setBrushStyle(type);

		}
	}

	/**
	 * Hides the view and all of its children.
	 */
	private void hideViewTree(View view) {
		if (view instanceof ViewGroup) {
			final int count = ((ViewGroup) view).getChildCount();
			for (int k = 0; k < count; k++) {
				hideViewTree(((ViewGroup) view).getChildAt(k));
			}
			view.setVisibility(View.GONE);
		} else {
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the view and all of its children.
	 */
	private void showViewTree(View view) {
		if (view instanceof ViewGroup) {
			final int count = ((ViewGroup) view).getChildCount();
			for (int k = 0; k < count; k++) {
				showViewTree(((ViewGroup) view).getChildAt(k));
			}
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Appends slot choice's outline to the field path, scaled by mScaleX and mScaleY times
	 * scaleParameter, then offset by the gaps. With mScaleX 2, scaleParameter 0.5 and gapRect.left
	 * 40, an outline x of 100 maps to 140. pathArray and path must be set first.
	 */
	private void handleRatioScale(float scaleParameter) {
		boolean flag = true;

		slotOutline = pathArray[choice - 1];
		for (int i = 0; i < slotOutline.length; i++) {
			if (flag) {
				if (!flag) {
					flag = true;
				} else {
					flag = false;
				}
				path.moveTo(slotOutline[i][0] * mScaleX * scaleParameter
						+ view.gapRect.left, slotOutline[i][1] * mScaleY
						* scaleParameter + view.gapRect.top);
			} else {
				path.lineTo(slotOutline[i][0] * mScaleX * scaleParameter
						+ view.gapRect.left, slotOutline[i][1] * mScaleY
						* scaleParameter + view.gapRect.top);
			}
		}

	}

	/**
	 * Same mapping as the one-argument form, but for the outline at index corner, appended to the
	 * given path instead of the field.
	 */
	private void handleRatioScale(float scaleParameter, int corner, Path mPath) {
		boolean flag = true;

		slotOutline = pathArray[corner];
		for (int i = 0; i < slotOutline.length; i++) {
			if (flag) {
				if (!flag) {
					flag = true;
				} else {
					flag = false;
				}
				mPath.moveTo(slotOutline[i][0] * mScaleX * scaleParameter
						+ view.gapRect.left, slotOutline[i][1] * mScaleY
						* scaleParameter + view.gapRect.top);
			} else {
				mPath.lineTo(slotOutline[i][0] * mScaleX * scaleParameter
						+ view.gapRect.left, slotOutline[i][1] * mScaleY
						* scaleParameter + view.gapRect.top);
			}
		}
	}

	/**
	 * Redistributes the non-sticker pictures from listImages, in order, into the new layout's
	 * slots. Pictures beyond the new slot count are not re-added. Because removeAllImages runs
	 * first, stickers and text do not come back either.
	 * choice is left at the last slot filled, as an add leaves it.
	 */
	private void copyFrameImages(int resourceID) {

		// Uses the tables for the new layout, which onFrameSelect has just stored.
		float shapes[][] = null;
		float pathes[][][] = null;
		if (mType == 339) {
			shapes = Constant.getShapeAddForLayout(resourceID);
			pathes = Constant.getShapePathForLayout(resourceID);
		} else if (mType == 449) {
			shapes = Constant.getIrrgularAddForLayout(resourceID);
			pathes = Constant.getIrrgularPathForLayout(resourceID);
		} else {
			shapes = Constant.getRegularAddForLayout(resourceID);
			pathes = Constant.getRegularPathForLayout(resourceID);
		}
		view.removeAllImages();
		int count = 0;
		for (Object object : listImages) {
			if (object instanceof ImageObjectPath) {
				if (!((ImageObjectPath) object).isSticker()) {
					ImageObjectPath imageObject = (ImageObjectPath) object;

					// Pictures beyond the slot count are skipped without being counted.
					if (count < pathes.length) {
						float centerX = shapes[count][0];
						float centerY = shapes[count][1];

						// A zero-size rectangle at the slot centre both refreshes the scale
						// factors and gives the centre's screen position as the original rect.
						RectF mRect = mapPoints(point, new RectF(centerX,
								centerY, centerX, centerY));

						Path path = new Path();
						boolean flag = true;

						slotOutline = pathes[count];

						for (int i = 0; i < slotOutline.length; i++) {
							if (flag) {
								if (!flag) {
									flag = true;
								} else {
									flag = false;
								}
								path.moveTo(slotOutline[i][0] * mScaleX
										+ view.gapRect.left, slotOutline[i][1]
										* mScaleY + view.gapRect.top);
							} else {
								path.lineTo(slotOutline[i][0] * mScaleX
										+ view.gapRect.left, slotOutline[i][1]
										* mScaleY + view.gapRect.top);
							}
						}

						RectF pathBounds = new RectF();
						path.computeBounds(pathBounds, true);

						float scale = 1.0f;
						float height = imageObject.getHeight();
						scale = pathBounds.width()
								/ imageObject.getWidth();

						if (height * scale < pathBounds.height()) {
							scale = pathBounds.height()
									/ imageObject.getHeight();
						}

						imageObject.setScaleX(scale);
						imageObject.setScaleY(scale);
						imageObject.setOriginalRect(mRect);

						view.init(imageObject);
						view.loadImages3(this.getApplicationContext(),
								pathBounds, path);
						// count is the 0-based slot index, so the slot just filled loses its add
						// button.
						view.removeButton(count);
						view.invalidate();
						choice = ++count;
					}
				}
			}
		}
	}

	/**
	 * A new template first replaces the frame bitmap, then rebuilds the texture with the stored
	 * tile and redistributes the pictures; picking the current template only closes the panel.
	 */
	@Override
	public void onFrameSelect(int effectDrawableId) {
		if (resourceID != effectDrawableId) {
			resourceID = effectDrawableId;
			// The frame bitmap must be replaced before createTextureBitmap and copyFrameImages, because
			// both read view.getBitmap() for its size and its alpha mask.
			view.changeFrame(getBitmap(resourceID, true), resourceID);
			view.setTexture(createTextureBitmap(resourceTexture));
			imageViewchangeframe
					.setImageResource(R.drawable.btn_change_style_normal);
			copyFrameImages(resourceID);
			view.invalidate();
		}

		mFrameView.setVisibility(View.GONE);

	}

	public class SaveOutputAsynchTask extends AsyncTask<Void, Void, Void> {
		/**
		 * The save path is fixed when the task object is built: external storage root, then the
		 * app's image folder string, then the timestamp name.
		 */
		String filePath = Environment.getExternalStorageDirectory().toString()
				+ getString(R.string.image_path) + getCurrentImageName();
		File file = new File(filePath);
		boolean isSaved = false;
		Bitmap display;

		public SaveOutputAsynchTask(Bitmap bitmpap) {
			display = bitmpap;
		}

		@Override
		protected void onPreExecute() {
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {

			// A recycled bitmap is skipped, leaving isSaved false so the error toast is shown.
			if (!display.isRecycled()) {

				display = cropTransparentArea(display);
				// Parent folders are created before the stream opens, so a first save into a
				// missing folder can succeed.
				file.getParentFile().mkdirs();

				try (FileOutputStream out = new FileOutputStream(file)) {
					try {
						// PNG is lossless, so the quality value 90 has no effect on the output.
						display.compress(Bitmap.CompressFormat.PNG, 90, out);
						out.flush();
						out.close();
						isSaved = true;
					} catch (Exception e) {
						e.printStackTrace();
						isSaved = false;
					}
				} catch (Exception e) {
					e.printStackTrace();
					isSaved = false;
				}

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			mProgressDialog.dismiss();
			if (isSaved) {
				showdialogsave();
			} else {
				Toast.makeText(StickerActivityPath.this,
						R.string.grid_collage_saved_error, Toast.LENGTH_LONG)
						.show();
			}
			// The bitmap is recycled after the result is reported, releasing its pixels whether or
			// not the save succeeded.
			if (display != null) {
				display.recycle();
				display = null;
			}
			super.onPostExecute(result);
		}

	}

}
