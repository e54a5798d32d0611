/*
 * libGDX listener that owns the shared asset manager, sprite batch and camera and switches between
 * named screens held as State objects. changeState only records a pending target. Each render
 * draws the current state, then unloads the previous state and swaps in the pending one, so
 * switches fall between frames. Ad and store requests go to the hosting activity, and the banner
 * shows only while "StateGame" is the requested state.
 */
package com.sytetor.game.popstarcode;

import android.app.Activity;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import java.util.HashMap;

public class PopStarPower implements ApplicationListener {

	public enum Platform
    {
        Desktop,
        Android,
        Web
    }
	public final static int LeftScoreLen = 10;    
	public final static int LeftScore[] = {2000, 1940, 1620, 1360, 820, 0};	
	public final static int StageScore[] = {                        			
		600,1400,2400,3700,5200,7000,9000,11000,13000,15200,
		17500,20000,22500,25000,27500,30000,32500,35000,37500,40000,
		43000,46000,49000,52000,55000,58500,62000,65500,69000,73000,
		77000,81000,85000,89500,94000,98500,103000,108000,113000,118000,
		123000,129000,135000,141000,147000,153000,160000,166000,172000,180000, 				 
		};	
	
	/**
	 * Static, so every instance shares it.
	 */
	public static Platform platform;
	public static final String LINK_GOOGLEPLAY = "market://details?id=com.sytetor.game.popstar2016";
	public static final String LINK_GOOGLEPLAY_NONE = "Google Play Store not availiable!";
	public static final String MUSIC = "data/music.wav";
	public static final String SOUND_POP = "data/pop.wav";
	
	 
	
	LanguagesManager _languagesManager = null;

	/**
	 * Keys are the names passed to changeState; an unknown name yields a null pending state, which
	 * performPendingStateChange treats as no switch.
	 */
	private HashMap<String, State> _states = null;
	private State _currentState = null;
	private State _nextState = null;
	private State _oldState = null;

	private AssetManager _assetManager = null;
	private SpriteBatch _batch = null;
	private OrthographicCamera _camera = null;
	private Rectangle _viewport = null;
	
	public boolean g_music_switch = true;
	public boolean g_sound_switch = true;
	public int game_mode = 0;

	private Vector3 _mousePos = null;
	public Activity activity;
	private IActivityRequestHandler myRequestHandler;

	/**
	 * The activity must implement IActivityRequestHandler, or the cast throws ClassCastException;
	 * the banner starts hidden.
	 */
	public PopStarPower(Activity activity) {
		if (platform == null) platform = Platform.Desktop;
		this.activity =  activity;
		myRequestHandler = (IActivityRequestHandler) activity;
		myRequestHandler.showAds(false);
	}
	
	
	@Override
	public void create() {
		_languagesManager = LanguagesManager.getInstance();

		_mousePos = new Vector3();
		_assetManager = new AssetManager();
		_states = new HashMap<String, State>();
		_assetManager.load(MUSIC, Music.class);
		_assetManager.load(SOUND_POP, Sound.class);
    	// Blocks until both files load, which setMusicSwitch needs since it fetches the music at
    	// once.
    	_assetManager.finishLoading();
		setMusicSwitch(g_music_switch);
		_batch = new SpriteBatch();    	
		// Picks the camera size by screen width: exactly 480 gives 480x800, 320 or less gives
		// 320x480, and anything else, such as 400 or 1080, gives 720x1280; true makes y point
		// down.
		if(Gdx.graphics.getWidth() == 480){
			_camera = new OrthographicCamera(480, 800);
			_camera.setToOrtho(true, 480, 800);
		}else if(Gdx.graphics.getWidth() <=320){
			_camera = new OrthographicCamera(320, 480);
			_camera.setToOrtho(true, 320, 480);
		}else{
			_camera = new OrthographicCamera(720, 1280);
			_camera.setToOrtho(true, 720, 1280);
			
		}
		
		Gdx.input.setCursorCatched(true);

 		_states.put("StateGame", new StateGame(this));
		_states.put("StateMenu", new StateMenu(this));
		_states.put("StateHelp", new StateHelp(this));
		
		// The menu becomes current only at the end of the first render.
		changeState("StateMenu");
    }
	
