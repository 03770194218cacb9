/*
 * Runs one air-hockey match inside an AndEngine activity. onLoadEngine, onLoadResources and
 * onLoadScene build the camera, textures, layers and sprites, then two scene timers drive play:
 * gameProc about sixty times a second and gameTimerCount every half second. Each frame copies the
 * touch state, steers the strikers (by finger, or by autoStriker for the upper one in single
 * mode), integrates every disk from its current and previous position, clamps disks to their walls
 * and halves, detects goals, separates overlapping disks and places the sprites. Goals and the
 * clock lead to gameOver, which stops the physics timer and posts a delayed message to mHandle
 * that either opens the settings screen or restarts this activity. The clock, the disk and clock
 * sprites and the pause flag are static so that the static SetBallColor can reapply settings while
 * a match is running.
 */
package com.solletor.hockey.games;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.io.IOException;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.layer.ILayer;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.anddev.andengine.entity.particle.modifier.AlphaInitializer;
import org.anddev.andengine.entity.particle.modifier.ColorInitializer;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.VelocityInitializer;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.MoveXModifier;
import org.anddev.andengine.entity.shape.modifier.MoveYModifier;
import org.anddev.andengine.entity.shape.modifier.ParallelShapeModifier;
import org.anddev.andengine.entity.shape.modifier.ScaleModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.extension.input.touch.controller.MultiTouch;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchException;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Activity for one match; the engine calls onLoadEngine, onLoadResources, onLoadScene and
 * onLoadComplete in turn, and everything after that is driven by the two timers registered in
 * onLoadScene.
 */
public class PlayHockey extends BaseExample
{
	/**
	 * Indexes into disks: 0 is the puck, 1 is player one's striker in the lower half, 2 is the
	 * striker in the upper half, and MAX_BALL is the array length.
	 */
	private static final int MAX_BALL = 3;
	private static final int PUCK 		= 0;
	private static final int STRIKER1 	= 1;
	private static final int STRIKER2 	= 2;	

	/**
	 * Layout constants in reference units; they are multiplied by scaled_width before use, so the
	 * wall margin on screen is scaled_width * 10 pixels and the goal mouth is scaled_width * 140
	 * pixels.
	 */
	private static final float K_MARGIN = 10f;
	private static final float K_HOCKEYDOORWIDTH = 140f;
	/**
	 * Fraction of the remaining distance to the finger that a touched striker covers in each
	 * frame.
	 */
	private static final float K_MOVING_RESIST = 0.5f;
	/**
	 * Share of last frame's displacement that a disk keeps: the puck keeps 99%, striker one keeps
	 * 95%, and striker two keeps none because gameProc leaves its factor at 0.
	 */
	private static final float K_VELOCITY_PUCK = 0.99f;
	private static final float K_VELOCITY_PLAYER = 0.95f;
	
	/**
	 * Display size in pixels, also used as the camera size, so scene coordinates are screen
	 * pixels.
	 */
	private static int camera_width;
	private static int camera_height;
	/**
	 * Remaining match time in seconds; gameTimerCount lowers it by 0.5 on each tick and ends the
	 * match on the first tick after it drops below zero.
	 */
	private static float mPlayTime;
	/**
	 * Match length in seconds that the clock was last set from, kept so SetBallColor can add only
	 * the change in the configured victory time.
	 */
	private static int mInitalPlayTime;
	/**
	 * These sprites are static so that the static SetBallColor can recolour them and toggle them.
	 */
	private static Sprite mPuck;
	private static Sprite mStriker1;
	private static Sprite mStriker2;
	private static TiledSprite mMinuteUpperTiledSprite;
	private static TiledSprite mMinuteLowerTiledSprite;
	private static TiledSprite mSecondUpperTiledSprite;
	private static TiledSprite mSecondLowerTiledSprite;
	private static Sprite mColonSprite;
	/**
	 * Stops the clock from counting; it is true outside time mode, while the settings screen
	 * opened from the icon is showing, and after the time has run out.
	 */
	private static boolean mbIsGamePause = false;
		
	private Camera mCamera;
	private Scene scene;
	private Sprite mSettings;
	private RectangleParticleEmitter hitParticleEmitter;
	private ParticleSystem hitParticleSystem;
	
	private Texture mBackgroundTexture;
	private Texture mRedMarginTexture;
	private Texture mGreenMarginTexture;
	private Texture mBlueMarginTexture;
	private Texture mYellowMarginTexture;
	private Texture mPuckTexture;
	private Texture mStrikerTexture;
	private Texture mGoalTexture;
	private Texture mParticleTexture;
	private Texture mScoreTexture;
	private Texture mSettingTexture;
	private Texture mGameOverTexture;
	private Texture mGameContinueTexture;
	private Texture mGameWinTexture;
	private Texture mGameLoseTexture;
	private Texture mMinuteUpperTexture;
	private Texture mMinuteLowerTexture;
	private Texture mSecondUpperTexture;
	private Texture mSecondLowerTexture;
	private Texture mColonTexture;

	private TextureRegion mBackgroundTextureRegion;
	private TextureRegion mRedTextureRegion;
	private TextureRegion mGreenTextureRegion;
	private TextureRegion mBlueTextureRegion;
	private TextureRegion mYellowTextureRegion;
	private TextureRegion mPuckTextureRegion;
	private TextureRegion mStrikerTextureRegion;
	private TextureRegion mGoalTextureRegion;
	private TextureRegion mParticleTextureRegion;
	private TextureRegion mSettingTextureRegion;
	private TextureRegion mGameOverTextureRegion;
	private TextureRegion mGameContinueTextureRegion;
	private TextureRegion mGameWinTextureRegion;
	private TextureRegion mGameLoseTextureRegion;
	private TiledTextureRegion mScore1_1TextureRegion;
	private TiledTextureRegion mScore1_10TextureRegion;
	private TiledTextureRegion mScore1_100TextureRegion;
	private TiledTextureRegion mScore1_1000TextureRegion;
	private TiledTextureRegion mScore2_1TextureRegion;
	private TiledTextureRegion mScore2_10TextureRegion;
	private TiledTextureRegion mScore2_100TextureRegion;
	private TiledTextureRegion mScore2_1000TextureRegion;
	private TiledTextureRegion mMinuteUpperTextureRegion;
	private TiledTextureRegion mMinuteLowerTextureRegion;
	private TiledTextureRegion mSecondUpperTextureRegion;
	private TiledTextureRegion mSecondLowerTextureRegion;
	private TextureRegion mColonTextureRegion;
		
	private Sprite mBgSprite;
	private Sprite mRedSprite;
	private Sprite mGreenSprite;
	private Sprite mBlueSprite;
	private Sprite mYellowSprite;
	
	private TiledSprite mScore1_1;
	private TiledSprite mScore1_10;
	private TiledSprite mScore1_100;
	private TiledSprite mScore1_1000;
	private TiledSprite mScore2_1;
	private TiledSprite mScore2_10;
	private TiledSprite mScore2_100;
	private TiledSprite mScore2_1000;
	
	private ILayer goalLayer;
	private ILayer marginLayer;
	private ILayer scoreLayer;
	private ILayer particleLayer;
	private ILayer gameOverLayer;
	
	private Sound mHitSound;
	private Sound mGoalSound;
	
	/**
	 * Half-second clock timer; it keeps running after gameOver, and only the pause flag stops it
	 * from counting.
	 */
	private TimerHandler handleProcTimer;
	/**
	 * Ratio of the display to GlobalHockey's reference size, used to scale sprites and distance
	 * constants.
	 */
	private float scaled_width;
	private float scaled_height;
	
	/**
	 * The active copies are written by the striker touch callbacks whenever events arrive;
	 * updateTouchInput snapshots them once per frame into the plain copies, whose prevState and
	 * state give per-frame down and up edges.
	 */
	private TouchInfo oneTouchInfo;
	private TouchInfo activeOneTouchInfo;
	private TouchInfo twoTouchInfo;
	private TouchInfo activeTwoTouchInfo;
	/**
	 * Physics state of the three disks, indexed by PUCK, STRIKER1 and STRIKER2; positions are disk
	 * centres in scene pixels.
	 */
	private Ball disks[];	
	private TimerHandler handle;
	/**
	 * Point on the wall where the puck last bounced, written by updatePosition and read by
	 * particle_wall.
	 */
	private PointF hitedPos;
	/**
	 * Becomes true on the first finger-down on striker one; autoStriker does nothing until then,
	 * so the computer waits for the player.
	 */
	private boolean touch_started = false;
	/**
	 * While true the puck is left out of integration and wall handling, as both loops in gameProc
	 * start at index 1.
	 */
	private boolean isInGoal = false;
	/**
	 * Wall contact of the puck in the previous frame, kept so that only the first frame of a
	 * contact triggers effects.
	 */
	private boolean hitedWall = false;

	private int player1Score = 0;
	private int player2Score = 0;

	@Override
	protected void onCreate( Bundle pSavedInstanceState ) {
		// The content view is built explicitly here, right after the superclass setup.
		super.onCreate( pSavedInstanceState );
		onSetContentView();
		// StartMenu.m_Val_Ad is set to 1 for the length of the match; the Yes button in
		// exitGameDialog sets it back to 0.
		StartMenu.m_Val_Ad = 1;
	}

	@Override
	protected void onDestroy( ) {
		super.onDestroy();
		// A closed match's delayed messages (goal banner, emitter, the result's next screen) are dropped.
		mHandle.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onSetContentView( ) {
		// The render surface is placed in a FrameLayout that fills the window, using the layout
		// parameters supplied by the superclass.
		final FrameLayout frameLayout = new FrameLayout( this );
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT );

		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine);

