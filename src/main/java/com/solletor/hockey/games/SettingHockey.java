/*
 * Runs the hockey game's settings screen as an AndEngine activity, with a banner ad laid over the
 * render surface. onLoadEngine measures the display and sizes the camera in device pixels.
 * onLoadResources puts each image in its own texture, and onLoadScene builds every sprite in
 * loadResource before loadSettingOptions attaches the one touch listener. All settings live in the
 * statically imported GlobalHockey members, which this screen both reads and writes: win mode,
 * goal and time limits, level, sound and particle flags, colour indices, the ball_color table and
 * game_state. Touching the resume spot either closes this activity or starts PlayHockey, depending
 * on game_state.
 */
package com.solletor.hockey.games;

import static com.solletor.hockey.games.GlobalHockey.*;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.view.RenderSurfaceView;

/**
 * Activity whose sprites show the shared settings and whose touch listener edits them; apart from
 * sprites, textures and layout factors it keeps no setting of its own.
 */
public class SettingHockey extends BaseExample {

	// ===========================================================
	// Fields
	// ===========================================================

	private Camera mCamera;
	private Texture mBackgroundTexture;
	private Texture mResumeTexture;
	private Texture mContinueTexture;
	private Texture mPlayerOneTexture;
	private Texture mPuckTexture;
	private Texture mVictoryTexture;
	private Texture mTimeSettingTexture;
	private Texture mGoalSettingTexture;
	private Texture mVictoryGoalSpinUpTexture;
	private Texture mVictoryGoalSpinUpSelTexture;
	private Texture mVictoryGoalSpinDownTexture;
	private Texture mVictoryGoalSpinDownSelTexture;
	private Texture mVictoryTimeSpinUpTexture;
	private Texture mVictoryTimeSpinUpSelTexture;
	private Texture mVictoryTimeSpinDownTexture;
	private Texture mVictoryTimeSpinDownSelTexture;
	/**
	 * Each number texture holds the ten-digit strip and backs two tiled regions, one for the tens
	 * place and one for the ones place.
	 */
	private Texture mVictoryGoalNumberTexture;
	private Texture mVictoryTimeNumberTexture;

	/**
	 * Screen size in pixels, filled by getScaledCoordinate and used both as the camera size and
	 * for centring sprites; being static, it is shared by every instance of this activity.
	 */
	private static int camera_width;
	private static int camera_height;
	/**
	 * Factors from the design size in CAMERA_WIDTH and CAMERA_HEIGHT to screen pixels. Every
	 * texture size and layout offset below is multiplied by them, so with a factor of 2 a 64-pixel
	 * arrow is drawn 128 pixels wide and a 10-pixel gap becomes 20.
	 */
	private float scaled_width;
	private float scaled_height;

	/**
	 * Column indices into a ball_color row, one per colour channel, in the order setColor takes
	 * them.
	 */
	private final int RED_INDEX = 0;
	private final int GREEN_INDEX = 1;
	private final int BLUE_INDEX = 2;
	
	/**
	 * Row indices into ball_color: the puck uses row 0 and the two strikers rows 1 and 2, so a
	 * colour chosen here is stored in the shared table rather than only on the sprite.
	 */
	private final int STRIKER1_INDEX = 1;
	private final int STRIKER2_INDEX = 2;
	private final int PUCK_INDEX = 0;
	
	private TextureRegion mBackgroundTextureRegion;
	private TextureRegion mVitoryTextureRegion;
	private TextureRegion mTimeSettingTextureRegion;
	private TextureRegion mGoalSettingTextureRegion;
	private TextureRegion mVictoryGoalSpinUpTextureRegion;
	private TextureRegion mVictoryGoalSpinUpSelTextureRegion;
	private TextureRegion mVictoryGoalSpinDownTextureRegion;
	private TextureRegion mVictoryGoalSpinDownSelTextureRegion;
	private TextureRegion mVictoryTimeSpinUpTextureRegion;
	private TextureRegion mVictoryTimeSpinUpSelTextureRegion;
	private TextureRegion mVictoryTimeSpinDownTextureRegion;
	private TextureRegion mVictoryTimeSpinDownSelTextureRegion;
	private TextureRegion mResumeTextureRegion;
	private TextureRegion mContinueTextureRegion;
	private TextureRegion mPlayerOneTextureRegion;
	private TextureRegion mPuckTextureRegion;
	
	/**
	 * Two-entry arrays indexed by sound_state and particle_state, with entry 0 the disabled image
	 * and entry 1 the enabled one; the level arrays have three entries indexed by nLevel.
	 */
	private TextureRegion[] mSoundTextureRegion;
	private TextureRegion[] mParticleTextureRegion;
	private TextureRegion[] mLevelTextureRegion;
	private Texture[] mSoundTexture;
	private Texture[] mParticleTexture;
	private Texture[] mLevelTexture;

	/**
	 * Each digit place needs its own tiled region because the shown tile is set on the region
	 * object; two sprites sharing one region would always show the same digit.
	 */
	private TiledTextureRegion mVictoryGoalNumber1TiledTextureRegion;
	private TiledTextureRegion mVictoryGoalNumber10TiledTextureRegion;
	private TiledTextureRegion mVictoryTimeNumber1TiledTextureRegion;
	private TiledTextureRegion mVictoryTimeNumber10TiledTextureRegion;

	private Sprite mBackgroundSprite;
	private Sprite mVictorySprite;
	private Sprite mTimeSettingSprite;
	private Sprite mGoalSettingSprite;
	private Sprite mVictoryGoalSpinUpSprite;
	private Sprite mVictoryGoalSpinUpSelSprite;
	private Sprite mVictoryGoalSpinDownSprite;
	private Sprite mVictoryGoalSpinDownSelSprite;
	private Sprite mVictoryTimeSpinUpSprite;
	private Sprite mVictoryTimeSpinUpSelSprite;
	private Sprite mVictoryTimeSpinDownSprite;
	private Sprite mVictoryTimeSpinDownSelSprite;
	private Sprite mResumeSprite;
	private Sprite mContinueSprite;
	private Sprite mPlayOneSprite;
	private Sprite mPlayTwoSprite;
	private Sprite mPuckSprite;
	/**
	 * Only the entry that matches the current state is attached to the layer at any time; the
	 * others are kept built so a tap can swap them in without rebuilding.
	 */
	private Sprite[] mSoundSprite;
	private Sprite[] mParticleSprite;
	private Sprite[] mLevelSprite;
	
	private TiledSprite mVictoryGoalNumber1TiledSprite;
	private TiledSprite mVictoryGoalNumber10TiledSprite;
	private TiledSprite mVictoryTimeNumber1TiledSprite;
	private TiledSprite mVictoryTimeNumber10TiledSprite;

