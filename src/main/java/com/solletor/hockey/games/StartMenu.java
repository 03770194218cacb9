/*
 * Main menu with three animated buttons (single-player, two-player, settings), a banner ad and an
 * interstitial ad. onCreate prepares the interstitial, lays out the render surface with the banner
 * over it and requests the interstitial. onLoadEngine sizes the camera to the display,
 * onLoadResources loads the images and onLoadScene builds the scene. Pressing a button swaps in
 * its pressed image, and releasing it writes the chosen mode into the shared GlobalHockey statics
 * before it starts the game or settings activity. m_Val_Ad controls whether a loaded interstitial
 * may be shown.
 */
package com.solletor.hockey.games;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Locale;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.modifier.MoveXModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.util.modifier.ease.EaseBackIn;

public class StartMenu extends BaseExample {
	
	InterstitialAd interstitial;
	public static StartMenu startM;
	/**
	 * 0 while the menu may show an interstitial, 1 after onPause, onStop or onDestroy. Because it
	 * is static, every instance shares it.
	 */
	public static int m_Val_Ad = 0;

	// ===========================================================
	// Fields
	// ===========================================================

	private Camera mCamera;
	/**
	 * The camera uses the real display size in pixels, so one scene unit is one pixel.
	 */
	private int camera_width; 
	private int camera_height;
	/**
	 * Display size divided by the 320 by 480 reference size, used to multiply every layout
	 * constant in onLoadScene. Both stay 0 until getScaledCoordinate runs.
	 */
	private float scaled_width = 0;
	private float scaled_height = 0;
	private Scene mScene;
	private Texture mBackgroundTexture;
	private TextureRegion mBackgroundTextureRegion;

	private Texture[] mSelStartMenuTexture;
	private TextureRegion[] mSelStartMenuTextureRegion;
	private Sprite[] mSelStartMenuSprite;

	private Texture[] mTouchStartMenuTexture;
	private TextureRegion[] mTouchStartMenuTextureRegion;
	private Sprite[] mTouchStartMenuSprite;