		final FrameLayout.LayoutParams surfaceViewLayoutParams =
			new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) super.createSurfaceViewLayoutParams());

		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);

		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}
	
	@Override
	public Engine onLoadEngine() {
		// Camera size must be known before the camera and resolution policy are built.
		getScaledCoordinate();
		this.mCamera = new Camera(0, 0, camera_width, camera_height);
		// Portrait engine with a ratio policy at the display size, so the scene is not stretched;
		// sound must be enabled for the goal and hit sounds.
		final Engine engine = new Engine( new EngineOptions( true, EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy( camera_width, camera_height ), this.mCamera ).setNeedsSound( true ) );

		// MultiTouch is only set up in two-player mode, where two fingers each drive a striker;
		// single mode keeps the default controller.
		if (!GlobalHockey.single_mode) {
			try {
				if(MultiTouch.isSupported(this)) {
					engine.setTouchController(new MultiTouchController());
					if(!MultiTouch.isSupportedDistinct(this)) {
						Toast.makeText(this, "MultiTouch detected --> Drag multiple Sprites with multiple fingers!\n\n(Your device might have problems to distinguish between separate fingers.)", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(this, "Sorry your device does NOT support MultiTouch!\n\n(Falling back to SingleTouch.)", Toast.LENGTH_LONG).show();
				}
			} catch (final MultiTouchException e) {
				Toast.makeText(this, "Sorry your Android Version does NOT support MultiTouch!\n\n(Falling back to SingleTouch.)", Toast.LENGTH_LONG).show();
			}			
		}

		return engine;
	}

	@Override
	public void onLoadResources() {
		// Each image gets its own texture and is placed at the texture's top-left corner.
		this.mBackgroundTexture = new Texture(1024, 1024, TextureOptions.DEFAULT);
		this.mRedMarginTexture = new Texture(256, 256, TextureOptions.DEFAULT);
		this.mGreenMarginTexture = new Texture(256, 256, TextureOptions.DEFAULT);
		this.mBlueMarginTexture = new Texture(256, 256, TextureOptions.DEFAULT);
		this.mYellowMarginTexture = new Texture(256, 256, TextureOptions.DEFAULT);
		this.mPuckTexture = new Texture(128, 128, TextureOptions.DEFAULT);
		this.mStrikerTexture = new Texture(128, 128, TextureOptions.DEFAULT);
		this.mScoreTexture = new Texture(256, 128, TextureOptions.DEFAULT);
		this.mGoalTexture = new Texture(256, 256, TextureOptions.DEFAULT);
		this.mParticleTexture = new Texture(128, 128, TextureOptions.DEFAULT);
		this.mGameOverTexture = new Texture(512, 512, TextureOptions.DEFAULT);
		this.mSettingTexture = new Texture(128, 128, TextureOptions.DEFAULT);
		this.mGameWinTexture = new Texture(512, 512, TextureOptions.DEFAULT);
		this.mGameLoseTexture = new Texture(512, 512, TextureOptions.DEFAULT);
		mGameContinueTexture = new Texture(512, 512, TextureOptions.DEFAULT);
		
		
		this.mBackgroundTextureRegion = TextureRegionFactory.createFromAsset(this.mBackgroundTexture, this, "gfx/ice_ground.png", 0, 0);
		this.mRedTextureRegion = TextureRegionFactory.createFromAsset(this.mRedMarginTexture, this, "gfx/red.png", 0, 0);
		this.mGreenTextureRegion = TextureRegionFactory.createFromAsset(this.mGreenMarginTexture, this, "gfx/green.png", 0, 0);
		this.mBlueTextureRegion = TextureRegionFactory.createFromAsset(this.mBlueMarginTexture, this, "gfx/blue.png", 0, 0);
		this.mYellowTextureRegion = TextureRegionFactory.createFromAsset(this.mYellowMarginTexture, this, "gfx/yellow.png", 0, 0);
		this.mPuckTextureRegion = TextureRegionFactory.createFromAsset(this.mPuckTexture, this, "gfx/puck.png", 0, 0);
		this.mStrikerTextureRegion = TextureRegionFactory.createFromAsset(this.mStrikerTexture, this, "gfx/striker.png", 0, 0);
		// All eight score digits read the same ten-tile strip from num.png in one texture, so a
		// TiledSprite picks its digit only through its tile index.
		this.mScore1_1TextureRegion = TextureRegionFactory.createTiledFromAsset(this.mScoreTexture, this, "gfx/num.png", 0, 0, 10, 1);
		this.mScore1_10TextureRegion = TextureRegionFactory.createTiledFromAsset(this.mScoreTexture, this, "gfx/num.png", 0, 0, 10, 1);
		this.mScore1_100TextureRegion = TextureRegionFactory.createTiledFromAsset(this.mScoreTexture, this, "gfx/num.png", 0, 0, 10, 1);
		this.mScore1_1000TextureRegion = TextureRegionFactory.createTiledFromAsset(this.mScoreTexture, this, "gfx/num.png", 0, 0, 10, 1);
		this.mScore2_1TextureRegion = TextureRegionFactory.createTiledFromAsset(this.mScoreTexture, this, "gfx/num.png", 0, 0, 10, 1);
		this.mScore2_10TextureRegion = TextureRegionFactory.createTiledFromAsset(this.mScoreTexture, this, "gfx/num.png", 0, 0, 10, 1);
		this.mScore2_100TextureRegion = TextureRegionFactory.createTiledFromAsset(this.mScoreTexture, this, "gfx/num.png", 0, 0, 10, 1);
		this.mScore2_1000TextureRegion = TextureRegionFactory.createTiledFromAsset(this.mScoreTexture, this, "gfx/num.png", 0, 0, 10, 1);
		this.mGoalTextureRegion = TextureRegionFactory.createFromAsset(this.mGoalTexture, this, "gfx/goal.png", 0, 0);
		this.mParticleTextureRegion = TextureRegionFactory.createFromAsset(this.mParticleTexture, this, "gfx/piece.png", 0, 0);
		this.mGameOverTextureRegion = TextureRegionFactory.createFromAsset(this.mGameOverTexture, this, "gfx/gameover.png", 0, 0);
		this.mSettingTextureRegion = TextureRegionFactory.createFromAsset(this.mSettingTexture, this, "gfx/settings_icon.png", 0, 0);
		mGameWinTextureRegion = TextureRegionFactory.createFromAsset(mGameWinTexture, this, "gfx/win.png", 0, 0);
		mGameLoseTextureRegion = TextureRegionFactory.createFromAsset(mGameLoseTexture, this, "gfx/lose.png", 0, 0);
		mGameContinueTextureRegion = TextureRegionFactory.createFromAsset(mGameContinueTexture, this, "gfx/game_continue.png", 0, 0);

		// Textures are handed to the texture manager before any sprite that uses them is created
		// in onLoadScene.
		this.mEngine.getTextureManager().loadTextures(this.mBackgroundTexture, this.mRedMarginTexture, this.mGreenMarginTexture, 
				this.mBlueMarginTexture, this.mYellowMarginTexture, this.mPuckTexture, this.mStrikerTexture, this.mGoalTexture, 
				this.mGameOverTexture, this.mParticleTexture, this.mSettingTexture, this.mScoreTexture, this.mGameWinTexture,
				this.mGameLoseTexture, this.mGameContinueTexture);
		
		// The clock digits and colon get separate textures of their own, loaded the same way as
		// the ones above.
		mMinuteUpperTexture = new Texture(256, 64, TextureOptions.DEFAULT);
		mMinuteLowerTexture = new Texture(256, 64, TextureOptions.DEFAULT);
		mSecondUpperTexture = new Texture(256, 64, TextureOptions.DEFAULT);
		mSecondLowerTexture = new Texture(256, 64, TextureOptions.DEFAULT);
		mColonTexture = new Texture(64, 64, TextureOptions.DEFAULT);

		mMinuteUpperTextureRegion = TextureRegionFactory.createTiledFromAsset(mMinuteUpperTexture, this, "gfx/num.png", 0, 0, 10, 1);
		mMinuteLowerTextureRegion = TextureRegionFactory.createTiledFromAsset(mMinuteLowerTexture, this, "gfx/num.png", 0, 0, 10, 1);
		mSecondUpperTextureRegion = TextureRegionFactory.createTiledFromAsset(mSecondUpperTexture, this, "gfx/num.png", 0, 0, 10, 1);
		mSecondLowerTextureRegion = TextureRegionFactory.createTiledFromAsset(mSecondLowerTexture, this, "gfx/num.png", 0, 0, 10, 1);
		mColonTextureRegion = TextureRegionFactory.createFromAsset(mColonTexture, this, "gfx/colon.png", 0, 0);
		mEngine.getTextureManager().loadTextures(mMinuteUpperTexture, mMinuteLowerTexture, mSecondUpperTexture, mSecondLowerTexture);
		mEngine.getTextureManager().loadTexture(mColonTexture);
		
		try {
			mGoalSound = SoundFactory.createSoundFromAsset(this.getSoundManager(), this, "mfx/goal.ogg");
			mHitSound = SoundFactory.createSoundFromAsset(this.getSoundManager(), this, "mfx/hit.ogg");
		} catch (IOException e) {
			
		}
	}
	
	/**
	 * Reapplies the colours in GlobalHockey.ball_color to the three disk sprites and, in time
	 * mode, adjusts the running clock to a changed victory time. Disk sprites that don't exist yet
	 * are skipped, but the clock sprites are used unchecked, so loadTimer must have run before
	 * this is called.
	 */
	public static void SetBallColor() {
		float []ball_color = GlobalHockey.ball_color[PUCK];
		if (mPuck != null) {
			mPuck.setColor(ball_color[0], ball_color[1], ball_color[2]);
		}
		
		ball_color = GlobalHockey.ball_color[STRIKER1];
		if (mStriker1 != null) {
			mStriker1.setColor(ball_color[0], ball_color[1], ball_color[2]);
		}
		
		ball_color = GlobalHockey.ball_color[STRIKER2];
		if (mStriker2 != null) {
			mStriker2.setColor(ball_color[0], ball_color[1], ball_color[2]);
		}
		

		if (GlobalHockey.nCompleteMode == GlobalHockey.COMPLETE_MODE_TIME) {
	        // Example: a match started at 3 minutes (180 s) has 100 s left when the setting
	        // becomes 5 minutes; nDiffTime is 300 - 180 = 120 and mPlayTime becomes 220.
	        int nDiffTime = GlobalHockey.nVictoryTime * 60 - mInitalPlayTime;
			mPlayTime += nDiffTime;
	        // A shortened setting that would leave negative time sets 3 seconds instead of ending
	        // the match at once; a result above VICTORY_TIME_MAX_NUMBER minutes is capped there.
	        if (mPlayTime < 0) {
            mPlayTime = 3;
        	} else if (mPlayTime > GlobalHockey.VICTORY_TIME_MAX_NUMBER * 60) {
            mPlayTime = GlobalHockey.VICTORY_TIME_MAX_NUMBER * 60;
        	}
        	// Recording the new length makes a repeated call with the same setting add 0.
        	mInitalPlayTime = GlobalHockey.nVictoryTime * 60;

        	// Resumes the clock that the settings icon paused.
        	mbIsGamePause = false;
		}
		
		// The clock and its colon are shown only in time mode.
		if (GlobalHockey.nCompleteMode == GlobalHockey.COMPLETE_MODE_TIME) {
			mMinuteUpperTiledSprite.setVisible(true);
			mMinuteLowerTiledSprite.setVisible(true);
			mSecondUpperTiledSprite.setVisible(true);
			mSecondLowerTiledSprite.setVisible(true);
			mColonSprite.setVisible(true);
		} else {
			mMinuteUpperTiledSprite.setVisible(false);
			mMinuteLowerTiledSprite.setVisible(false);
			mSecondUpperTiledSprite.setVisible(false);
			mSecondLowerTiledSprite.setVisible(false);
			mColonSprite.setVisible(false);
		}
	}

	@Override
	public Scene onLoadScene()
	{
		// Scene with GlobalHockey.MAX_SCENE layers; touch areas are checked front to back, so the
		// topmost sprite under the finger gets the event first.
		scene = new Scene(GlobalHockey.MAX_SCENE);
		scene.setOnAreaTouchTraversalFrontToBack();
		
		// Order matters: create allocates disks before loadObject's initObject fills them,
		// mPlayTime is set before loadTimer draws it, and loadLayer fetches scoreLayer before
		// loadScore and loadTimer add to it.
		create();
		
        mPlayTime = mInitalPlayTime = GlobalHockey.nVictoryTime * 60;
        
		loadLayer();

		scene.setBackgroundEnabled(false);
		
		loadBackground(scene.getLayer(GlobalHockey.SCENE_BG));
		loadMargin(scene);
		loadObject(scene);
		loadScore();
		loadTimer();
		loadParticle();

		// Physics step at 1/60 s; gameOver unregisters this handler, which freezes the board.
		handle = new TimerHandler( 1 / 60.0f, true, new ITimerCallback(){
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                gameProc();
            }
		} );

		// Clock tick every 0.5 s; of the two ticks in each second one redraws the digits and one
		// hides the colon, so the colon blinks once a second.
		handleProcTimer = new TimerHandler( 0.5f, true, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
            	gameTimerCount();
            }
		} );

		scene.registerUpdateHandler( handle );
		scene.registerUpdateHandler(handleProcTimer);
		
        // Lower half of the rink inside the wall margin; a scene touch there puts striker one at
        // the finger, and setting prevPos too means the jump gives it no velocity.
        final RectF rc = new RectF(scaled_width * K_MARGIN, camera_height / 2 , camera_width - scaled_width * K_MARGIN, camera_height -  scaled_height * K_MARGIN);	        
		
		scene.setOnSceneTouchListener(new Scene.IOnSceneTouchListener() {
			@Override
			public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
				if (rc.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
					disks[STRIKER1].pos.x = disks[STRIKER1].prevPos.x = pSceneTouchEvent.getX();
					disks[STRIKER1].pos.y = disks[STRIKER1].prevPos.y = pSceneTouchEvent.getY();
				}
				
				return true;
			}
		});
		
		return scene;
	}

	@Override
	public void onLoadComplete() {
	}
	
	/**
	 * Allocates touch snapshots and disk state; it must run before initObject and before any timer
	 * reads disks.
	 */
	private void create() {
		this.oneTouchInfo = new TouchInfo();
		this.activeOneTouchInfo = new TouchInfo();
		this.twoTouchInfo = new TouchInfo();
		this.activeTwoTouchInfo = new TouchInfo();
		this.disks = new Ball[MAX_BALL];
		for (int i = 0 ; i < MAX_BALL ; ++i) {
			this.disks[i] = new Ball();
		}
		
	}

	/**
	 * Runs in onLoadEngine before the camera is built; the scale factors it sets are used by every
	 * later load method.
	 */
	private void getScaledCoordinate() { 
		DisplayMetrics dm = new DisplayMetrics(); 
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		camera_width = dm.widthPixels;
		camera_height = dm.heightPixels;

		scaled_width = camera_width / GlobalHockey.CAMERA_WIDTH;
		scaled_height = camera_height / GlobalHockey.CAMERA_HEIGHT;
	}

	private void loadLayer() {
		scoreLayer = scene.getLayer(GlobalHockey.SCENE_SCO);
		goalLayer = scene.getLayer(GlobalHockey.SCENE_GOAL);
		particleLayer = scene.getLayer(GlobalHockey.SCENE_PARTICLE);
		gameOverLayer = scene.getLayer(GlobalHockey.SCENE_GAMEOVER);
	}
	
	/**
	 * Builds four digit sprites per player, ones to thousands, starting as one visible zero.
	 * Player one's sit at three quarters of the height and player two's at one quarter; all are
	 * rotated 90 degrees, so the digits read sideways and are stacked along y.
	 */
	private void loadScore() {
		this.mScore1_1 = new TiledSprite(0, 0, this.mScore1_1TextureRegion);
		this.mScore1_10 = new TiledSprite(0, 0, this.mScore1_10TextureRegion);
		this.mScore1_100 = new TiledSprite(0, 0, this.mScore1_100TextureRegion);
		this.mScore1_1000 = new TiledSprite(0, 0, this.mScore1_1000TextureRegion);
		this.mScore2_1 = new TiledSprite(0, 0, this.mScore2_1TextureRegion);
		this.mScore2_10 = new TiledSprite(0, 0, this.mScore2_10TextureRegion);
		this.mScore2_100 = new TiledSprite(0, 0, this.mScore2_100TextureRegion);
		this.mScore2_1000 = new TiledSprite(0, 0, this.mScore2_1000TextureRegion);
		
		// Tile 9 is how setScoreMark draws the digit 0, since it maps digit d to tile (d - 1 + 10)
		// % 10.
		mScore1_1.setCurrentTileIndex(9);
		mScore1_1.setPosition(scaled_width * 20f, camera_height / 4 * 3);
		mScore1_1.setRotation(90);
		mScore1_10.setCurrentTileIndex(9);
		mScore1_10.setPosition(scaled_width * 20f, camera_height / 4 * 3);
		mScore1_10.setRotation(90);
		mScore1_10.setVisible(false);
		mScore1_100.setCurrentTileIndex(9);
		mScore1_100.setPosition(scaled_width * 20f, camera_height / 4 * 3);
		mScore1_100.setRotation(90);
		mScore1_100.setVisible(false);
		mScore1_1000.setCurrentTileIndex(9);
		mScore1_1000.setPosition(scaled_width * 20f, camera_height / 4 * 3);
		mScore1_1000.setRotation(90);
		mScore1_1000.setVisible(false);
		
		mScore2_1.setCurrentTileIndex(9);
		mScore2_1.setPosition(scaled_width * 20f, camera_height / 4);
		mScore2_1.setRotation(90);
		mScore2_10.setCurrentTileIndex(9);
		mScore2_10.setPosition(scaled_width * 20f, camera_height / 4);
		mScore2_10.setRotation(90);
		mScore2_10.setVisible(false);
		mScore2_100.setCurrentTileIndex(9);
		mScore2_100.setPosition(scaled_width * 20f, camera_height / 4);
		mScore2_100.setRotation(90);
		mScore2_100.setVisible(false);
		mScore2_1000.setCurrentTileIndex(9);
		mScore2_1000.setPosition(scaled_width * 20f, camera_height / 4);
		mScore2_1000.setRotation(90);
		mScore2_1000.setVisible(false);
		
		scoreLayer.addEntity(mScore1_1);
		scoreLayer.addEntity(mScore1_10);
		scoreLayer.addEntity(mScore1_100);
		scoreLayer.addEntity(mScore1_1000);
		scoreLayer.addEntity(mScore2_1);
		scoreLayer.addEntity(mScore2_10);
		scoreLayer.addEntity(mScore2_100);
		scoreLayer.addEntity(mScore2_1000);
	}

	private void loadTimer() {
		mMinuteUpperTiledSprite = new TiledSprite(0, 0, mMinuteUpperTextureRegion);
		mMinuteLowerTiledSprite = new TiledSprite(0, 0, mMinuteLowerTextureRegion);
		mSecondUpperTiledSprite = new TiledSprite(0, 0, mSecondUpperTextureRegion);
		mSecondLowerTiledSprite = new TiledSprite(0, 0, mSecondLowerTextureRegion);
		mColonSprite = new Sprite(0, 0, mColonTextureRegion);
		// Splits the seconds into a minute count and two second digits; for example 125 s gives m2
		// = 2, s1 = 0 and s2 = 5, which map to tiles 9, 1, 9 and 4.
		int m2 = (int) mPlayTime / 60;
		int s1 = ((int) mPlayTime % 60) / 10;
		int s2 = (int) mPlayTime % 10;
		// The upper minute tile shows the tens of the minutes, the lower one their ones.
		mMinuteUpperTiledSprite.setCurrentTileIndex((m2 / 10 - 1 + 10) % 10);
		// Because of the 90-degree rotation, a sprite's width runs along y, so the five glyphs are
		// stacked around the vertical centre at -2.5, -1.5, -0.5 (colon), +0.5 and +1.5 widths.
		mMinuteUpperTiledSprite.setPosition(20 * scaled_width, (int) (camera_height / 2 - 2.5 * mMinuteUpperTiledSprite.getWidth() * scaled_height));
		mMinuteUpperTiledSprite.setRotation(90);
		mMinuteLowerTiledSprite.setCurrentTileIndex((m2 - 1 + 10) % 10);
		mMinuteLowerTiledSprite.setPosition(20 * scaled_width, (int) (camera_height / 2 - 1.5 * mMinuteLowerTiledSprite.getWidth() * scaled_height));
		mMinuteLowerTiledSprite.setRotation(90);
		mSecondUpperTiledSprite.setCurrentTileIndex((s1 - 1 + 10) % 10);
		mSecondUpperTiledSprite.setPosition(20 * scaled_width, (int) (camera_height / 2 + 0.5 * mSecondUpperTiledSprite.getWidth() * scaled_height));
		mSecondUpperTiledSprite.setRotation(90);
		mSecondLowerTiledSprite.setCurrentTileIndex((s2 - 1 + 10) % 10);
		mSecondLowerTiledSprite.setPosition(20 * scaled_width, (int) (camera_height / 2 + 1.5 * mSecondLowerTiledSprite.getWidth() * scaled_height));
		mSecondLowerTiledSprite.setRotation(90);
		mColonSprite.setPosition(20 * scaled_width, (int) (camera_height / 2 - 0.5 * mColonSprite.getWidth() * scaled_height));
		mColonSprite.setRotation(90);
		
		scoreLayer.addEntity(mMinuteUpperTiledSprite);
		scoreLayer.addEntity(mMinuteLowerTiledSprite);
		scoreLayer.addEntity(mSecondUpperTiledSprite);
		scoreLayer.addEntity(mSecondLowerTiledSprite);
		scoreLayer.addEntity(mColonSprite);
		if (GlobalHockey.nCompleteMode == GlobalHockey.COMPLETE_MODE_TIME) {
			mMinuteUpperTiledSprite.setVisible(true);
			mMinuteLowerTiledSprite.setVisible(true);
			mSecondUpperTiledSprite.setVisible(true);
			mSecondLowerTiledSprite.setVisible(true);
			mColonSprite.setVisible(true);
		} else {
			mMinuteUpperTiledSprite.setVisible(false);
			mMinuteLowerTiledSprite.setVisible(false);
			mSecondUpperTiledSprite.setVisible(false);
			mSecondLowerTiledSprite.setVisible(false);
			mColonSprite.setVisible(false);
		}
		// Outside time mode the clock is held paused; gameTimerCount also checks the mode, so no
		// time is counted either way.
		if (GlobalHockey.nCompleteMode == GlobalHockey.COMPLETE_MODE_TIME) {
			mbIsGamePause = false;
		} else {
			mbIsGamePause = true;
		}
	}
	
	private void loadBackground(ILayer layer) {
		mBgSprite = new Sprite(0, 0,  mBackgroundTextureRegion);
		// The background is scaled separately in x and y so it fills the display whatever its
		// aspect ratio.
		mBgSprite.setSize(mBgSprite.getWidth() * scaled_width, mBgSprite.getHeight() * scaled_height);
		layer.addEntity(mBgSprite);
	}
	
	/**
	 * Puts four coloured corner images on the margin layer: red unflipped at the top-left, green
	 * mirrored horizontally at the top-right, blue mirrored both ways at the bottom-right and
	 * yellow mirrored vertically at the bottom-left. The order they are added, 0 to 3, is the
	 * order flipAndPosSprites cycles through.
	 */
	private void loadMargin(Scene scene) {
		marginLayer = scene.getLayer(GlobalHockey.SCENE_MARGIN);
		
        this.mRedSprite = new Sprite(0, 0, this.mRedTextureRegion);        
        this.mRedSprite.setSize(this.mRedSprite.getWidth() * scaled_width, this.mRedSprite.getHeight() * scaled_height);
        marginLayer.addEntity(this.mRedSprite);

        this.mGreenTextureRegion.setFlippedHorizontal(true);
        this.mGreenSprite = new Sprite(0, 0, this.mGreenTextureRegion);
        this.mGreenSprite.setSize(this.mGreenSprite.getWidth() * scaled_width, this.mGreenSprite.getHeight() * scaled_height);
        this.mGreenSprite.setPosition(camera_width - this.mGreenSprite.getWidth(), 0);
        marginLayer.addEntity(mGreenSprite);

        this.mBlueTextureRegion.setFlippedHorizontal(true);
        this.mBlueTextureRegion.setFlippedVertical(true);
        this.mBlueSprite = new Sprite(0, 0, this.mBlueTextureRegion);
        this.mBlueSprite.setSize(this.mBlueSprite.getWidth() * scaled_width, this.mBlueSprite.getHeight() * scaled_height);
        this.mBlueSprite.setPosition(camera_width - this.mBlueSprite.getWidth(), camera_height - this.mBlueSprite.getHeight());
        marginLayer.addEntity(this.mBlueSprite);
        
        this.mYellowTextureRegion.setFlippedVertical(true);
        this.mYellowSprite = new Sprite(0, 0, this.mYellowTextureRegion);
        this.mYellowSprite.setSize(this.mYellowSprite.getWidth() * scaled_width, this.mYellowSprite.getHeight() * scaled_height);
        this.mYellowSprite.setPosition(0, camera_height - this.mBlueSprite.getHeight());
        marginLayer.addEntity(this.mYellowSprite);
	}
	
	private void loadObject(Scene scene) {
		ILayer layer = scene.getLayer(GlobalHockey.SCENE_OBJ);
		mPuck = new Sprite(0, 0,  mPuckTextureRegion);
		// Both dimensions scale by scaled_width so the disks stay circular on any aspect ratio;
		// initObject takes each radius from this size.
		mPuck.setSize(mPuck.getWidth() * scaled_width, mPuck.getHeight() * scaled_width);
		mPuck.setPosition(camera_width / 2 - mPuck.getWidth() / 2, camera_height / 2 - mPuck.getHeight() / 2);
		
		float [] ball_color = GlobalHockey.ball_color[PUCK];
		mPuck.setColor(ball_color[0], ball_color[1], ball_color[2]);
		
		layer.addEntity(mPuck);

		// The upper striker only records the finger in two-player mode; in single mode its touches
		// are ignored and autoStriker moves it.
		mStriker2 = new Sprite(0, 0,  mStrikerTextureRegion){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				switch(pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						if (!GlobalHockey.single_mode) {
							activeTwoTouchInfo.pos.x = pSceneTouchEvent.getX();
							activeTwoTouchInfo.pos.y = pSceneTouchEvent.getY();
							activeTwoTouchInfo.state = true;
						}
						break;
					case TouchEvent.ACTION_UP:
						if (!GlobalHockey.single_mode) {
							activeTwoTouchInfo.state = false;
						}
						break;
					case TouchEvent.ACTION_MOVE:
						if (!GlobalHockey.single_mode) {
							activeTwoTouchInfo.pos.x = pSceneTouchEvent.getX();
							activeTwoTouchInfo.pos.y = pSceneTouchEvent.getY();
						}
						break;
				}
				return true;
			}
		};
		mStriker2.setSize(mStriker2.getWidth() * scaled_width, mStriker2.getHeight() * scaled_width);
		mStriker2.setPosition(camera_width / 2 - mStriker2.getWidth() / 2, camera_height / 4 - mStriker2.getHeight() / 2);
		
		ball_color = GlobalHockey.ball_color[STRIKER2];
		mStriker2.setColor(ball_color[0], ball_color[1], ball_color[2]);
		
		layer.addEntity(mStriker2);
		// With binding enabled, move and up events keep reaching the striker that got the down
		// even after the finger slides off its sprite.
		scene.registerTouchArea(mStriker2);
		scene.setTouchAreaBindingEnabled(true);
		
		mStriker1 = new Sprite( 0, 0, mStrikerTextureRegion ) {	
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {	
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				
				switch( pSceneTouchEvent.getAction() ) {
					case TouchEvent.ACTION_DOWN:
						// The first touch on striker one lets autoStriker start moving the
						// computer striker.
						touch_started = true;
						
						activeOneTouchInfo.pos.x = pSceneTouchEvent.getX();
						activeOneTouchInfo.pos.y = pSceneTouchEvent.getY();
						activeOneTouchInfo.state = true;
						break;
						
					case TouchEvent.ACTION_UP:
						activeOneTouchInfo.state = false;
						break;
						
					case TouchEvent.ACTION_MOVE:	
						activeOneTouchInfo.pos.x = pSceneTouchEvent.getX();
						activeOneTouchInfo.pos.y = pSceneTouchEvent.getY();
						break;
				}

				return true;
			}
		};
		
		mStriker1.setSize(mStriker1.getWidth() * scaled_width, mStriker1.getHeight() * scaled_width);
		mStriker1.setPosition(camera_width / 2 - mStriker1.getWidth() / 2, camera_height / 4 * 3 - mStriker1.getHeight() / 2);
		
		ball_color = GlobalHockey.ball_color[STRIKER1];
		mStriker1.setColor(ball_color[0], ball_color[1], ball_color[2]);
		
		layer.addEntity(mStriker1);
		scene.registerTouchArea(mStriker1);
		scene.setTouchAreaBindingEnabled(true);
		
		// initObject reads the final sizes and positions of the sprites, so it must come after
		// they are set; the settings icon is added last and registered as a touch area as well.
		initObject();
		loadSettingIcon(layer);
		scene.registerTouchArea(mSettings);
		scene.setTouchAreaBindingEnabled(true);
	}
	
	/**
	 * Derives each disk's radius from its sprite and its centre from the sprite's top-left plus
	 * the radius; prevPos equals pos, so every disk starts at rest.
	 */
	private void initObject() {
		disks[PUCK].radius = mPuck.getHeight() / 2f;
		disks[PUCK].pos.x = disks[PUCK].prevPos.x = mPuck.getX() + disks[PUCK].radius;
		disks[PUCK].pos.y = disks[PUCK].prevPos.y = mPuck.getY() + disks[PUCK].radius;	
		
		disks[STRIKER1].radius = mStriker1.getWidth() / 2f;
		disks[STRIKER1].pos.x = disks[STRIKER1].prevPos.x = mStriker1.getX() + disks[STRIKER1].radius;
		disks[STRIKER1].pos.y = disks[STRIKER1].prevPos.y = mStriker1.getY() + disks[STRIKER1].radius;	
		
		disks[STRIKER2].radius = mStriker2.getWidth() / 2f;
		disks[STRIKER2].pos.x = disks[STRIKER2].prevPos.x = mStriker2.getX() + disks[STRIKER2].radius;
		disks[STRIKER2].pos.y = disks[STRIKER2].prevPos.y = mStriker2.getY() + disks[STRIKER2].radius;	
	}

	/**
	 * Sets up the wall-hit spark effect: a 30-by-30 (scaled) rectangular emitter, white fully
	 * opaque particles with random velocities that expire after half a second. Nothing draws it
	 * until particle_wall adds it to the particle layer.
	 */
	private void loadParticle() {
		hitParticleEmitter = new RectangleParticleEmitter(0, 0, 30 * scaled_width, 30 * scaled_height);
        hitParticleSystem = new ParticleSystem(hitParticleEmitter, 10, 10, 20, mParticleTextureRegion);
		hitParticleSystem.addParticleInitializer(new ColorInitializer(1,1,1));
		hitParticleSystem.addParticleInitializer(new AlphaInitializer(1));
		hitParticleSystem.addParticleInitializer(new VelocityInitializer(-250, 200, -200, 200));
		hitParticleSystem.addParticleModifier(new ExpireModifier(0.5f, 0.5f));
	}

	/**
	 * Adds a rotated settings button near the top-right corner. On finger up it opens
	 * SettingHockey and sets GlobalHockey.game_state to 2 and finishes this activity if the match
	 * is already decided, or sets it to 1 if play continues.
	 */
	private void loadSettingIcon(ILayer layer) {
        final float margin = scaled_width * K_MARGIN;
        mSettings = new Sprite(0, 0, mSettingTextureRegion) {
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {	
					super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
					// Only the up event acts, so one tap opens the settings screen once.
					if (pSceneTouchEvent.getAction() != TouchEvent.ACTION_UP) return true;
					Intent intent = new Intent(PlayHockey.this, SettingHockey.class);
					startActivity(intent);

					if (GlobalHockey.nCompleteMode == GlobalHockey.COMPLETE_MODE_GOAL) {
						if (player1Score >= GlobalHockey.nVictoryGoal || player2Score >= GlobalHockey.nVictoryGoal) {
							GlobalHockey.game_state = 2;
							finish();
						} else {
							GlobalHockey.game_state = 1;
						}
					} else if (GlobalHockey.nCompleteMode == GlobalHockey.COMPLETE_MODE_TIME) {
						if (mPlayTime < 0) {
							GlobalHockey.game_state = 2;
							finish();
						} else {
							GlobalHockey.game_state = 1;
							// The clock is paused while settings are open; SetBallColor clears the
							// flag again in time mode.
							mbIsGamePause = true;
						}
					}
        			return true;
				}
        };
        mSettings.setRotation(90);
        // The sprite turns about its centre, so after the 90-degree turn its visible box is height
        // wide; the x offset uses both width and height so the turned icon ends the margin's
        // distance from the right edge.
        mSettings.setPosition(camera_width - margin - mSettings.getWidth() / 2 - mSettings.getHeight() / 2,
        		mSettings.getHeight() + margin);
        layer.addEntity(mSettings);
	}
	
	/**
	 * One physics frame in a fixed order: snapshot touches, steer the strikers, integrate, clamp
	 * and check walls and goals, resolve overlaps, then copy positions to the sprites. Overlaps
	 * are resolved after clamping, so a push can leave a disk slightly past a wall until the next
	 * frame clamps it.
	 */
	private void gameProc() {
		updateTouchInput();
		
		if( this.isOneTouching() ) {
			// Eases toward the finger: a striker at x 100 with the finger at 140 goes to 120, then
			// 130, then 135.
			disks[STRIKER1].pos.x += ( oneTouchInfo.pos.x - disks[STRIKER1].pos.x ) * K_MOVING_RESIST;
			disks[STRIKER1].pos.y += ( oneTouchInfo.pos.y - disks[STRIKER1].pos.y ) * K_MOVING_RESIST;
		}
		
		if (!GlobalHockey.single_mode) {
			if( this.isTwoTouching() ) {
				disks[STRIKER2].pos.x += ( twoTouchInfo.pos.x - disks[STRIKER2].pos.x ) * K_MOVING_RESIST;
				disks[STRIKER2].pos.y += ( twoTouchInfo.pos.y - disks[STRIKER2].pos.y ) * K_MOVING_RESIST;
			}
		} else {
			// In single mode the upper striker is steered by autoStriker instead of a finger.
			autoStriker();
		}

		if (!GlobalHockey.single_mode) {
			if( ( this.isOneTouchUp() && !this.isTwoTouching() ) ||
				 this.isTwoTouchUp() && !this.isOneTouching() )
			{

			}			
		} else {
			if( this.isOneTouchUp() ) {

			}
		}

		if( this.isOneTouchDown() ) {

		}else if( this.isTwoTouchDown() ) {

		}
		
		// When isInGoal is set, both loops below start at 1 and leave the puck untouched.
		int start_idx = 0;
		if (isInGoal) {
			start_idx = 1;
		} else {
			start_idx = 0;
		}
		// Position-based step: velocity is last frame's displacement, the current position becomes
		// prevPos, and pos advances by the damped velocity. Example: a puck that moved from x 100
		// to 110 goes next to 110 + 10 * 0.99 = 119.9.
		for(int i=start_idx;i<MAX_BALL;++i) {
			float velocity_x = disks[i].pos.x - disks[i].prevPos.x;
			float velocity_y = disks[i].pos.y - disks[i].prevPos.y;
		
			disks[i].prevPos.x = disks[i].pos.x;
			disks[i].prevPos.y = disks[i].pos.y;
			
			// STRIKER2 keeps kV = 0, so its displacement does not carry into the next frame.
			float kV = 0;
			if (i == PUCK) {
				kV = K_VELOCITY_PUCK;
			} else if (i == STRIKER1) {
				kV = K_VELOCITY_PLAYER;
			}
			disks[i].pos.x += velocity_x * kV;
			disks[i].pos.y += velocity_y * kV;
		}

		if (isInGoal) {
			start_idx = 1;
		} else {
			start_idx  = 0;
		}
		for(int i=start_idx;i<MAX_BALL;++i) {	
			// updatePosition can return true only for the puck, and it also handles goals, which
			// reposition the puck.
			boolean isHittedWall = updatePosition(i);
			if ( i == PUCK) {
				// react only when the puck has just started touching a wall
				if ( ( hitedWall ^ isHittedWall ) & isHittedWall ) {
					// Each new wall contact rotates the corner images by one place and, when
					// particles are on, fires sparks at hitedPos.
					flipAndPosSprites();
					if (GlobalHockey.particle_state == 1) particle_wall();
				}
				hitedWall = isHittedWall;
			}
		}

		// Resolves overlaps for all three pairs: each disk of an overlapping pair moves half the
		// overlap along the line between the centres. prevPos is left unchanged, so the push turns
		// into velocity at the next integration, which is how a striker sends the puck away.
		for(int i=0;i<MAX_BALL;++i) {
            for(int j=i+1;j<MAX_BALL;++j) {
				double line_x = disks[j].pos.x - disks[i].pos.x;
				double line_y = disks[j].pos.y - disks[i].pos.y;				
				double magnitude = Math.sqrt( line_x * line_x + line_y * line_y );
				
				// Disks with the same centre give no direction, so the pair is skipped.
				if( magnitude <= 0 ) {
					continue;
				}
				
				line_x /= magnitude;
				line_y /= magnitude;

				float radiusSum = disks[j].radius + disks[i].radius;
				float diff = (float) (magnitude - radiusSum);
				
				// Example: centres 30 apart with radii 20 and 16 give diff = -6; each disk moves 3
				// pixels away, leaving the centres 36 apart.
				if( diff < 0 ) {					
					disks[i].pos.x += (diff*line_x*0.5f);
					disks[i].pos.y += (diff*line_y*0.5f);					
					disks[j].pos.x -= (diff*line_x*0.5f);
					disks[j].pos.y -= (diff*line_y*0.5f);

					// The hit sound plays only for overlaps of 1.5 pixels or more, so disks that
					// barely touch stay silent.
					if (GlobalHockey.sound_state == 1 && diff <= -1.5f) {
						mHitSound.play();
					}
				}
			}
		}
		
		float x, y, radius;
		
		x = disks[PUCK].pos.x;
		y = disks[PUCK].pos.y;
		radius = disks[PUCK].radius;

		// Sprite positions are top-left corners, hence centre minus radius.
		mPuck.setPosition(x - radius, y - radius);
		
		x = disks[STRIKER1].pos.x;
		y = disks[STRIKER1].pos.y;
		radius = disks[STRIKER1].radius;
		mStriker1.setPosition(x - radius, y - radius);

		x = disks[STRIKER2].pos.x;
		y = disks[STRIKER2].pos.y;
		radius = disks[STRIKER2].radius;
		mStriker2.setPosition(x - radius, y - radius);
	}
	
	/**
	 * Runs every 0.5 s in time mode when not paused. On a whole-second value it redraws the digits
	 * and shows the colon, on a half value it only hides the colon; both subtract 0.5. Example: 60
	 * shows 01:00, 59.5 hides the colon, 59 shows 00:59; after 0 shows 00:00 the value becomes
	 * -0.5, and the next tick ends the match.
	 */
	private void gameTimerCount() {
		if (GlobalHockey.nCompleteMode == GlobalHockey.COMPLETE_MODE_TIME) {
			if (!mbIsGamePause) {
				if (mPlayTime < 0) {
					mbIsGamePause = true;
					gameOver();
				} else {
					// The exact equality works because the value only moves in exact half steps
					// from whole numbers, and halves are exact in a float.
					if (mPlayTime == (int) mPlayTime) {
						int m2 = (int) mPlayTime / 60;
						int s1 = ((int) mPlayTime % 60) / 10;
						int s2 = (int) mPlayTime % 10;
						mMinuteUpperTiledSprite.setCurrentTileIndex((m2 / 10 - 1 + 10) % 10);
						mMinuteLowerTiledSprite.setCurrentTileIndex((m2 - 1 + 10) % 10);
						mSecondUpperTiledSprite.setCurrentTileIndex((s1 - 1 + 10) % 10);
						mSecondLowerTiledSprite.setCurrentTileIndex((s2 - 1 + 10) % 10);
						mPlayTime-=0.5;
						mColonSprite.setVisible(true);
					} else {
						mPlayTime-=0.5;
						mColonSprite.setVisible(false);
					}
				}
			}
		}
	}
	
	/**
	 * Rotates the four corner images by one place: each sprite takes the position and flip flags
	 * of the next one in layer order, and entity 3 takes those of the first, saved before they
	 * were overwritten. Each next sprite is read before its own turn comes, so no value is lost.
	 * The margin layer must hold exactly the four sprites from loadMargin. Example: red moves from
	 * the top-left to the top-right, mirrored as green was.
	 */
	private void flipAndPosSprites() {
		float first_x=0, first_y=0;
		boolean firstFlipHor = false, firstFlipVer = false;
		for(int i=0;i<marginLayer.getEntityCount()-1;++i) {
			Sprite cur_sprite = (Sprite)marginLayer.getEntity(i);
			Sprite next_sprite = (Sprite)marginLayer.getEntity(i+1);
			if (i == 0) {
				first_x = cur_sprite.getX();
				first_y = cur_sprite.getY();
				firstFlipHor = cur_sprite.getTextureRegion().isFlippedHorizontal();
				firstFlipVer = cur_sprite.getTextureRegion().isFlippedVertical();
			}
			boolean flipHor = next_sprite.getTextureRegion().isFlippedHorizontal();
			boolean flipVer = next_sprite.getTextureRegion().isFlippedVertical();
			
			cur_sprite.setPosition(next_sprite.getX(), next_sprite.getY());
			cur_sprite.getTextureRegion().setFlippedHorizontal(flipHor);
			cur_sprite.getTextureRegion().setFlippedVertical(flipVer);
		}
		
		Sprite sprite = (Sprite)marginLayer.getEntity(3);
		sprite.setPosition(first_x, first_y);
		sprite.getTextureRegion().setFlippedHorizontal(firstFlipHor);
		sprite.getTextureRegion().setFlippedVertical(firstFlipVer);
	}
	
	/**
	 * Moves the emitter to the bounce point and adds the particle system to its layer; message 2
	 * two seconds later parks the emitter at -300,-300, off screen.
	 */
	private void particle_wall() {
		hitParticleEmitter.setCenter(hitedPos.x, hitedPos.y);
		particleLayer.addEntity(hitParticleSystem);
		sendMsg(2, 2000);
	}
	
	/**
	 * pos is assigned by reference, so each plain snapshot shares its PointF with the active copy
	 * and sees later finger moves at once; only the state flags are really snapshotted, which
	 * gives the prevState used by the edge tests.
	 */
	private void updateTouchInput() {
		oneTouchInfo.pos = activeOneTouchInfo.pos;
		oneTouchInfo.prevState = oneTouchInfo.state;
		oneTouchInfo.state = activeOneTouchInfo.state;
		
		twoTouchInfo.pos = activeTwoTouchInfo.pos; 
		twoTouchInfo.prevState = twoTouchInfo.state;
		twoTouchInfo.state = activeTwoTouchInfo.state;
	}

	/**
	 * Keeps disk idx inside its allowed area and returns true only when the puck was pushed back
	 * from a wall this frame. Strikers are clamped with prevPos set to the clamped value, which
	 * zeroes their velocity on that axis, while the puck bounces with its speed kept.
	 */
	private boolean updatePosition(int idx) {
		boolean hitted = false;
        final float kHockeyWallMargin = scaled_width * K_MARGIN;
        final float kHockeyDoorWidth = scaled_width * K_HOCKEYDOORWIDTH;
        switch(idx) {
			case PUCK :
				if (disks[idx].pos.x - disks[idx].radius < kHockeyWallMargin) {
					// Bounce by reflection: a puck moving 4 pixels left per frame is set against
					// the wall with prevPos 4 pixels to the left of it, so the next velocity is 4
					// pixels to the right.
					float diff_x = disks[idx].pos.x - disks[idx].prevPos.x;
					disks[idx].pos.x = kHockeyWallMargin + disks[idx].radius;
					disks[idx].prevPos.x = disks[idx].pos.x + diff_x;
					hitedPos = new PointF(kHockeyWallMargin, disks[idx].pos.y);
					hitted = true;
				}
				
				if (disks[idx].pos.x + disks[idx].radius > camera_width - kHockeyWallMargin) {
					float diff_x = disks[idx].pos.x - disks[idx].prevPos.x;
					disks[idx].pos.x = camera_width - kHockeyWallMargin - disks[idx].radius;
					disks[idx].prevPos.x = disks[idx].pos.x + diff_x;
					hitedPos = new PointF(camera_width - kHockeyWallMargin, disks[idx].pos.y);
					hitted = true;
				}
				
				// The top wall applies only outside the goal mouth, a span of scaled_width * 140
				// centred on the middle. A puck wholly to the left or right of it bounces;
				// otherwise it travels on and counts as player one's goal once its centre passes y
				// 0.
				if (disks[idx].pos.y - disks[idx].radius < kHockeyWallMargin) {
					if (((disks[idx].pos.x + disks[idx].radius < camera_width / 2f - kHockeyDoorWidth / 2f) 
							|| (disks[idx].pos.x - disks[idx].radius > camera_width / 2f + kHockeyDoorWidth / 2f))) {
						float diff_y = disks[idx].pos.y - disks[idx].prevPos.y;
						disks[idx].pos.y = disks[idx].radius + kHockeyWallMargin;
						disks[idx].prevPos.y = disks[idx].pos.y + diff_y;
						hitedPos = new PointF(disks[idx].pos.x, kHockeyWallMargin);
						hitted = true;
					} else {
						if (disks[idx].pos.y < 0) {
							doneGoal1();
						}
					}
				}
				
				// Same test at the bottom wall; a puck whose centre passes the bottom of the
				// screen within the mouth is player two's goal.
				if (disks[idx].pos.y + disks[idx].radius > camera_height - kHockeyWallMargin) {
					if (((disks[idx].pos.x + disks[idx].radius < camera_width / 2f - kHockeyDoorWidth / 2f) 
							|| (disks[idx].pos.x - disks[idx].radius > camera_width / 2f + kHockeyDoorWidth / 2f))) {
						float diff_y = disks[idx].pos.y - disks[idx].prevPos.y;
						disks[idx].pos.y = camera_height - kHockeyWallMargin - disks[idx].radius;
						disks[idx].prevPos.y = disks[idx].pos.y + diff_y;
						hitedPos = new PointF(disks[idx].pos.x, camera_height - kHockeyWallMargin);
						hitted = true;
					} else {
						if (disks[idx].pos.y > camera_height ) {
							doneGoal2();
						}
					}
				}
				break;
			
			case STRIKER1 :
				if (disks[idx].pos.x - disks[idx].radius < kHockeyWallMargin) {
					disks[idx].prevPos.x = disks[idx].pos.x = kHockeyWallMargin + disks[idx].radius;
				}
				
				if (disks[idx].pos.x + disks[idx].radius > camera_width - kHockeyWallMargin) {
					disks[idx].prevPos.x = disks[idx].pos.x = camera_width - kHockeyWallMargin - disks[idx].radius;
				}
								
				// Striker one's centre may not go above the middle line, so it keeps to the lower
				// half apart from its radius.
				if (disks[idx].pos.y < camera_height / 2f) {
					disks[idx].prevPos.y = disks[idx].pos.y = camera_height / 2f;
				}
			
				if (disks[idx].pos.y + disks[idx].radius > camera_height - kHockeyWallMargin) {
					disks[idx].prevPos.y = disks[idx].pos.y = camera_height - kHockeyWallMargin - disks[idx].radius;
				}
				break;

			case STRIKER2 :
				if (disks[idx].pos.x - disks[idx].radius < kHockeyWallMargin) {
					disks[idx].prevPos.x = disks[idx].pos.x = kHockeyWallMargin + disks[idx].radius;
				}
				
				if (disks[idx].pos.x + disks[idx].radius > camera_width - kHockeyWallMargin) {
					disks[idx].prevPos.x = disks[idx].pos.x = camera_width - kHockeyWallMargin - disks[idx].radius;
				}				
								
				if (disks[idx].pos.y - disks[idx].radius < kHockeyWallMargin) {
					disks[idx].prevPos.y = disks[idx].pos.y = disks[idx].radius + kHockeyWallMargin;
				}
			
				// Striker two's centre may not go below the middle line.
				if (disks[idx].pos.y > camera_height / 2f) {
					disks[idx].prevPos.y = disks[idx].pos.y = camera_height / 2f;
				}
				break;
		}
		return hitted;
	}
	
	/**
	 * Player two scored through the bottom goal. After sound, vibration, score and banner, the
	 * puck is set at rest three radii below the centre, on player one's side. In goal mode,
	 * reaching nVictoryGoal ends the match.
	 */
	private void doneGoal2() {
		if (GlobalHockey.sound_state == 1) mGoalSound.play();
		if (GlobalHockey.vibrate_state == 1) setVibrate();
		player2Score++;
		setScoreMark(false);
		setGoalAction(false);

		disks[PUCK].pos = new PointF(camera_width/2f, camera_height/2f + disks[PUCK].radius*3);
		disks[PUCK].prevPos = new PointF(camera_width/2f, camera_height/2f + disks[PUCK].radius*3);

		if (GlobalHockey.nCompleteMode == GlobalHockey.COMPLETE_MODE_GOAL && player2Score >= GlobalHockey.nVictoryGoal) {
			gameOver();
		}
		isInGoal = false;
	}
	
	/**
	 * Player one scored through the top goal; the puck is set at rest three radii above the
	 * centre, on the upper striker's side.
	 */
	private void doneGoal1() {
		if (GlobalHockey.sound_state == 1) mGoalSound.play();
		if (GlobalHockey.vibrate_state == 1) setVibrate();
		player1Score++;
		setScoreMark(true);
		setGoalAction(true);

		disks[PUCK].pos = new PointF(camera_width/2f, camera_height/2f - disks[PUCK].radius*3);
		disks[PUCK].prevPos = new PointF(camera_width/2f, camera_height/2f - disks[PUCK].radius*3);

		if (GlobalHockey.nCompleteMode == GlobalHockey.COMPLETE_MODE_GOAL && player1Score >= GlobalHockey.nVictoryGoal) {
			gameOver();
		}
		isInGoal = false;
	}

	/**
	 * Puts the puck back near the centre, shows the result banner and schedules the next screen
	 * 2.5 s later: message 4 when player one leads, message 3 otherwise, a draw included.
	 * Unregistering handle stops gameProc, so the board freezes under the banner.
	 */
	private void gameOver() {
		disks[PUCK].radius = mPuck.getWidth() / 2f;
		disks[PUCK].pos.x = disks[PUCK].prevPos.x = camera_width / 2 + disks[PUCK].radius;
		disks[PUCK].pos.y = disks[PUCK].prevPos.y = camera_height / 2 + disks[PUCK].radius;
		
		mPuck.setPosition(disks[PUCK].pos.x, disks[PUCK].pos.y);
		setGameOverAction();
		
		if (player1Score > player2Score) {
			sendMsg(4, 2500);	//player1 : win
		} else {
			sendMsg(3, 2500);	//player1 : lose
		}

		scene.unregisterUpdateHandler( handle );
	}
	
	/**
	 * Redraws one player's score with up to four sideways digits, centred on that player's quarter
	 * line; digit d uses tile (d - 1 + 10) % 10, so 0 is tile 9. Example: 47 puts tile 3 half a
	 * width above the line and tile 6 half a width below it. Scores of 10000 or more match no
	 * branch and leave the display as it was.
	 */
	private void setScoreMark(boolean player1) {
		int n1, n10, n100, n1000;
		float space = 20 * scaled_width;
		if (player1) {
			if (player1Score >=0 && player1Score < 10) {
				// Only called right after a score goes up, so the score is at least 1 and the tile
				// index is at least 0.
				mScore1_1.setCurrentTileIndex(player1Score - 1);
				mScore1_1.setPosition(space, camera_height / 4 * 3);
				mScore1_1.setVisible(true);
				mScore1_10.setVisible(false);
				mScore1_100.setVisible(false);
				mScore1_1000.setVisible(false);
			} else if (10 <= player1Score && player1Score < 100) {
				// The tens digit here is 1 to 9, so it needs no wrap.
				n10 = player1Score / 10;
				n1 = player1Score % 10;

				mScore1_1.setCurrentTileIndex((n1 - 1 + 10) % 10);
				// The lower-order digit goes at the larger y, which is below the higher-order
				// digit on the screen.
				mScore1_1.setPosition(space, (int) (camera_height / 4 * 3 + 0.5 * mScore1_1.getWidth()));
				mScore1_10.setCurrentTileIndex(n10 - 1);
				mScore1_10.setPosition(space, (int) (camera_height / 4 * 3 - 0.5 * mScore1_1.getWidth()));
				mScore1_1.setVisible(true);
				mScore1_10.setVisible(true);
				mScore1_100.setVisible(false);
				mScore1_1000.setVisible(false);
			} else if (100 <= player1Score && player1Score < 1000) {
				n100 = player1Score / 100;
				n10 = (player1Score % 100) / 10;
				n1 = player1Score % 10;
				
				mScore1_1.setCurrentTileIndex((n1 - 1 + 10) % 10);
				mScore1_1.setPosition(space, (int) (camera_height / 4 * 3 + mScore1_1.getWidth()));
				mScore1_10.setCurrentTileIndex((n10 - 1 + 10) % 10);
				mScore1_10.setPosition(space, camera_height / 4 * 3);
				mScore1_100.setCurrentTileIndex((n100 - 1 + 10) % 10);
				mScore1_100.setPosition(space, (int) (camera_height / 4 * 3 - mScore1_1.getWidth()));
				mScore1_1.setVisible(true);
				mScore1_10.setVisible(true);
				mScore1_100.setVisible(true);
				mScore1_1000.setVisible(false);
			} else if (1000 <= player1Score && player1Score < 10000) {
				n1000 = player1Score / 1000;
				n100 = (player1Score % 1000) / 100;
				n10 = (player1Score % 100) / 10;
				n1 = player1Score % 10;			
				
				mScore1_1.setCurrentTileIndex((n1 - 1 + 10) % 10);
				mScore1_1.setPosition(space, (int) (camera_height / 4 * 3 + 1.5 * mScore1_1.getWidth()));
				mScore1_10.setCurrentTileIndex((n10 - 1 + 10) % 10);
				mScore1_10.setPosition(space,(int) (camera_height / 4 * 3 + 0.5 * mScore1_1.getWidth()));
				mScore1_100.setCurrentTileIndex((n100 - 1 + 10) % 10);
				mScore1_100.setPosition(space, (int) (camera_height / 4 * 3 - 0.5 * mScore1_1.getWidth()));
				mScore1_1000.setCurrentTileIndex((n1000 - 1 + 10) % 10);
				mScore1_1000.setPosition(space, (int) (camera_height / 4 * 3 - 1.5 * mScore1_1.getWidth()));
				mScore1_1.setVisible(true);
				mScore1_10.setVisible(true);
				mScore1_100.setVisible(true);
				mScore1_1000.setVisible(true);
			}
		} else {
			if (player2Score >=0 && player2Score < 10) {
				mScore2_1.setCurrentTileIndex(player2Score - 1);
				mScore2_1.setPosition(space, camera_height / 4);
				mScore2_1.setVisible(true);
				mScore2_10.setVisible(false);
				mScore2_100.setVisible(false);
				mScore2_1000.setVisible(false);
			} else if (10 <= player2Score && player2Score < 100) {
				n10 = player2Score / 10;
				n1 = player2Score % 10;

				mScore2_1.setCurrentTileIndex((n1 - 1 + 10) % 10);
				mScore2_1.setPosition(space, (int) (camera_height / 4 + 0.5 * mScore2_1.getWidth()));
				mScore2_10.setCurrentTileIndex(n10 - 1);
				mScore2_10.setPosition(space, (int) (camera_height / 4 - 0.5 * mScore2_1.getWidth()));
				mScore2_1.setVisible(true);
				mScore2_10.setVisible(true);
				mScore2_100.setVisible(false);
				mScore2_1000.setVisible(false);
			} else if (100 <= player2Score && player2Score < 1000) {
				n100 = player2Score / 100;
				n10 = (player2Score % 100) / 10;
				n1 = player2Score % 10;
				
				mScore2_1.setCurrentTileIndex((n1 - 1 + 10) % 10);
				mScore2_1.setPosition(space, (int) (camera_height / 4 + mScore2_1.getWidth()));
				mScore2_10.setCurrentTileIndex((n10 - 1 + 10) % 10);
				mScore2_10.setPosition(space, camera_height / 4);
				mScore2_100.setCurrentTileIndex((n100 - 1 + 10) % 10);
				mScore2_100.setPosition(space, (int) (camera_height / 4 - mScore2_1.getWidth()));
				mScore2_1.setVisible(true);
				mScore2_10.setVisible(true);
				mScore2_100.setVisible(true);
				mScore2_1000.setVisible(false);
			} else if (1000 <= player2Score && player2Score < 10000) {
				n1000 = player2Score / 1000;
				n100 = (player2Score % 1000) / 100;
				n10 = (player2Score % 100) / 10;
				n1 = player2Score % 10;			
				
				mScore2_1.setCurrentTileIndex((n1 - 1 + 10) % 10);
				mScore2_1.setPosition(space, (int) (camera_height / 4 + 1.5 * mScore2_1.getWidth()));
				mScore2_10.setCurrentTileIndex((n10 - 1 + 10) % 10);
				mScore2_10.setPosition(space,(int) (camera_height / 4 + 0.5 * mScore2_1.getWidth()));
				mScore2_100.setCurrentTileIndex((n100 - 1 + 10) % 10);
				mScore2_100.setPosition(space, (int) (camera_height / 4 - 0.5 * mScore2_1.getWidth()));
				mScore2_1000.setCurrentTileIndex((n1000 - 1 + 10) % 10);
				mScore2_1000.setPosition(space, (int) (camera_height / 4 - 1.5 * mScore2_1.getWidth()));
				mScore2_1.setVisible(true);
				mScore2_10.setVisible(true);
				mScore2_100.setVisible(true);
				mScore2_1000.setVisible(true);
			}
		}
	}
	
	/**
	 * Slides a banner in from the left edge to the horizontal centre over one second: win when
	 * player one leads, lose when player one trails, and the continue image (set lower by its
	 * height less 20) on a draw.
	 */
	private void setGameOverAction() {
		Sprite sprite;
		if (player1Score > player2Score) {
			sprite = new Sprite(0, 0, mGameWinTextureRegion);
			sprite.setPosition(-sprite.getWidth(), (camera_height - sprite.getHeight()) * 0.5f);

			MoveXModifier modifier = new MoveXModifier(1f, 0, (camera_width - sprite.getWidth()) * 0.5f);
			sprite.addShapeModifier(modifier);
			gameOverLayer.addEntity(sprite);
		} 
		else if (player1Score == player2Score) {
			sprite = new Sprite(0, 0, mGameContinueTextureRegion);
			sprite.setPosition(-sprite.getWidth(), 
					(camera_height - sprite.getHeight()) * 0.5f + sprite.getHeight() - 20);

			MoveXModifier modifier = new MoveXModifier(1f, 0, (camera_width - sprite.getWidth()) * 0.5f);
			sprite.addShapeModifier(modifier);
			gameOverLayer.addEntity(sprite);
		} else {
			sprite = new Sprite(0, 0, mGameLoseTextureRegion);
			sprite.setPosition(-sprite.getWidth(), (camera_height - sprite.getHeight()) * 0.5f);

			MoveXModifier modifier = new MoveXModifier(1f, 0, (camera_width - sprite.getWidth()) * 0.5f);
			sprite.addShapeModifier(modifier);
			gameOverLayer.addEntity(sprite);			
		}
	}

	/**
	 * Shows a goal banner that grows from 0.1 to 1.5 times its size over two seconds while moving
	 * toward the middle: from the top and turned 180 degrees for player one, from the bottom for
	 * player two. Message 1 clears the goal layer after two seconds.
	 */
	private void setGoalAction(boolean player1) {
		Sprite sprite = new Sprite(0, 0, mGoalTextureRegion);
		if (player1) {
			sprite.setPosition((camera_width - sprite.getWidth()) * 0.5f, 0);
			sprite.setRotation(180);
			
			ParallelShapeModifier modifier = new ParallelShapeModifier(new IShapeModifier.IShapeModifierListener() {
				@Override
				public void onModifierFinished(IModifier<IShape> pShapeModifier, IShape pShape) {
				}
				},
				new ScaleModifier(2, 0.1f, 1.5f),
				new MoveYModifier(2, 0, camera_height / 2 - sprite.getHeight()));
			sprite.addShapeModifier(modifier);
		} else {
			sprite.setPosition((camera_width - sprite.getWidth()) * 0.5f, camera_height);
			
			ParallelShapeModifier modifier = new ParallelShapeModifier(new IShapeModifier.IShapeModifierListener() {
				@Override
				public void onModifierFinished(IModifier<IShape> pShapeModifier, IShape pShape) {
				}
				},
				new ScaleModifier(2, 0.1f, 1.5f),
				new MoveYModifier(2, camera_height, camera_height / 2));
			sprite.addShapeModifier(modifier);
		}
		goalLayer.addEntity(sprite);
		sendMsg(1, 2000);
	}

	/**
	 * Vibrates for 300 ms.
	 */
	private void setVibrate() {
		((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(300);
	}

	/**
	 * Runs delayed actions posted by sendMsg. The handler is created with the activity, so they
	 * run on the main thread rather than the engine thread that posts them: 1 clears goal banners,
	 * 2 parks the spark emitter, 3 sets game_state to 2 and goes to SettingHockey, and 4 starts a
	 * fresh PlayHockey.
	 */
	private Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	if (msg.what == 1) {
        		for(int j=0;j<goalLayer.getEntityCount();j++){
        			goalLayer.removeEntity(j);
        		}
        	} else if (msg.what == 2) {
        		hitParticleEmitter.setCenter(-300, -300);
        	} else if ( msg.what == 3) {
        		GlobalHockey.game_state = 2;
        		
    			Intent intent = new Intent( PlayHockey.this, SettingHockey.class );
    			startActivity( intent );
    			finish();
    		} else if (msg.what == 4) {
    			Intent intent = new Intent( PlayHockey.this, PlayHockey.class );
    			startActivity( intent );
    			finish();		
    		}
        }
    };

    /**
     * Posts a message with code what to mHandle, to be handled after time milliseconds.
     */
    private void sendMsg(int what, long time) {
        Message msg = new Message();
        msg.what=what;
        mHandle.sendMessageDelayed(msg, time);
    }

	/**
	 * state is whether a finger is on the striker; prevState holds the value from the frame
	 * before.
	 */
	private static class TouchInfo {
		public boolean prevState = false;
		public boolean state = false;
		public PointF pos = new PointF(); 
	}
	
	/**
	 * Centre now and one frame earlier; their difference is the disk's velocity in pixels per
	 * frame.
	 */
	private static class Ball {
		public float radius = 0;
		public PointF pos = new PointF();
		public PointF prevPos = new PointF();
	}
	
	private boolean isOneTouching() {
		return this.oneTouchInfo.state;
 	}

	private boolean isTwoTouching() {
		return this.twoTouchInfo.state;
	}
	
	/**
	 * True only in the frame where state changed from true to false.
	 */
	private boolean isOneTouchUp() {
		return ( this.oneTouchInfo.state ^ this.oneTouchInfo.prevState ) & this.oneTouchInfo.prevState;
	}
	
	private boolean isTwoTouchUp() {
		return ( this.twoTouchInfo.state ^ this.twoTouchInfo.prevState ) & this.twoTouchInfo.prevState;
	}

	/**
	 * True only in the frame where state changed from false to true.
	 */
	private boolean isOneTouchDown() {
		return ( this.oneTouchInfo.state ^ this.oneTouchInfo.prevState ) & this.oneTouchInfo.state;
	}
	
	private boolean isTwoTouchDown() {
		return ( this.twoTouchInfo.state ^ this.twoTouchInfo.prevState ) & this.twoTouchInfo.state;
	}	

	/**
	 * Moves the upper striker on its own, at speed nLevel * 5 + 5 pixels per frame straight at a
	 * target. It chases the puck, falls back to a defence point just below the top wall when the
	 * puck is in the lower half or stuck in a top corner, and aims at a random point near a puck
	 * that is hugging the top wall. ptAuto is the disk's own pos, so changing it moves the
	 * striker.
	 */
	private void autoStriker() {
		if (!touch_started) return;
		final float kHockeyWallMargin = scaled_width * K_MARGIN;
	
		PointF ptAuto = disks[STRIKER2].pos;
		PointF ptPuck = disks[PUCK].pos;
		float puckRadius = disks[PUCK].radius;
		float radius = disks[STRIKER2].radius;
		PointF ptDefence = new PointF(camera_width / 2f, kHockeyWallMargin + radius);
		// Example: level 2 gives 15 pixels per frame.
		float speed = GlobalHockey.nLevel * 5 + 5;
		
		PointF target = ptPuck;
		boolean isCorner = false;
		// A top corner: the puck is within two radii of a side wall and within 1.5 radii of the
		// top wall.
		if (ptPuck.x < (kHockeyWallMargin + 2 * puckRadius) || 
				ptPuck.x > (camera_width - kHockeyWallMargin - 2 * puckRadius)) {
			if (ptPuck.y < kHockeyWallMargin + puckRadius * 1.5) {
				isCorner = true;
			}
		}

		if ((ptPuck.y > camera_height / 2f) || isCorner) {
			target = ptDefence;
		} else if (ptPuck.y < kHockeyWallMargin + radius) {
			double offset = Math.random() * 10 - 3;
			target = new PointF(ptPuck.x, ptPuck.y + (float)offset * radius);
		}
		

		double diff_x = target.x - ptAuto.x;
		double diff_y = target.y - ptAuto.y;
		double diff = Math.sqrt(diff_x*diff_x + diff_y*diff_y);

		// It stops when it is on the target, or within one radius of the defence point; ptDefence
		// is the same object as target in that case.
		if (diff <= 0 || (target.equals(ptDefence) && diff < radius))
			return;
		
		// It always moves a full speed step along the direction, so it can overshoot a target
		// closer than speed; updatePosition clamps it to its half afterwards.
		ptAuto.x += diff_x / diff * speed;
		ptAuto.y += diff_y / diff * speed;
	}

	/**
	 * Back opens the exit dialog and reports the key as unhandled; other keys go to the
	 * superclass.
	 */
	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event )
	 {
	      boolean result = true;
	      switch( keyCode )
	      {
	         case KeyEvent.KEYCODE_BACK:
	        	 exitGameDialog();
	        	 result = false;
	            break;
	         default:
	            result = super.onKeyDown(keyCode, event);
	            break;
	      }
	      return result;
	 }

	/**
	 * Asks for confirmation before leaving; Yes sets StartMenu.m_Val_Ad to 0, calls
	 * StartMenu.startM.showADS and finishes this activity, and No only closes the dialog.
	 */
	public void exitGameDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(PlayHockey.this);        
		builder.setIcon(R.drawable.icon)
		.setTitle("Back to Main Menu?")
		.setMessage("Are you sure?")
		.setNegativeButton( "No",
				new DialogInterface.OnClickListener() {
					public void onClick( DialogInterface dialog, int whichButton) 
					{
					}            
		} )
		.setPositiveButton( "Yes",	
				new DialogInterface.OnClickListener() {
					public void onClick( DialogInterface dialog, int whichButton ) 
					{
						StartMenu.m_Val_Ad = 0;
						StartMenu.startM.showADS();
						finish();
					}
		} );
		builder.create().show();
	}
}