	/**
	 * Single-layer scene created in onLoadScene; every sprite and touch area is added to its top
	 * layer.
	 */
	private Scene mScene;

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		// onSetContentView passes mEngine to the render surface, so it is called only after
		// super.onCreate has run.
		super.onCreate(pSavedInstanceState);
		onSetContentView();
	}
	
	@Override
	protected void onSetContentView() {
		// Stacks the render surface and a banner ad in one FrameLayout; the ad is added second, so
		// it is drawn on top of the game view.
		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);

		// Create the advertisement
		final AdView adView = new AdView(this);
		// A banner needs its size and unit id set before loadAd is called.
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN");

        // Initiate a generic request to load it with an ad
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load is asynchronous, so the banner fills in whenever the ad arrives and layout is
        // not held up.
        adView.loadAd(adRequest);
        

		// Wrap-content size with top and horizontal-centre gravity pins the banner to the top
		// middle of the frame, over the game surface.
		final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL
						| Gravity.TOP);

		// A fresh surface is created here and given mEngine as its renderer, so whatever the
		// engine draws appears inside this layout.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine);

		// The base class's surface parameters are copied into FrameLayout parameters, keeping
		// their size and margins while making them valid for a FrameLayout child.
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				(ViewGroup.MarginLayoutParams) super.createSurfaceViewLayoutParams());

		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(adView, adViewLayoutParams);

		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}

	// ===========================================================
	// Methods
	// ===========================================================

	@Override
	public Engine onLoadEngine() {
		// Must run first: it fills camera_width and camera_height, which the camera is built from,
		// so the camera covers the full screen in pixels.
		getScaledCoordinate();
		mCamera = new Camera(0, 0, camera_width, camera_height);
		// Fullscreen portrait engine. The resolution policy keeps the CAMERA_WIDTH by
		// CAMERA_HEIGHT aspect ratio, while the camera itself works in screen pixels, which is why
		// every sprite below is scaled by hand.
		return new Engine(new EngineOptions(true,
				EngineOptions.ScreenOrientation.PORTRAIT,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera));

	}

	/**
	 * Reads the default display's size into camera_width and camera_height, then derives
	 * scaled_width and scaled_height from it; it returns nothing and must run before any sprite is
	 * laid out.
	 */
	private void getScaledCoordinate() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		camera_width = metrics.widthPixels;
		camera_height = metrics.heightPixels;

		// For example, a 960-pixel-wide screen over a design width of 480 gives a width factor of
		// 2.
		scaled_width = camera_width / CAMERA_WIDTH;
		scaled_height = camera_height / CAMERA_HEIGHT;
	}

	@Override
	public void onLoadResources() {
		// Each image goes into its own texture, placed at 0,0; the power-of-two texture size must
		// be at least the image size. loadTextures hands the texture to the engine's texture
		// manager so its regions can be drawn.
		this.mBackgroundTexture = new Texture(1024, 1024,
				TextureOptions.DEFAULT);
		this.mBackgroundTextureRegion = TextureRegionFactory
				.createFromAsset(this.mBackgroundTexture, this,
						"gfx/bg_setting.png", 0, 0);
		this.mEngine.getTextureManager().loadTextures(this.mBackgroundTexture);
		
		// Load sound information
		mSoundTexture = new Texture[2];
		mSoundTextureRegion = new TextureRegion[2];
		mSoundTexture[0] = new Texture(256, 256, TextureOptions.DEFAULT);
		mSoundTexture[1] = new Texture(256, 256, TextureOptions.DEFAULT);
		mSoundTextureRegion[0] = TextureRegionFactory.createFromAsset(
				mSoundTexture[0], this, "gfx/sound_disable.png", 0, 0);
		mSoundTextureRegion[1] = TextureRegionFactory.createFromAsset(
				mSoundTexture[1], this, "gfx/sound_enable.png", 0, 0);
		this.mEngine.getTextureManager().loadTextures(mSoundTexture[0],
				mSoundTexture[1]);
		
		// Load particle information
		mParticleTexture = new Texture[2];
		// Same layout as the sound arrays, matching particle_state: 0 disabled, 1 enabled.
		mParticleTextureRegion = new TextureRegion[2];
		mParticleTexture[0] = new Texture(256, 256, TextureOptions.DEFAULT);
		mParticleTexture[1] = new Texture(256, 256, TextureOptions.DEFAULT);
		mParticleTextureRegion[0] = TextureRegionFactory.createFromAsset(
				mParticleTexture[0], this, "gfx/particle_disable.png", 0, 0);
		mParticleTextureRegion[1] = TextureRegionFactory.createFromAsset(
				mParticleTexture[1], this, "gfx/particle_enable.png", 0, 0);
		this.mEngine.getTextureManager().loadTextures(mParticleTexture[0],
				mParticleTexture[1]);
		
		// Load level information
		mLevelTexture = new Texture[3];
		// Indices 0, 1 and 2 match the values of nLevel.
		mLevelTextureRegion = new TextureRegion[3];
		for (int i = 0; i < 3; i++) {
			mLevelTexture[i] = new Texture(256, 256, TextureOptions.DEFAULT);
		}
		mLevelTextureRegion[0] = TextureRegionFactory.createFromAsset(
				mLevelTexture[0], this, "gfx/easy.png", 0, 0);
		mLevelTextureRegion[1] = TextureRegionFactory.createFromAsset(
				mLevelTexture[1], this, "gfx/normal.png", 0, 0);
		mLevelTextureRegion[2] = TextureRegionFactory.createFromAsset(
				mLevelTexture[2], this, "gfx/hard.png", 0, 0);
		this.mEngine.getTextureManager().loadTextures(mLevelTexture[0],
				mLevelTexture[1], mLevelTexture[2]);
		
		// Load resume information
		this.mResumeTexture = new Texture(256, 256,TextureOptions.DEFAULT);
		this.mResumeTextureRegion = TextureRegionFactory
				.createFromAsset(this.mResumeTexture, this, "gfx/resume.png", 0, 0);
		this.mEngine.getTextureManager().loadTextures(this.mResumeTexture);

		// Load continue information
		this.mContinueTexture = new Texture(256, 256,TextureOptions.DEFAULT);
		this.mContinueTextureRegion = TextureRegionFactory
				.createFromAsset(this.mContinueTexture, this, "gfx/continue.png", 0, 0);
		this.mEngine.getTextureManager().loadTextures(this.mContinueTexture);
		
		// Load striker information
		this.mPlayerOneTexture = new Texture(256,256,TextureOptions.DEFAULT);
		// Both strikers share this one image and are told apart only by the tint taken from
		// ball_color.
		this.mPlayerOneTextureRegion = TextureRegionFactory
				.createFromAsset(this.mPlayerOneTexture,this, "gfx/striker.png",0,0);
		this.mEngine.getTextureManager().loadTextures(this.mPlayerOneTexture);
		
		// Load puck information
		this.mPuckTexture = new Texture(256,256,TextureOptions.DEFAULT);
		this.mPuckTextureRegion = TextureRegionFactory
				.createFromAsset(this.mPuckTexture, this, "gfx/puck.png",0,0);
		this.mEngine.getTextureManager().loadTextures(this.mPuckTexture);

		// Load victory information
		this.mVictoryTexture = new Texture(512,512,TextureOptions.DEFAULT);
		// Panel image that the time and goal rows, digits and arrows are positioned against.
		this.mVitoryTextureRegion = TextureRegionFactory
				.createFromAsset(this.mVictoryTexture, this, "gfx/bg_victory.png",0,0);
		this.mEngine.getTextureManager().loadTextures(this.mVictoryTexture);

		// Time setting menu
		mTimeSettingTexture = new Texture(256, 256, TextureOptions.DEFAULT);
		// Only one of the time and goal panels is visible at a time, chosen by the win mode.
		mTimeSettingTextureRegion = TextureRegionFactory.createFromAsset(
				mTimeSettingTexture, this, "gfx/bg_time.png", 0, 0);
		this.mEngine.getTextureManager().loadTextures(mTimeSettingTexture);
		
		// Goal setting menu
		mGoalSettingTexture = new Texture(256, 256, TextureOptions.DEFAULT);
		mGoalSettingTextureRegion = TextureRegionFactory.createFromAsset(
				mGoalSettingTexture, this, "gfx/bg_goal.png", 0, 0);
		this.mEngine.getTextureManager().loadTextures(mGoalSettingTexture);
		
		// Spin setting menu

		mVictoryGoalSpinUpTexture = new Texture(64, 64,
				TextureOptions.DEFAULT);
		// Each arrow has a normal image and a pressed one (the Sel textures), each in its own
		// 64-pixel texture. The time arrows load the same files again into textures of their own,
		// so each control owns separate regions.
		mVictoryGoalSpinUpTextureRegion = TextureRegionFactory
				.createFromAsset(mVictoryGoalSpinUpTexture, this,
						"gfx/icon_up2.png", 0, 0);
		this.mEngine.getTextureManager().loadTextures(
				mVictoryGoalSpinUpTexture);

		// Spin setting menu

		mVictoryGoalSpinUpSelTexture = new Texture(64, 64,
				TextureOptions.DEFAULT);
		mVictoryGoalSpinUpSelTextureRegion = TextureRegionFactory
				.createFromAsset(mVictoryGoalSpinUpSelTexture, this,
						"gfx/icon_up1.png", 0, 0);
		this.mEngine.getTextureManager().loadTextures(
				mVictoryGoalSpinUpSelTexture);

		// Spin setting menu

		mVictoryGoalSpinDownTexture = new Texture(64, 64,
				TextureOptions.DEFAULT);
		mVictoryGoalSpinDownTextureRegion = TextureRegionFactory
				.createFromAsset(mVictoryGoalSpinDownTexture, this,
						"gfx/icon_down2.png", 0, 0);
		this.mEngine.getTextureManager().loadTextures(
				mVictoryGoalSpinDownTexture);

		// Spin setting menu

		mVictoryGoalSpinDownSelTexture = new Texture(64, 64,
				TextureOptions.DEFAULT);
		mVictoryGoalSpinDownSelTextureRegion = TextureRegionFactory
				.createFromAsset(mVictoryGoalSpinDownSelTexture, this,
						"gfx/icon_down1.png", 0, 0);
		this.mEngine.getTextureManager().loadTextures(
				mVictoryGoalSpinDownSelTexture);

		// Spin setting menu

		mVictoryTimeSpinUpTexture = new Texture(64, 64,
				TextureOptions.DEFAULT);
		mVictoryTimeSpinUpTextureRegion = TextureRegionFactory
				.createFromAsset(mVictoryTimeSpinUpTexture, this,
						"gfx/icon_up2.png", 0, 0);
		this.mEngine.getTextureManager().loadTextures(
				mVictoryTimeSpinUpTexture);

		// Spin setting menu

		mVictoryTimeSpinUpSelTexture = new Texture(64, 64,
				TextureOptions.DEFAULT);
		mVictoryTimeSpinUpSelTextureRegion = TextureRegionFactory
				.createFromAsset(mVictoryTimeSpinUpSelTexture, this,
						"gfx/icon_up1.png", 0, 0);
		this.mEngine.getTextureManager().loadTextures(
				mVictoryTimeSpinUpSelTexture);

		// Spin setting menu

		mVictoryTimeSpinDownTexture = new Texture(64, 64,
				TextureOptions.DEFAULT);
		mVictoryTimeSpinDownTextureRegion = TextureRegionFactory
				.createFromAsset(mVictoryTimeSpinDownTexture, this,
						"gfx/icon_down2.png", 0, 0);
		this.mEngine.getTextureManager().loadTextures(
				mVictoryTimeSpinDownTexture);

		// Spin setting menu

		mVictoryTimeSpinDownSelTexture = new Texture(64, 64,
				TextureOptions.DEFAULT);
		mVictoryTimeSpinDownSelTextureRegion = TextureRegionFactory
				.createFromAsset(mVictoryTimeSpinDownSelTexture, this,
						"gfx/icon_down1.png", 0, 0);
		this.mEngine.getTextureManager().loadTextures(
				mVictoryTimeSpinDownSelTexture);

		// Goal number setting menu

		mVictoryGoalNumberTexture = new Texture(256, 64,
				TextureOptions.DEFAULT);
		// num.png is cut into 10 columns and 1 row, so each tile is one tenth of the region width.
		// Both regions start at 0,0 on the same texture and cover the same pixels; they differ
		// only in which tile each one shows.
		mVictoryGoalNumber1TiledTextureRegion = TextureRegionFactory
				.createTiledFromAsset(mVictoryGoalNumberTexture, this,
						"gfx/num.png", 0, 0, 10, 1);
		mVictoryGoalNumber10TiledTextureRegion = TextureRegionFactory
				.createTiledFromAsset(mVictoryGoalNumberTexture, this,
						"gfx/num.png", 0, 0, 10, 1);

		// Loaded once, after both regions that share it have been created.
		this.mEngine.getTextureManager().loadTextures(
				mVictoryGoalNumberTexture);

		// Time number setting menu

		mVictoryTimeNumberTexture = new Texture(256, 64,
				TextureOptions.DEFAULT);
		// Same two-region setup for the time digits, on a texture of their own.
		mVictoryTimeNumber1TiledTextureRegion = TextureRegionFactory
				.createTiledFromAsset(mVictoryTimeNumberTexture, this,
						"gfx/num.png", 0, 0, 10, 1);
		mVictoryTimeNumber10TiledTextureRegion = TextureRegionFactory
				.createTiledFromAsset(mVictoryTimeNumberTexture, this,
						"gfx/num.png", 0, 0, 10, 1);

		this.mEngine.getTextureManager().loadTextures(
				mVictoryTimeNumberTexture);
	}

	@Override
	public Scene onLoadScene() {
		// One layer, which getTopLayer returns for everything below.
		this.mScene = new Scene(1);

		// Sprites are built before the touch listener is attached, because the listener reads the
		// sprite fields on every touch.
		this.loadResource();
		this.loadSettingOptions();
		return this.mScene;
	}

	/**
	 * Nothing further is needed once loading is done.
	 */
	@Override
	public void onLoadComplete() {
	}

	/**
	 * Builds, sizes, places and attaches every sprite, then registers them as touch areas. Each
	 * size is the texture size times the scale factors. Most positions chain off sprites placed
	 * earlier, so moving a block above the sprite it measures from would read a sprite that is not
	 * yet placed or not yet created.
	 */
	private void loadResource() {
		// Left edge of the first striker; with a width factor of 2 it is 100 pixels.
		final int nLeft = (int) (50f * scaled_width);
		
		mBackgroundSprite = new Sprite(0, 0, mBackgroundTextureRegion);
		// The background is stretched to the full screen rather than scaled by the factors, so it
		// always fills the display.
		mBackgroundSprite.setSize(camera_width, camera_height);
		mScene.getTopLayer().addEntity(mBackgroundSprite);
		
		mVictorySprite = new Sprite(0, 0, mVitoryTextureRegion);
		// The int casts drop fractions: a 301-pixel image at a factor of 1.5 is 451.5 wide and
		// becomes 451.
		int nImageWidth = (int) (mVictorySprite.getWidth() * scaled_width);
		int nImageHeight = (int) (mVictorySprite.getHeight() * scaled_height);
		mVictorySprite.setSize(nImageWidth, nImageHeight);
		// Centred horizontally, with its top 50 design pixels down the screen.
		mVictorySprite.setPosition(camera_width / 2 - nImageWidth / 2, 50f
				* scaled_height);
		mScene.getTopLayer().addEntity(mVictorySprite);

		mTimeSettingSprite = new Sprite(0, 0, mTimeSettingTextureRegion);
		nImageWidth = (int) (mTimeSettingSprite.getWidth() * scaled_width);
		nImageHeight = (int) (mTimeSettingSprite.getHeight() * scaled_height);
		mTimeSettingSprite.setSize(nImageWidth, nImageHeight);
		// Both panels are offset from the victory panel's top-left corner, the time panel by 15
		// and 40 design pixels and the goal panel by 16 and 89.
		mTimeSettingSprite.setPosition(mVictorySprite.getX() + 15f
				* scaled_width, mVictorySprite.getY() + 40f * scaled_height);
		mScene.getTopLayer().addEntity(mTimeSettingSprite);

		mGoalSettingSprite = new Sprite(0, 0, mGoalSettingTextureRegion);
		nImageWidth = (int) (mGoalSettingSprite.getWidth() * scaled_width);
		nImageHeight = (int) (mGoalSettingSprite.getHeight() * scaled_height);
		mGoalSettingSprite.setSize(nImageWidth, nImageHeight);
		mGoalSettingSprite.setPosition(mVictorySprite.getX() + 16f
				* scaled_width, mVictorySprite.getY() + 89f * scaled_height);
		mScene.getTopLayer().addEntity(mGoalSettingSprite);
		// Exactly one panel is shown: in goal mode the goal panel is hidden and the time panel
		// shown, and in any other mode the reverse. The touch listener keeps the same pairing when
		// the mode changes.
		if (nCompleteMode == COMPLETE_MODE_GOAL) {
			mGoalSettingSprite.setVisible(false);
			mTimeSettingSprite.setVisible(true);
		} 
		else {
			mGoalSettingSprite.setVisible(true);
			mTimeSettingSprite.setVisible(false);
		}
		
		// Add Level Setting
		mLevelSprite = new Sprite[3];
		// All three level images share one spot, centred across the screen and 30 design pixels
		// below the victory panel's bottom edge, so swapping the attached one changes the label in
		// place.
		for (int i = 0; i < 3; i++) {
			mLevelSprite[i] = new Sprite(0, 0, mLevelTextureRegion[i]);
			mLevelSprite[i].setSize(mLevelTextureRegion[i].getWidth()
					* scaled_width, mLevelTextureRegion[i].getHeight()
					* scaled_height);
			mLevelSprite[i].setPosition(
					(camera_width / 2) - (mLevelSprite[i].getWidth() / 2.0f),
					mVictorySprite.getY()
							+ mVictorySprite.getHeight() + 30f
							* scaled_height);
		}
		// Only the current level's sprite is attached; nLevel must be 0, 1 or 2, or the array
		// lookup throws.
		mScene.getTopLayer().addEntity(mLevelSprite[nLevel]);
		
		// Add sound setting
		mSoundSprite = new Sprite[2];
		mSoundSprite[0] = new Sprite(0, 0, mSoundTextureRegion[0]);
		mSoundSprite[1] = new Sprite(0, 0, mSoundTextureRegion[1]);

		// Sound icons are centred a fifth of the way across the screen, 10 design pixels above the
		// level sprite's top, so sound, level and particle controls form one row.
		nImageWidth = (int) (mSoundSprite[0].getWidth() * scaled_width);
		nImageHeight = (int) (mSoundSprite[0].getHeight() * scaled_height);
		mSoundSprite[0].setSize(nImageWidth, nImageHeight);
		mSoundSprite[0].setPosition(
			camera_width / 5 - nImageWidth / 2,
			mLevelSprite[0].getY()
				- 10f * scaled_height);
		nImageWidth = (int) (mSoundSprite[1].getWidth() * scaled_width);
		nImageHeight = (int) (mSoundSprite[1].getHeight() * scaled_height);
		mSoundSprite[1].setSize(nImageWidth, nImageHeight);
		mSoundSprite[1].setPosition(
			camera_width / 5 - nImageWidth / 2,
			mLevelSprite[0].getY()
				- 10f * scaled_height);
		// sound_state must be 0 or 1 to pick an existing entry.
		mScene.getTopLayer().addEntity(mSoundSprite[sound_state]);
		
		// Add particle setting
		mParticleSprite = new Sprite[2];
		mParticleSprite[0] = new Sprite(0, 0, mParticleTextureRegion[0]);
		mParticleSprite[1] = new Sprite(0, 0, mParticleTextureRegion[1]);

		nImageWidth = (int) (mParticleSprite[0].getWidth() * scaled_width);
		nImageHeight = (int) (mParticleSprite[0].getHeight() * scaled_height);
		mParticleSprite[0].setSize(nImageWidth, nImageHeight);
		// Particle icons are centred four fifths of the way across, 5 design pixels above the
		// level sprite's top.
		mParticleSprite[0].setPosition(
				camera_width * 4 / 5 - nImageWidth / 2,
				mLevelSprite[0].getY()
					- 5f * scaled_height);
		nImageWidth = (int) (mParticleSprite[1].getWidth() * scaled_width);
		nImageHeight = (int) (mParticleSprite[1].getHeight() * scaled_height);
		mParticleSprite[1].setSize(nImageWidth, nImageHeight);
		mParticleSprite[1].setPosition(
			camera_width * 4 / 5 - nImageWidth / 2,
			mLevelSprite[0].getY()
				- 5f * scaled_height);
		// particle_state must be 0 or 1 to pick an existing entry.
		mScene.getTopLayer().addEntity(mParticleSprite[particle_state]);
		
		mPlayOneSprite = new Sprite(0, 0, mPlayerOneTextureRegion);
		nImageWidth = (int) (mPlayOneSprite.getWidth() * scaled_width);
		nImageHeight = (int) (mPlayOneSprite.getHeight() * scaled_height);
		mPlayOneSprite.setSize(nImageWidth, nImageHeight);
		// The strikers row starts 10 design pixels below the sound icon's bottom edge.
		mPlayOneSprite.setPosition(
			nLeft,
			mSoundSprite[0].getY() + mSoundSprite[0].getHeight() + 10 * scaled_height);
		// The tint comes from ball_color row 1, so the sprite shows the colour stored earlier
		// rather than the image's own.
		mPlayOneSprite.setColor(ball_color[STRIKER1_INDEX][RED_INDEX],ball_color[STRIKER1_INDEX][GREEN_INDEX],ball_color[STRIKER1_INDEX][BLUE_INDEX]);
		mScene.getTopLayer().addEntity(mPlayOneSprite);
		
		// Reuses the first striker's computed size, since both sprites use the same region.
		mPlayTwoSprite = new Sprite(0, 0, mPlayerOneTextureRegion);
		mPlayTwoSprite.setSize(nImageWidth, nImageHeight);
		// Example: with nLeft 100, a striker width of 80 and a factor of 2, the second striker
		// starts at 100 + 80 + 40 = 220.
		int nPos = (int) (nLeft + nImageWidth + 20f * scaled_width);
		mPlayTwoSprite.setPosition(nPos, mPlayOneSprite.getY());
		mPlayTwoSprite.setColor(ball_color[STRIKER2_INDEX][RED_INDEX],ball_color[STRIKER2_INDEX][GREEN_INDEX],ball_color[STRIKER2_INDEX][BLUE_INDEX]);
		mScene.getTopLayer().addEntity(mPlayTwoSprite);
		
		mPuckSprite = new Sprite(0, 0, mPuckTextureRegion);
		nImageWidth = (int) (mPuckSprite.getWidth() * scaled_width);
		nImageHeight = (int) (mPuckSprite.getHeight() * scaled_height);
		mPuckSprite.setSize(nImageWidth, nImageHeight);
		// The puck sits 20 design pixels right of the second striker and is centred on it
		// vertically: its top is the striker's top plus half the striker's height minus half its
		// own height.
		mPuckSprite.setPosition(mPlayTwoSprite.getX() + mPlayTwoSprite.getWidth() + 20f * scaled_width,mPlayTwoSprite.getY()+mPlayTwoSprite.getHeight()/2.0f-mPuckSprite.getHeight()/2.0f);
		mPuckSprite.setColor(ball_color[PUCK_INDEX][RED_INDEX], ball_color[PUCK_INDEX][GREEN_INDEX], ball_color[PUCK_INDEX][BLUE_INDEX]);
		mScene.getTopLayer().addEntity(mPuckSprite);

		// Add Resume and Continue button
		mContinueSprite = new Sprite(0, 0, mContinueTextureRegion);
		// Both buttons are sized the same way and centred at one spot, 15 design pixels below the
		// strikers' bottom edge; game_state decides which one is attached.
		mResumeSprite = new Sprite(0, 0, mResumeTextureRegion);
		// Set Resume size
		mResumeSprite.setSize(mResumeSprite.getWidth() * scaled_width,
				mResumeSprite.getHeight() * scaled_height);
		// Set Resume position
		mResumeSprite.setPosition((camera_width - mResumeSprite.getWidth())
				/ 2.0f, mPlayTwoSprite.getY()
				+ mPlayTwoSprite.getHeight() + 15f * scaled_height);
		// Set Continue size
		mContinueSprite.setSize(mContinueSprite.getWidth() * scaled_width,
				mContinueSprite.getHeight() * scaled_height);
		mContinueSprite.setPosition((camera_width - mContinueSprite.getWidth())
				/ 2.0f, mResumeSprite.getY());
		// game_state 1 attaches the resume button and 2 the continue button; any other value
		// attaches neither.
		if (game_state == 1) {
			mScene.getTopLayer().addEntity(mResumeSprite);
		}
		else if (game_state == 2) {
			mScene.getTopLayer().addEntity(mContinueSprite);
		}
		
		// Add victory goal number to the game

		int nGoal10 = nVictoryGoal / 10;
		int nGoal1 = nVictoryGoal % 10;

		mVictoryGoalNumber1TiledSprite = new TiledSprite(0, 0,
				mVictoryGoalNumber1TiledTextureRegion);
		// Each digit sprite is one tile wide: the region width divided by 10, then scaled.
		mVictoryGoalNumber1TiledSprite.setSize(
				mVictoryGoalNumber1TiledTextureRegion.getWidth() / 10
						* scaled_width,
				mVictoryGoalNumber1TiledTextureRegion.getHeight()
						* scaled_height);
		// The ones digit sits 100 design pixels left of the goal panel's right edge and 13 below
		// its top.
		int nX1 = (int) (mGoalSettingSprite.getX()
				+ mGoalSettingSprite.getWidth() - 100f * scaled_width);
		int nY1 = (int) (mGoalSettingSprite.getY() + 13f * scaled_height);
		mVictoryGoalNumber1TiledSprite.setPosition(nX1, nY1);
		// The tile index is (digit + 9) mod 10, so digit 1 picks tile 0, digit 5 picks tile 4 and
		// digit 0 picks tile 9; adding 10 keeps the value non-negative, since Java gives -1 for -1
		// % 10.
		mVictoryGoalNumber1TiledSprite.getTextureRegion().setCurrentTileIndex(
				(nGoal1 - 1 + 10) % 10);
		mScene.getTopLayer().addEntity(mVictoryGoalNumber1TiledSprite);

		mVictoryGoalNumber10TiledSprite = new TiledSprite(0, 0,
				mVictoryGoalNumber10TiledTextureRegion);
		mVictoryGoalNumber10TiledSprite.setSize(
				mVictoryGoalNumber10TiledTextureRegion.getWidth() / 10
						* scaled_width,
				mVictoryGoalNumber10TiledTextureRegion.getHeight()
						* scaled_height);
		// The tens digit sits directly left of the ones digit, touching it.
		int nX2 = (int) (mVictoryGoalNumber1TiledSprite.getX() - mVictoryGoalNumber10TiledSprite
				.getWidth());
		int nY2 = (int) (mGoalSettingSprite.getY() + 13f * scaled_height);
		mVictoryGoalNumber10TiledSprite.setPosition(nX2, nY2);
		mVictoryGoalNumber10TiledSprite.getTextureRegion()
				.setCurrentTileIndex((nGoal10 - 1 + 10) % 10);
		mScene.getTopLayer().addEntity(mVictoryGoalNumber10TiledSprite);

		// A tens digit of 0 is hidden, so 7 shows as one digit rather than 07.
		if (nGoal10 == 0) {
			mVictoryGoalNumber10TiledSprite.setVisible(false);
		}

		// Add victory Time number to the game

		int nTime10 = nVictoryTime / 10;
		int nTime1 = nVictoryTime % 10;

		mVictoryTimeNumber1TiledSprite = new TiledSprite(0, 0,
				mVictoryTimeNumber1TiledTextureRegion);
		mVictoryTimeNumber1TiledSprite.setSize(
				mVictoryTimeNumber1TiledTextureRegion.getWidth() / 10
						* scaled_width,
				mVictoryTimeNumber1TiledTextureRegion.getHeight()
						* scaled_height);

		// Time digits reuse nX1 and nX2, so they line up horizontally with the goal digits and
		// take only their height from the time panel.
		nY1 = (int) (mTimeSettingSprite.getY() + 13f * scaled_height);
		mVictoryTimeNumber1TiledSprite.setPosition(nX1, nY1);
		mVictoryTimeNumber1TiledSprite.getTextureRegion().setCurrentTileIndex(
				(nTime1 - 1 + 10) % 10);
		mScene.getTopLayer().addEntity(mVictoryTimeNumber1TiledSprite);

		mVictoryTimeNumber10TiledSprite = new TiledSprite(0, 0,
				mVictoryTimeNumber10TiledTextureRegion);
		mVictoryTimeNumber10TiledSprite.setSize(
				mVictoryTimeNumber10TiledTextureRegion.getWidth() / 10
						* scaled_width,
				mVictoryTimeNumber10TiledTextureRegion.getHeight()
						* scaled_height);
		nY2 = (int) (mTimeSettingSprite.getY() + 13f * scaled_height);
		mVictoryTimeNumber10TiledSprite.setPosition(nX2, nY2);
		mVictoryTimeNumber10TiledSprite.getTextureRegion()
				.setCurrentTileIndex((nTime10 - 1 + 10) % 10);
		mScene.getTopLayer().addEntity(mVictoryTimeNumber10TiledSprite);

		// Same rule as the goal digits: a tens value of 0 hides the tens sprite.
		if (nTime10 == 0) {
			mVictoryTimeNumber10TiledSprite.setVisible(false);
		}

		// Add victory up spin to the game

		mVictoryGoalSpinUpSprite = new Sprite(0f, 0f,
				mVictoryGoalSpinUpTextureRegion);
		mVictoryGoalSpinUpSprite.setSize(
				mVictoryGoalSpinUpTextureRegion.getWidth() * scaled_width,
				mVictoryGoalSpinUpTextureRegion.getHeight() * scaled_height);
		// Arrows sit 40 design pixels in from the goal panel's right edge, with the up arrow 10
		// below the panel top and the down arrow 25 below it; the time arrows reuse this nX
		// against the time panel.
		int nX = (int) (mGoalSettingSprite.getX()
				+ mGoalSettingSprite.getWidth() - 40f * scaled_width);
		int nY = (int) (mGoalSettingSprite.getY() + 10f * scaled_height);
		mVictoryGoalSpinUpSprite.setPosition(nX, nY);
		mScene.getTopLayer().addEntity(mVictoryGoalSpinUpSprite);

		// mVictoryGoalSpinUpSelSprite
		mVictoryGoalSpinUpSelSprite = new Sprite(0f, 0f,
				mVictoryGoalSpinUpSelTextureRegion);
		mVictoryGoalSpinUpSelSprite.setSize(
				mVictoryGoalSpinUpSelTextureRegion.getWidth() * scaled_width,
				mVictoryGoalSpinUpSelTextureRegion.getHeight()
						* scaled_height);
		// The pressed image overlays the normal one at the same spot and starts hidden; a press
		// and a release swap their visibility.
		mVictoryGoalSpinUpSelSprite.setPosition(nX, nY);
		mVictoryGoalSpinUpSelSprite.setVisible(false);
		mScene.getTopLayer().addEntity(mVictoryGoalSpinUpSelSprite);

		// mVictoryGoalSpinDownSprite
		mVictoryGoalSpinDownSprite = new Sprite(0f, 0f,
				mVictoryGoalSpinDownTextureRegion);
		mVictoryGoalSpinDownSprite.setSize(
				mVictoryGoalSpinDownTextureRegion.getWidth() * scaled_width,
				mVictoryGoalSpinDownTextureRegion.getHeight() * scaled_height);
		nY = (int) (mGoalSettingSprite.getY() + 25f * scaled_height);
		mVictoryGoalSpinDownSprite.setPosition(nX, nY);
		mScene.getTopLayer().addEntity(mVictoryGoalSpinDownSprite);

		// mVictoryGoalSpinDownSelSprite
		mVictoryGoalSpinDownSelSprite = new Sprite(0f, 0f,
				mVictoryGoalSpinDownSelTextureRegion);
		mVictoryGoalSpinDownSelSprite.setSize(
				mVictoryGoalSpinDownSelTextureRegion.getWidth() * scaled_width,
				mVictoryGoalSpinDownSelTextureRegion.getHeight()
						* scaled_height);
		mVictoryGoalSpinDownSelSprite.setPosition(nX, nY);
		mVictoryGoalSpinDownSelSprite.setVisible(false);
		mScene.getTopLayer().addEntity(mVictoryGoalSpinDownSelSprite);

		// Add Time spin up to the game
		mVictoryTimeSpinUpSprite = new Sprite(0f, 0f,
				mVictoryTimeSpinUpTextureRegion);
		mVictoryTimeSpinUpSprite.setSize(
				mVictoryTimeSpinUpTextureRegion.getWidth() * scaled_width,
				mVictoryTimeSpinUpTextureRegion.getHeight() * scaled_height);
		nY = (int) (mTimeSettingSprite.getY() + 10f * scaled_height);
		mVictoryTimeSpinUpSprite.setPosition(nX, nY);
		mScene.getTopLayer().addEntity(mVictoryTimeSpinUpSprite);

		// mVictoryTimeSpinUpSelSprite
		mVictoryTimeSpinUpSelSprite = new Sprite(0f, 0f,
				mVictoryTimeSpinUpSelTextureRegion);
		mVictoryTimeSpinUpSelSprite.setSize(
				mVictoryTimeSpinUpSelTextureRegion.getWidth() * scaled_width,
				mVictoryTimeSpinUpSelTextureRegion.getHeight() * scaled_height);
		mVictoryTimeSpinUpSelSprite.setPosition(nX, nY);
		mVictoryTimeSpinUpSelSprite.setVisible(false);
		mScene.getTopLayer().addEntity(mVictoryTimeSpinUpSelSprite);

		// mVictoryTimeSpinDownSprite
		mVictoryTimeSpinDownSprite = new Sprite(0f, 0f,
				mVictoryTimeSpinDownTextureRegion);
		mVictoryTimeSpinDownSprite
				.setSize(mVictoryTimeSpinDownTextureRegion.getWidth()
						* scaled_width,
						mVictoryTimeSpinDownTextureRegion.getHeight()
								* scaled_height);
		nY = (int) (mTimeSettingSprite.getY() + 25f * scaled_height);
		mVictoryTimeSpinDownSprite.setPosition(nX, nY);
		mScene.getTopLayer().addEntity(mVictoryTimeSpinDownSprite);

		// mVictoryTimeSpinDownSelSprite
		mVictoryTimeSpinDownSelSprite = new Sprite(0f, 0f,
				mVictoryTimeSpinDownSelTextureRegion);
		mVictoryTimeSpinDownSelSprite
				.setSize(mVictoryTimeSpinDownSelTextureRegion.getWidth()
						* scaled_width,
						mVictoryTimeSpinDownSelTextureRegion.getHeight()
								* scaled_height);
		mVictoryTimeSpinDownSelSprite.setPosition(nX, nY);
		mVictoryTimeSpinDownSelSprite.setVisible(false);
		mScene.getTopLayer().addEntity(mVictoryTimeSpinDownSelSprite);

		// Register touch areas

		mScene.getTopLayer().registerTouchArea(mSoundSprite[0]);
		mScene.getTopLayer().registerTouchArea(mSoundSprite[1]);
		mScene.getTopLayer().registerTouchArea(mParticleSprite[0]);
		mScene.getTopLayer().registerTouchArea(mParticleSprite[1]);
		mScene.getTopLayer().registerTouchArea(mLevelSprite[0]);
		mScene.getTopLayer().registerTouchArea(mLevelSprite[1]);
		mScene.getTopLayer().registerTouchArea(mLevelSprite[2]);
		mScene.getTopLayer().registerTouchArea(mPlayOneSprite);
		mScene.getTopLayer().registerTouchArea(mPlayTwoSprite);
		mScene.getTopLayer().registerTouchArea(mPuckSprite);
		mScene.getTopLayer().registerTouchArea(mResumeSprite);
		mScene.getTopLayer().registerTouchArea(mContinueSprite);
		mScene.getTopLayer().registerTouchArea(mTimeSettingSprite);
		mScene.getTopLayer().registerTouchArea(mGoalSettingSprite);
		mScene.getTopLayer().registerTouchArea(mVictoryGoalSpinUpSprite);
		mScene.getTopLayer().registerTouchArea(mVictoryGoalSpinUpSelSprite);
		mScene.getTopLayer().registerTouchArea(mVictoryGoalSpinDownSprite);
		mScene.getTopLayer().registerTouchArea(mVictoryGoalSpinDownSelSprite);
		mScene.getTopLayer().registerTouchArea(mVictoryTimeSpinUpSprite);
		mScene.getTopLayer().registerTouchArea(mVictoryTimeSpinUpSelSprite);
		mScene.getTopLayer().registerTouchArea(mVictoryTimeSpinDownSprite);
		mScene.getTopLayer().registerTouchArea(mVictoryTimeSpinDownSelSprite);
	}

	/**
	 * Attaches the single area-touch listener that carries out every setting change. It ignores
	 * which area was hit and instead tests the scene coordinates against sprites in a fixed
	 * else-if order, so the first matching branch wins where sprites overlap. A press only
	 * switches the mode or shows a pressed arrow, and values change on release.
	 */
	private void loadSettingOptions() {
		mScene.setOnAreaTouchListener(new Scene.IOnAreaTouchListener() {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				// Presses and releases take separate paths; a cancelled touch changes nothing.
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// Tapping the goal panel switches to goal mode unless goal mode is already on
					// or game_state is 1. Taps that land on a goal arrow inside the panel are
					// excluded, so pressing an arrow never switches the mode.
					if (mGoalSettingSprite.contains(pSceneTouchEvent.getX(),
							pSceneTouchEvent.getY())
							&& (nCompleteMode != COMPLETE_MODE_GOAL)
							&& game_state != 1) {
						if (mVictoryGoalSpinUpSprite.contains(
								pSceneTouchEvent.getX(),
								pSceneTouchEvent.getY())
								|| mVictoryGoalSpinUpSelSprite.contains(
										pSceneTouchEvent.getX(),
										pSceneTouchEvent.getY())
								|| mVictoryGoalSpinDownSprite.contains(
										pSceneTouchEvent.getX(),
										pSceneTouchEvent.getY())
								|| mVictoryGoalSpinDownSelSprite.contains(
										pSceneTouchEvent.getX(),
										pSceneTouchEvent.getY())) {
						} else {
							// Sets the mode and swaps panel visibility in the same pairing that
							// loadResource uses.
							nCompleteMode = COMPLETE_MODE_GOAL;
							mGoalSettingSprite.setVisible(false);
							mTimeSettingSprite.setVisible(true);
						}
					} else if (mTimeSettingSprite.contains(
							pSceneTouchEvent.getX(), pSceneTouchEvent.getY())
							&& (nCompleteMode != COMPLETE_MODE_TIME)
							&& game_state != 1) {
						if (mVictoryTimeSpinUpSprite.contains(
								pSceneTouchEvent.getX(),
								pSceneTouchEvent.getY())
								|| mVictoryTimeSpinUpSelSprite.contains(
										pSceneTouchEvent.getX(),
										pSceneTouchEvent.getY())
								|| mVictoryTimeSpinDownSprite.contains(
										pSceneTouchEvent.getX(),
										pSceneTouchEvent.getY())
								|| mVictoryTimeSpinDownSelSprite.contains(
										pSceneTouchEvent.getX(),
										pSceneTouchEvent.getY())) {
						} else {
							nCompleteMode = COMPLETE_MODE_TIME;
							mGoalSettingSprite.setVisible(true);
							mTimeSettingSprite.setVisible(false);
						}
					} else if (mVictoryGoalSpinUpSprite.contains(
							pSceneTouchEvent.getX(), pSceneTouchEvent.getY())
							&& nCompleteMode == COMPLETE_MODE_GOAL
							&& game_state != 1) {
						mVictoryGoalSpinUpSprite.setVisible(false);
						mVictoryGoalSpinUpSelSprite.setVisible(true);
					} else if (mVictoryGoalSpinDownSprite.contains(
							pSceneTouchEvent.getX(), pSceneTouchEvent.getY())
							&& nCompleteMode == COMPLETE_MODE_GOAL
							&& game_state != 1) {
						mVictoryGoalSpinDownSprite.setVisible(false);
						mVictoryGoalSpinDownSelSprite.setVisible(true);
					}

					else if (mVictoryTimeSpinUpSprite.contains(
							pSceneTouchEvent.getX(), pSceneTouchEvent.getY())
							&& nCompleteMode == COMPLETE_MODE_TIME
							&& game_state != 1) {
						mVictoryTimeSpinUpSprite.setVisible(false);
						mVictoryTimeSpinUpSelSprite.setVisible(true);
					} else if (mVictoryTimeSpinDownSprite.contains(
							pSceneTouchEvent.getX(), pSceneTouchEvent.getY())
							&& nCompleteMode == COMPLETE_MODE_TIME
							&& game_state != 1) {
						mVictoryTimeSpinDownSprite.setVisible(false);
						mVictoryTimeSpinDownSelSprite.setVisible(true);
					}
					break;
				case TouchEvent.ACTION_UP:
					// A release over the pressed up-arrow restores the normal image and raises the
					// goal limit by one, capped at VICTORY_GOAL_MAX_NUMBER; the pressed sprite
					// shares the arrow's spot, so the same area is tested.
					if (mVictoryGoalSpinUpSelSprite.contains(
							pSceneTouchEvent.getX(), pSceneTouchEvent.getY())
							&& nCompleteMode == COMPLETE_MODE_GOAL
							&& game_state != 1) {
						mVictoryGoalSpinUpSprite.setVisible(true);
						mVictoryGoalSpinUpSelSprite.setVisible(false);

						// Raise the victory goal and update the digit tiles
						nVictoryGoal++;
						if (nVictoryGoal > VICTORY_GOAL_MAX_NUMBER) {
							nVictoryGoal = VICTORY_GOAL_MAX_NUMBER;
						}
						// Digits are recomputed as in loadResource; raising 9 to 10 sets the tens
						// tile to 0 (digit 1) and the ones tile to 9 (digit 0).
						int nGoal10 = nVictoryGoal / 10;
						int nGoal1 = nVictoryGoal % 10;

						mVictoryGoalNumber1TiledSprite.getTextureRegion()
								.setCurrentTileIndex((nGoal1 - 1 + 10) % 10);
						mVictoryGoalNumber10TiledSprite.getTextureRegion()
								.setCurrentTileIndex((nGoal10 - 1 + 10) % 10);

						// Visibility is set both ways, because the value can cross 10 in either
						// direction.
						if (nGoal10 == 0) {
							mVictoryGoalNumber10TiledSprite.setVisible(false);
						} else {
							mVictoryGoalNumber10TiledSprite.setVisible(true);
						}

					} else if (mVictoryGoalSpinDownSelSprite.contains(
							pSceneTouchEvent.getX(), pSceneTouchEvent.getY())
							&& nCompleteMode == COMPLETE_MODE_GOAL
							&& game_state != 1) {
						mVictoryGoalSpinDownSprite.setVisible(true);
						mVictoryGoalSpinDownSelSprite.setVisible(false);

						// Lowers the goal limit, floored at VICTORY_GOAL_MIN_NUMBER; lowering 10
						// to 9 hides the tens digit again.
						nVictoryGoal--;
						if (nVictoryGoal < VICTORY_GOAL_MIN_NUMBER) {
							nVictoryGoal = VICTORY_GOAL_MIN_NUMBER;
						}
						int nGoal10 = nVictoryGoal / 10;
						int nGoal1 = nVictoryGoal % 10;

						mVictoryGoalNumber1TiledSprite.getTextureRegion()
								.setCurrentTileIndex((nGoal1 - 1 + 10) % 10);
						mVictoryGoalNumber10TiledSprite.getTextureRegion()
								.setCurrentTileIndex((nGoal10 - 1 + 10) % 10);

						if (nGoal10 == 0) {
							mVictoryGoalNumber10TiledSprite.setVisible(false);
						} else {
							mVictoryGoalNumber10TiledSprite.setVisible(true);
						}
					} 
					else if (mVictoryTimeSpinUpSelSprite.contains(
							pSceneTouchEvent.getX(), pSceneTouchEvent.getY())
							&& nCompleteMode == COMPLETE_MODE_TIME
							&& game_state != 1) {
						mVictoryTimeSpinUpSelSprite.setVisible(false);
						mVictoryTimeSpinUpSprite.setVisible(true);
						// Raise the victory time and update the digit tiles
						nVictoryTime++;
						if (nVictoryTime > VICTORY_TIME_MAX_NUMBER) {
							nVictoryTime = VICTORY_TIME_MAX_NUMBER;
						}
						int nTime10 = nVictoryTime / 10;
						int nTime1 = nVictoryTime % 10;

						mVictoryTimeNumber1TiledSprite.getTextureRegion()
								.setCurrentTileIndex((nTime1 - 1 + 10) % 10);
						mVictoryTimeNumber10TiledSprite.getTextureRegion()
								.setCurrentTileIndex((nTime10 - 1 + 10) % 10);
						if (nTime10 == 0) {
							mVictoryTimeNumber10TiledSprite.setVisible(false);
						} else {
							mVictoryTimeNumber10TiledSprite.setVisible(true);
						}
					} 
					else if (mVictoryTimeSpinDownSelSprite.contains(
							pSceneTouchEvent.getX(), pSceneTouchEvent.getY())
							&& nCompleteMode == COMPLETE_MODE_TIME
							&& game_state != 1) {
						mVictoryTimeSpinDownSprite.setVisible(true);
						mVictoryTimeSpinDownSelSprite.setVisible(false);
						
						nVictoryTime--;
						if (nVictoryTime < VICTORY_TIME_MIN_NUMBER) {
							nVictoryTime = VICTORY_TIME_MIN_NUMBER;
						}
						int nTime10 = nVictoryTime / 10;
						int nTime1 = nVictoryTime % 10;

						mVictoryTimeNumber1TiledSprite.getTextureRegion()
								.setCurrentTileIndex((nTime1 - 1 + 10) % 10);
						mVictoryTimeNumber10TiledSprite.getTextureRegion()
								.setCurrentTileIndex((nTime10 - 1 + 10) % 10);

						if (nTime10 == 0) {
							mVictoryTimeNumber10TiledSprite.setVisible(false);
						} else {
							mVictoryTimeNumber10TiledSprite.setVisible(true);
						}
					} 
					else if (mSoundSprite[sound_state].contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
						if (sound_state == 0) {
							mScene.getTopLayer().removeEntity(mSoundSprite[0]);
							mScene.getTopLayer().addEntity(mSoundSprite[1]);
							sound_state = 1;
						} 
						else if (sound_state == 1){
							mScene.getTopLayer().removeEntity(mSoundSprite[1]);
							mScene.getTopLayer().addEntity(mSoundSprite[0]);
							sound_state = 0;
						}
					} 
					else if (mParticleSprite[particle_state].contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
						if (particle_state == 0) {
							mScene.getTopLayer().removeEntity(mParticleSprite[0]);
							mScene.getTopLayer().addEntity(mParticleSprite[1]);
							particle_state = 1;
						} 
						else if (particle_state == 1){
							mScene.getTopLayer().removeEntity(mParticleSprite[1]);
							mScene.getTopLayer().addEntity(mParticleSprite[0]);
							particle_state = 0;
						}
					} 
					else if (mLevelSprite[nLevel].contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())
							&& game_state != 1) {
						if (nLevel == 0) 
						{
							mScene.getTopLayer().removeEntity(mLevelSprite[0]);
							mScene.getTopLayer().addEntity(mLevelSprite[1]);
							nLevel = 1;
						} 
						else if (nLevel == 1) 
						{
							mScene.getTopLayer().removeEntity(mLevelSprite[1]);
							mScene.getTopLayer().addEntity(mLevelSprite[2]);
							nLevel = 2;
						} 
						else if (nLevel == 2) 
						{
							mScene.getTopLayer().removeEntity(mLevelSprite[2]);
							mScene.getTopLayer().addEntity(mLevelSprite[0]);
							nLevel = 0;
						}
					}
					else if (mPlayOneSprite.contains(pSceneTouchEvent.getX(),pSceneTouchEvent.getY())) 
					{
						int nFlag = player1_color % 4;
						switch (nFlag) 
						{
						case 0:
							player1_color = 1;
							mPlayOneSprite.setColor(0f, 1f, 0f);
							ball_color[STRIKER1_INDEX][RED_INDEX] = 0f; 
							ball_color[STRIKER1_INDEX][GREEN_INDEX] = 1f;
							ball_color[STRIKER1_INDEX][BLUE_INDEX] = 0f;
							break;
						case 1:
							player1_color = 2;
							mPlayOneSprite.setColor(0f, 0f, 1f);
							ball_color[STRIKER1_INDEX][RED_INDEX] = 0f; 
							ball_color[STRIKER1_INDEX][GREEN_INDEX] = 0f;
							ball_color[STRIKER1_INDEX][BLUE_INDEX] = 1f;
							break;
						case 2:
							player1_color = 3;
							mPlayOneSprite.setColor(1f, 1f, 0f);
							ball_color[STRIKER1_INDEX][RED_INDEX] = 1f; 
							ball_color[STRIKER1_INDEX][GREEN_INDEX] = 1f;
							ball_color[STRIKER1_INDEX][BLUE_INDEX] = 0f;
							break;
						case 3:
							player1_color = 0;
							mPlayOneSprite.setColor(1f, 0f, 0f);
							ball_color[STRIKER1_INDEX][RED_INDEX] = 1f; 
							ball_color[STRIKER1_INDEX][GREEN_INDEX] = 0f;
							ball_color[STRIKER1_INDEX][BLUE_INDEX] = 0f;
							break;
						default:
							break;
						}
					}
					else if (mPlayTwoSprite.contains(pSceneTouchEvent.getX(),pSceneTouchEvent.getY())) 
					{
						int nFlag = player2_color % 4;
						switch (nFlag) 
						{
						case 0:
							player2_color = 1;
							mPlayTwoSprite.setColor(0f, 1f, 0f);
							ball_color[STRIKER2_INDEX][RED_INDEX] = 0f; 
							ball_color[STRIKER2_INDEX][GREEN_INDEX] = 1f;
							ball_color[STRIKER2_INDEX][BLUE_INDEX] = 0f;
							break;
						case 1:
							player2_color = 2;
							mPlayTwoSprite.setColor(0f, 0f, 1f);
							ball_color[STRIKER2_INDEX][RED_INDEX] = 0f; 
							ball_color[STRIKER2_INDEX][GREEN_INDEX] = 0f;
							ball_color[STRIKER2_INDEX][BLUE_INDEX] = 1f;
							break;
						case 2:
							player2_color = 3;
							mPlayTwoSprite.setColor(1f, 1f, 0f);
							ball_color[STRIKER2_INDEX][RED_INDEX] = 1f; 
							ball_color[STRIKER2_INDEX][GREEN_INDEX] = 1f;
							ball_color[STRIKER2_INDEX][BLUE_INDEX] = 0f;
							break;
						case 3:
							player2_color = 0;
							mPlayTwoSprite.setColor(1f, 0f, 0f);
							ball_color[STRIKER2_INDEX][RED_INDEX] = 1f; 
							ball_color[STRIKER2_INDEX][GREEN_INDEX] = 0f;
							ball_color[STRIKER2_INDEX][BLUE_INDEX] = 0f;
							break;
						default:
							break;
						}
					}
					else if (mPuckSprite.contains(pSceneTouchEvent.getX(),pSceneTouchEvent.getY())) 
					{
						int nFlag = puck_color % 4;
						switch (nFlag) 
						{
						case 0:
							puck_color = 1;
							mPuckSprite.setColor(0f, 1f, 0f);
							ball_color[PUCK_INDEX][RED_INDEX] = 0f; 
							ball_color[PUCK_INDEX][GREEN_INDEX] = 1f;
							ball_color[PUCK_INDEX][BLUE_INDEX] = 0f;
							break;
						case 1:
							puck_color = 2;
							mPuckSprite.setColor(0f, 0f, 1f);
							ball_color[PUCK_INDEX][RED_INDEX] = 0f; 
							ball_color[PUCK_INDEX][GREEN_INDEX] = 0f;
							ball_color[PUCK_INDEX][BLUE_INDEX] = 1f;
							break;
						case 2:
							puck_color = 3;
							mPuckSprite.setColor(1f, 1f, 0f);
							ball_color[PUCK_INDEX][RED_INDEX] = 1f; 
							ball_color[PUCK_INDEX][GREEN_INDEX] = 1f;
							ball_color[PUCK_INDEX][BLUE_INDEX] = 0f;
							break;
						case 3:
							puck_color = 0;
							mPuckSprite.setColor(1f, 0f, 0f);
							ball_color[PUCK_INDEX][RED_INDEX] = 1f; 
							ball_color[PUCK_INDEX][GREEN_INDEX] = 0f;
							ball_color[PUCK_INDEX][BLUE_INDEX] = 0f;
							break;
						default:
							break;
						}
					}
					else if (mResumeSprite.contains(pSceneTouchEvent.getX(),pSceneTouchEvent.getY())) 
					{
						if (game_state == 1)
						{
							// In game_state 1 the colours are passed on through
							// PlayHockey.SetBallColor and this activity closes.
							PlayHockey.SetBallColor();
							finish();
						} 
						else if (game_state == 2)
						{
							// In game_state 2 a new PlayHockey activity is started and this one
							// closes; any other game_state makes the tap do nothing.
							startActivity(new Intent(SettingHockey.this,PlayHockey.class));
							finish();
						}
					}
					break;
				case TouchEvent.ACTION_CANCEL:
					break;
				}
				// Returning true for every event, whatever branch ran, marks each touch as
				// handled.
				return true;
			}
		});
	}
}