	private Sprite mBackgroundSprite;
	private final int START_PLAYER1 = 0;
	private final int START_PLAYER2 = 1;
	private final int START_SETTING = 2;
	private final int MENU_COUNTER = 3;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	public Engine onLoadEngine() {
		// Must run before the camera is built, because camera_width and camera_height are 0 until
		// it fills them.
		this.getScaledCoordinate();
		this.mCamera = new Camera(0, 0, camera_width, camera_height);
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(camera_width, camera_height), this.mCamera));
	}

	public void onLoadResources() {
		mBackgroundTexture = new Texture(1024, 1024, TextureOptions.DEFAULT);

		mSelStartMenuTexture = new Texture[MENU_COUNTER];
		mTouchStartMenuTexture = new Texture[MENU_COUNTER];

		mSelStartMenuTextureRegion = new TextureRegion[MENU_COUNTER];
		mTouchStartMenuTextureRegion = new TextureRegion[MENU_COUNTER];

		mBackgroundTextureRegion = TextureRegionFactory.createFromAsset(mBackgroundTexture, this, "gfx/start_bg.png", 0, 0);
		for (int i = 0; i < MENU_COUNTER; i++) {
			// Button i uses gfx/start_(i+1)_1.png for its idle image and _2.png for its pressed
			// image, e.g. start_1_1.png and start_1_2.png for the first button. Locale.US keeps
			// the digits ASCII whatever the device locale.
			String number = String.format(Locale.US, "%d", i + 1);
			mSelStartMenuTexture[i] = new Texture(512, 512, TextureOptions.DEFAULT);
			mTouchStartMenuTexture[i] = new Texture(512, 512, TextureOptions.DEFAULT);

			mSelStartMenuTextureRegion[i] = TextureRegionFactory.createFromAsset(mSelStartMenuTexture[i], this, "gfx/start_" + number + "_1.png", 0, 0);
			mTouchStartMenuTextureRegion[i] = TextureRegionFactory.createFromAsset(mTouchStartMenuTexture[i], this,"gfx/start_" + number + "_2.png", 0, 0);
			this.mEngine.getTextureManager().loadTextures(mSelStartMenuTexture[i], mTouchStartMenuTexture[i]);
		}
		this.mEngine.getTextureManager().loadTextures(mBackgroundTexture);
	}

	public Scene onLoadScene() {
		// Two layers: layer 0 (GlobalHockey.SCENE_BG) holds the background and layer 1 holds the
		// buttons drawn over it.
		this.mScene = new Scene(2);

		mSelStartMenuSprite = new Sprite[MENU_COUNTER];
		mTouchStartMenuSprite = new Sprite[MENU_COUNTER];

		// Background
		mBackgroundSprite = new Sprite(0, 0, mBackgroundTextureRegion);
		mBackgroundSprite.setSize(camera_width, camera_height);
		this.mScene.getLayer(GlobalHockey.SCENE_BG).addEntity(mBackgroundSprite);

		// Menu
		for (int i = 0; i < MENU_COUNTER; i++) {
			mSelStartMenuSprite[i] = new Sprite(0, 0, mSelStartMenuTextureRegion[i]);
			mTouchStartMenuSprite[i] = new Sprite(0, 0, mTouchStartMenuTextureRegion[i]);

			// Buttons are 125 by 40 reference units. On a 720 by 1280 display the scales are 2.25
			// and about 2.667, which gives about 281 by 107 pixels.
			mSelStartMenuSprite[i].setSize(125 * scaled_width, 40 * scaled_height);
			mTouchStartMenuSprite[i].setSize(125 * scaled_width, 40 * scaled_height);

			// Rows start at half the int screen height and step 50 reference units: 640, about 773
			// and about 907 on a 1280-pixel-high display. The idle sprite starts just off the left
			// edge, and the pressed sprite sits at the centred x, (720 - 281.25) / 2 = 219.375.
			mSelStartMenuSprite[i].setPosition(-125 * scaled_width, (camera_height / 2) + (i * 50 * scaled_height));
			mTouchStartMenuSprite[i].setPosition((camera_width - 125 * scaled_width) / 2, (camera_height / 2) + (i * 50 * scaled_height));

			// Slides the idle button to the centred x over 2 seconds with a back-in ease, ending
			// exactly where the pressed sprite sits so the swap lines up.
			mSelStartMenuSprite[i].addShapeModifier(new MoveXModifier(2, -125* scaled_width, (camera_width - 125 * scaled_width) / 2, EaseBackIn.getInstance()));

			this.mScene.getLayer(1).addEntity(mSelStartMenuSprite[i]);
			this.mScene.getLayer(1).registerTouchArea(mSelStartMenuSprite[i]);
			// Pressed sprites are registered as touch areas but the listener compares only against
			// idle sprites, so an event reported for a pressed sprite matches no branch.
			this.mScene.getLayer(1).registerTouchArea(mTouchStartMenuSprite[i]);
		}
		// ------- Touch Event ----------
		this.mScene.setOnAreaTouchListener(new Scene.IOnAreaTouchListener() {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// On press, the idle sprite leaves layer 1 and its pressed sprite takes its place.
				// The idle sprite stays registered as a touch area, which is why the release
				// branch also compares against it.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					if (pTouchArea.equals(mSelStartMenuSprite[START_PLAYER1])) {
						mScene.getLayer(1).removeEntity(mSelStartMenuSprite[START_PLAYER1]);
						mScene.getLayer(1).addEntity(mTouchStartMenuSprite[START_PLAYER1]);
					} else if (pTouchArea.equals(mSelStartMenuSprite[START_PLAYER2])) {
						mScene.getLayer(1).removeEntity(mSelStartMenuSprite[START_PLAYER2]);
						mScene.getLayer(1).addEntity(mTouchStartMenuSprite[START_PLAYER2]);
					} else if (pTouchArea.equals(mSelStartMenuSprite[START_SETTING])) {
						mScene.getLayer(1).removeEntity(mSelStartMenuSprite[START_SETTING]);
						mScene.getLayer(1).addEntity(mTouchStartMenuSprite[START_SETTING]);
					}
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					// Release puts the idle sprite back and acts. Player 1 sets single_mode true
					// and player 2 sets it false before PlayHockey starts. Settings resets
					// game_state to 0 before SettingHockey starts.
					if (pTouchArea.equals(mSelStartMenuSprite[START_PLAYER1])) {
						GlobalHockey.single_mode = true;
						mScene.getLayer(1).removeEntity(mTouchStartMenuSprite[START_PLAYER1]);
						mScene.getLayer(1).addEntity(mSelStartMenuSprite[START_PLAYER1]);
						Intent intent = new Intent(StartMenu.this, PlayHockey.class);
						StartMenu.this.startActivity(intent);
					} else if (pTouchArea.equals(mSelStartMenuSprite[START_PLAYER2])) {
						GlobalHockey.single_mode = false;
						mScene.getLayer(1).removeEntity(mTouchStartMenuSprite[START_PLAYER2]);
						mScene.getLayer(1).addEntity(mSelStartMenuSprite[START_PLAYER2]);
						Intent intent = new Intent(StartMenu.this, PlayHockey.class);
						StartMenu.this.startActivity(intent);
					} else if (pTouchArea.equals(mSelStartMenuSprite[START_SETTING])) {
						mScene.getLayer(1).removeEntity(mTouchStartMenuSprite[START_SETTING]);
						mScene.getLayer(1).addEntity(mSelStartMenuSprite[START_SETTING]);
						GlobalHockey.game_state = 0;
						Intent intent = new Intent(StartMenu.this, SettingHockey.class);
						StartMenu.this.startActivity(intent);
					}
				}
				// Every touch returns true, including touches that match no button.
				return true;
			}
		});
		return this.mScene;
	}

	public void onLoadComplete() {

	}

	private void getScaledCoordinate() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		this.camera_width = metrics.widthPixels;
		this.camera_height = metrics.heightPixels;
		
		// The reference constants are floats, so the scales keep their fractions: 720 / 320 = 2.25
		// and 1280 / 480 ≈ 2.667.
		scaled_width = camera_width / GlobalHockey.CAMERA_WIDTH;
		scaled_height = camera_height / GlobalHockey.CAMERA_HEIGHT;
		
	}

	// ===========================================================
	// Methods
	// ===========================================================
	@Override
	protected void onCreate(Bundle pSavedInstanceState)
	{
		super.onCreate(pSavedInstanceState);
		
		startM = this;
		// Reset on every creation so this instance's interstitial may be shown once it loads.
		m_Val_Ad = 0;
		
		
		try{
		interstitial = new InterstitialAd(this);
		
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// Show only while the menu is still in the foreground
				if (interstitial.isLoaded()) {
					// Shows the ad only if the activity has not paused, stopped or been destroyed
					// since onCreate. m_Val_Ad is reset only in onCreate, so coming back to this
					// menu later does not allow it again.
					if(m_Val_Ad == 0)
						interstitial.show();
					}
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
			}
		});
		}
		catch (Exception e) {}
		
		// Uses this.mEngine as the renderer, so the engine must already exist when this runs after
		// super.onCreate.
		this.onSetContentView();
		
		showADS();
	}
	
	public void showADS(){
		// runOnUiThread posts the load to the UI thread, whichever thread calls showADS.
		runOnUiThread(new Runnable() {
            public void run() {
    			AdRequest adRequest = new AdRequest.Builder().build();
    			interstitial.loadAd(adRequest);
            }
        });
	}
	
	protected void onSetContentView() {
		
        final FrameLayout frameLayout = new FrameLayout(this);
        final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Start loading the ad.
        adView.loadAd(adRequest);
        
        FrameLayout.LayoutParams adParams = 
        		new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
        			    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        this.mRenderSurfaceView = new RenderSurfaceView(this);
        this.mRenderSurfaceView.setRenderer(this.mEngine);
        
        // The parent's surface layout parameters are converted to FrameLayout parameters so the
        // render surface can be added to the FrameLayout.
        final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) super.createSurfaceViewLayoutParams());
        
        frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
        // Added after the surface view, so the banner is drawn over the game at the top centre and
        // takes no space from it.
        frameLayout.addView(adView, adParams);
        
        this.setContentView(frameLayout, frameLayoutLayoutParams);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitGameDialog();
			// Back is not passed to super. It only opens the exit confirmation, and the activity
			// closes only through the Yes button.
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public void exitGameDialog() {
		// No just lets the dialog close and keeps the menu open. Yes finishes this activity.
		AlertDialog.Builder dialog = new AlertDialog.Builder(this).setIcon(R.drawable.icon).setTitle("Exit the Game?").setMessage("Are you sure?").setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

			}
		}).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				StartMenu.this.finish();

			}
		});
		dialog.create().show();
	}
	
	

	@Override
	protected void onPause() {
		super.onPause();
		// Marks the menu as out of the foreground so an interstitial that finishes loading
		// afterwards is not shown. onStop and onDestroy set the same value.
		m_Val_Ad = 1;
	}

	@Override
	protected void onStop() {
		super.onStop();
		m_Val_Ad = 1;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		m_Val_Ad = 1;
	}
}