	public void changeState(String stateName) {
		// After exit is requested, "StateQuit" is not a map key, so no state switch follows.
		if (stateName.equals("StateQuit")){
			Gdx.app.exit();
		}
		
		if (stateName.equals("StateGame")){
			myRequestHandler.showAds(true);
		}else{
			myRequestHandler.showAds(false);
		}
		_nextState = _states.get(stateName);
	}
	
	public void showDigg() {
		myRequestHandler.showDigg(true);
	}
	
	public void showFullBanner() {
	    myRequestHandler.showFullAds(true);
	}
	
	public void loadFullBanner() {
	    myRequestHandler.reloadAds(true);
	}
	
	@Override
	public void render() {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		_camera.update();
		// _viewport is built in resize, so resize must run before the first render.
		Gdx.gl.glViewport((int) _viewport.x, (int) _viewport.y, (int) _viewport.width, (int) _viewport.height);
		_batch.begin();
		_batch.setProjectionMatrix(_camera.combined);
		
		if (_currentState != null) {
			_currentState.update(Gdx.graphics.getDeltaTime());
			_currentState.render();
		}
		
		// Pointer coordinates are converted to camera space only off Android.
		if(platform!=Platform.Android)
		{
			_mousePos.x = Gdx.input.getX();
			_mousePos.y = Gdx.input.getY();
			_camera.unproject(_mousePos);
		}
		_batch.end();	
		
		// Runs after drawing: a state replaced in one frame is unloaded at the end of the next,
		// after its successor has rendered once. Switching to the state already current pauses,
		// reloads and resumes it but never unloads it.
		performPendingAssetsUnloading();
		performPendingStateChange();
	}

	private void performPendingAssetsUnloading() {
		if (_oldState != null && _oldState != _currentState) {
			_oldState.unload();
			_oldState = null;
		}
	}
	
	private void performPendingStateChange() {
		if (_nextState != null) {
			if (_currentState != null) {
				
				_currentState.pause();
				
			}
			
			// Input is detached before the swap and the back key is caught again after each
			// switch.
			Gdx.input.setInputProcessor(null);

			_oldState = _currentState;
			_currentState = _nextState;
			_nextState = null;
			_currentState.load();
			_currentState.resume();
			Gdx.input.setCatchBackKey(true);
		}
	}
	
	@Override
	public void resize(int width, int height) {
		// Ignores its arguments and reads the size from Gdx.graphics; the viewport always covers
		// the full screen.
		_viewport = new Rectangle(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	}
	@Override
	public void dispose() {
		_assetManager.dispose();
		_batch.dispose();
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	/**
	 * The music always loops; turning it off stops playback. The sound switch only stores its
	 * flag.
	 */
	public void setMusicSwitch(boolean on) {
		this.g_music_switch = on;
		Music music = _assetManager.get(MUSIC, Music.class);
		music.setLooping(true);
		if (on) {
			music.play();
		} else {
			music.stop();
		}
	}
	public boolean getMusicSwitch() {
		return g_music_switch;
	}	
	public void setSoundSwitch(boolean on) {
		this.g_sound_switch = on;
	}
	public boolean getSoundSwitch() {
		return g_sound_switch;
	}		
	/**
	 * The mode is only stored here, and its values are read elsewhere.
	 */
	public void setGameMode(int type) {
		this.game_mode = type;
	}
	public int getGameMode() {
		return game_mode;
	}	
	
	
	
	public Activity getContext() {
		return activity;
	}
	
	public AssetManager getAssetManager() {
		return _assetManager;
	}
	
	public SpriteBatch getSpriteBatch() {
		return _batch;
	}
	
	public OrthographicCamera getCamera() {
		return _camera;
	}

}
