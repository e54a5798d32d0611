package com.sytetor.game.popstarcode;

import com.badlogic.gdx.utils.Align;

/**
 * How to play. A tap or the Back key returns to the menu.
 */
public class StateHelp extends State {

	public StateHelp(PopStarPower game) {
		super(game);
	}

	@Override
	public void render() {
		String text = LanguagesManager.getInstance().getString("how_to_play");
		_font.draw(_game.getSpriteBatch(), text, 20, 20, _game.getCamera().viewportWidth - 40, Align.left, true);
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		_game.changeState("StateMenu");
		return true;
	}
}
