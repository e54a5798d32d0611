/*
 * Draws the five menu buttons, each a texture with its translated label, and turns a tap into the
 * action of the button under it. render and touchDown both take each rectangle from button(i), so
 * what is drawn and what is hit-tested always match. The two button textures are loaded in load()
 * and released in unload().
 */
package com.sytetor.game.popstarcode;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;

/**
 * The menu: Start, Help, Rate, Music and Sound buttons down the middle of the screen. Music and Sound
 * show their switch by the button's colour. The Back key quits.
 */
public class StateMenu extends State {
	private static final String[] BUTTONS = {"start", "help", "rate", "music", "sound"};
	private static final String ON = "data/button.png";
	private static final String OFF = "data/button_off.png";

	public StateMenu(PopStarPower game) {
		super(game);
	}

	@Override
	public void load() {
		super.load();
		AssetManager assets = _game.getAssetManager();
		assets.load(ON, Texture.class);
		assets.load(OFF, Texture.class);
		assets.finishLoading();
	}

	@Override
	public void unload() {
		super.unload();
		_game.getAssetManager().unload(ON);
		_game.getAssetManager().unload(OFF);
	}

	@Override
	public void render() {
		// Parallel to BUTTONS: Start, Help and Rate always use the on texture; Music and Sound use
		// their current switch.
		boolean[] on = {true, true, true, _game.getMusicSwitch(), _game.getSoundSwitch()};
		for (int i = 0; i < BUTTONS.length; i++) {
			Rectangle r = button(i);
			_game.getSpriteBatch().draw(_game.getAssetManager().get(on[i] ? ON : OFF, Texture.class), r.x, r.y, r.width, r.height);
			String word = LanguagesManager.getInstance().getString(BUTTONS[i]);
			_font.draw(_game.getSpriteBatch(), word, r.x, r.y + r.height / 3, r.width, Align.center, false);
		}
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		Vector3 p = touched(screenX, screenY);
		int i = 0;
		// A tap outside every button leaves i at BUTTONS.length, which no case matches, so the tap
		// does nothing but is still consumed.
		while (i < BUTTONS.length && !button(i).contains(p.x, p.y)) {
			i++;
		}
		switch (i) {
		case 0:
			_game.changeState("StateGame");
			break;
		case 1:
			_game.changeState("StateHelp");
			break;
		case 2:
			_game.showDigg();
			break;
		case 3:
			_game.setMusicSwitch(!_game.getMusicSwitch());
			break;
		case 4:
			_game.setSoundSwitch(!_game.getSoundSwitch());
			break;
		}
		return true;
	}

	/**
	 * Replaces State's Back handling, which would only reopen this menu.
	 */
	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Keys.BACK) {
			_game.changeState("StateQuit");
		}
		return true;
	}

	/** Button i's place in the camera's coordinates, for whichever virtual resolution it has. */
	Rectangle button(int i) {
		OrthographicCamera camera = _game.getCamera();
		// For a 480 by 800 viewport, button 0 spans x 120 to 360 and y about 177.8 to 244.4; each
		// next button sits a ninth of the height further along y, leaving a gap of a thirty-sixth
		// of the height between buttons.
		return new Rectangle(camera.viewportWidth / 4, camera.viewportHeight * (i + 2) / 9, camera.viewportWidth / 2, camera.viewportHeight / 12);
	}
}
