package com.sytetor.game.popstarcode;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector3;

/**
 * One screen of the game: PopStarPower loads and resumes it when it becomes current, pauses it when it
 * is replaced and unloads it a frame later. It takes the input from its resume() on.
 */
public abstract class State extends InputAdapter {
	protected PopStarPower _game;
	protected BitmapFont _font;

	public State(PopStarPower game) {
		_game = game;
	}

	public void load() {
		_font = new BitmapFont(true);
	}

	public void unload() {
		_font.dispose();
	}

	public void update(float deltaT) {
	}

	public abstract void render();

	public void pause() {
	}

	public void resume() {
		Gdx.input.setInputProcessor(this);
	}

	/** Back returns to the menu. */
	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Keys.BACK) {
			_game.changeState("StateMenu");
		}
		return true;
	}

	/** The touch in the camera's coordinates. */
	protected Vector3 touched(int screenX, int screenY) {
		return _game.getCamera().unproject(new Vector3(screenX, screenY, 0));
	}
}
