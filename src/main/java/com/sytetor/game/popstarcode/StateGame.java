package com.sytetor.game.popstarcode;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import java.util.Arrays;

/**
 * The game: SIZE by SIZE stars in COLOURS colours. A tap pops the group of joined stars of one colour
 * under it, when it has two or more; the stage ends when no such group is left.
 */
public class StateGame extends State {
	public static final int SIZE = 10;
	public static final int COLOURS = 5;

	/** _board[column][row], row 0 at the bottom; -1 is an empty cell. */
	int[][] _board = new int[SIZE][SIZE];
	int _score;
	int _stage;

	public StateGame(PopStarPower game) {
		super(game);
	}

	@Override
	public void load() {
		super.load();
		AssetManager assets = _game.getAssetManager();
		for (int i = 0; i < COLOURS; i++) {
			assets.load(star(i), Texture.class);
		}
		assets.finishLoading();
	}

	@Override
	public void unload() {
		super.unload();
		for (int i = 0; i < COLOURS; i++) {
			_game.getAssetManager().unload(star(i));
		}
	}

	/** Entering the game starts a new one. */
	@Override
	public void resume() {
		super.resume();
		_score = 0;
		_stage = 1;
		deal();
	}

	@Override
	public void render() {
		SpriteBatch batch = _game.getSpriteBatch();
		_font.draw(batch, LanguagesManager.getInstance().getString("status", _stage, target(), _score), 10, 10);
		for (int c = 0; c < SIZE; c++) {
			for (int r = 0; r < SIZE; r++) {
				int colour = _board[c][r];
				if (colour >= 0) {
					Rectangle cell = cell(c, r);
					batch.draw(_game.getAssetManager().get(star(colour), Texture.class), cell.x, cell.y, cell.width, cell.height);
				}
			}
		}
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		Vector3 p = touched(screenX, screenY);
		for (int c = 0; c < SIZE; c++) {
			for (int r = 0; r < SIZE; r++) {
				if (cell(c, r).contains(p.x, p.y)) {
					pop(c, r);
					return true;
				}
			}
		}
		return true;
	}

	/** Where the star at c, r stands, in the camera's coordinates. */
	Rectangle cell(int c, int r) {
		float size = _game.getCamera().viewportWidth / SIZE;
		return new Rectangle(c * size, _game.getCamera().viewportHeight / 6 + (SIZE - 1 - r) * size, size, size);
	}

	private static String star(int colour) {
		return "data/star" + colour + ".png";
	}

	/** The stage's target score; the last one holds from stage 50 on. */
	private int target() {
		return PopStarPower.StageScore[Math.min(_stage, PopStarPower.StageScore.length) - 1];
	}

	private void deal() {
		for (int[] column : _board) {
			for (int r = 0; r < SIZE; r++) {
				column[r] = MathUtils.random(COLOURS - 1);
			}
		}
	}

	/** Marks the stars of colour joined to c, r in group; returns how many. */
	private int group(int c, int r, int colour, boolean[][] group) {
		if (colour < 0 || c < 0 || r < 0 || c >= SIZE || r >= SIZE || group[c][r] || _board[c][r] != colour) {
			return 0;
		}
		group[c][r] = true;
		return 1 + group(c + 1, r, colour, group) + group(c - 1, r, colour, group) + group(c, r + 1, colour, group) + group(c, r - 1, colour, group);
	}

	/** Pops the group at c, r if it has two stars or more; the stage ends when no such group is left. */
	private void pop(int c, int r) {
		boolean[][] group = new boolean[SIZE][SIZE];
		int n = group(c, r, _board[c][r], group);
		if (n < 2) {
			return;
		}
		_score += 5 * n * n;
		if (_game.getSoundSwitch()) {
			_game.getAssetManager().get(PopStarPower.SOUND_POP, Sound.class).play();
		}
		int[][] board = new int[SIZE][SIZE];
		int columns = 0;
		int left = 0;
		for (int[] column : board) {
			Arrays.fill(column, -1);
		}
		for (c = 0; c < SIZE; c++) {
			int rows = 0;
			for (r = 0; r < SIZE; r++) {
				if (!group[c][r] && _board[c][r] >= 0) {
					board[columns][rows++] = _board[c][r];
				}
			}
			if (rows > 0) {
				columns++;
				left += rows;
			}
		}
		_board = board;
		for (c = 0; c < SIZE; c++) {
			for (r = 0; r < SIZE; r++) {
				if (group(c, r, _board[c][r], new boolean[SIZE][SIZE]) > 1) {
					return;
				}
			}
		}
		endStage(left);
	}

	/** Adds the bonus for the stars left; short of the target, the game is over. */
	private void endStage(int left) {
		_score += PopStarPower.LeftScore[Math.min(left, PopStarPower.LeftScoreLen) / 2];
		if (_score >= target()) {
			_stage++;
			deal();
		} else {
			_game.showFullBanner();
			_game.loadFullBanner();
			_game.changeState("StateMenu");
		}
	}
}
