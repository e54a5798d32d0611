/*
 * Runs PopStarActivity under Robolectric, with GLThreadStandIn drawing the frames that a GPU
 * would, and checks the menu, help, game, rating, music and ad behaviour through simulated taps
 * and Back presses. Taps are aimed at rectangles that the states themselves compute, so they
 * follow any layout change. Private fields of the game and activity are read by reflection. Each
 * test sets a board or stage directly after entering the game, because resume() deals a random
 * board and resets the stage.
 */
package com.sytetor.game.popstarcode;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.GLThreadStandIn;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.IntArray;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PopStarActivityTest {
	ActivityController<PopStarActivity> controller;
	PopStarActivity activity;
	PopStarPower game;
	GLThreadStandIn gl;

	@Before
	public void launch() {
		// Every media source reports a 500 ms length with no preparation delay, so the music can
		// prepare and play.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		controller = Robolectric.buildActivity(PopStarActivity.class).setup();
		activity = controller.get();
		game = (PopStarPower) activity.getApplicationListener();
		gl = new GLThreadStandIn(activity);
		// Lets the first frames run, so the menu is loaded before any test starts.
		frames();
	}

	/** Pause and destroy must not hang. */
	@After
	public void close() {
		controller.pause().stop().destroy();
	}

	void frames() {
		gl.frames(3);
		// Runs what the frames posted to the main thread, such as banner visibility changes and
		// toasts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	State state() {
		return ReflectionHelpers.getField(game, "_currentState");
	}

	AdView banner() {
		return ReflectionHelpers.getField(activity, "adView");
	}

	/** Taps the middle of r, or presses Back where r is null. */
	void tap(Rectangle r) {
		View view = ((AndroidGraphics) activity.getGraphics()).getView();
		if (r == null) {
			view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		} else {
			// Camera coordinates are projected to the screen; Android's y runs from the top, so
			// the touch uses the height minus p.y.
			Vector3 p = game.getCamera().project(new Vector3(r.x + r.width / 2, r.y + r.height / 2, 0));
			// Actions 0 and 1 are ACTION_DOWN and ACTION_UP.
			for (int action = 0; action < 2; action++) {
				view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, p.x, Gdx.graphics.getHeight() - p.y, 0));
			}
		}
		frames();
	}

	void tapMenu(int button) {
		tap(((StateMenu) state()).button(button));
	}

	@Test
	public void launchOpensTheMenuWithTheBannerHidden() {
		assertTrue(state() instanceof StateMenu);
		assertTrue(game.getAssetManager().isLoaded("data/button.png"));
		assertEquals(View.GONE, banner().getVisibility());
		assertTrue(activity.interstitial.isLoaded());
		controller.pause().resume();
		assertFalse(banner().paused);
	}

	@Test
	public void helpAndStartOpenTheirScreensAndBackReturnsOrQuits() {
		tapMenu(1);
		assertTrue(state() instanceof StateHelp);
		assertEquals("Help", LanguagesManager.getInstance().getString("help"));
		tap(null);
		tapMenu(0);
		assertTrue(state() instanceof StateGame);
		assertEquals(View.VISIBLE, banner().getVisibility());
		tap(null);
		assertTrue(state() instanceof StateMenu);
		assertEquals(View.GONE, banner().getVisibility());
		tap(null);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rateOpensTheMarketOrToasts() {
		tapMenu(2);
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals(PopStarPower.LINK_GOOGLEPLAY, market.getDataString());
		// With this set, starting an activity that nothing resolves fails, so the second Rate tap
		// must fall back to the toast.
		shadowOf(activity.getApplication()).checkActivities(true);
		tapMenu(2);
		assertEquals(PopStarPower.LINK_GOOGLEPLAY_NONE, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void musicOffStopsTheMusic() {
		Music music = game.getAssetManager().get(PopStarPower.MUSIC);
		assertTrue(music.isPlaying());
		tapMenu(3);
		assertFalse(music.isPlaying());
	}

	/** Starts a game on board[column][row]. */
	StateGame play(int[]... board) {
		tapMenu(0);
		StateGame g = (StateGame) state();
		g._board = board;
		return g;
	}

	@Test
	public void aTapPopsAGroupNotALoneStarAndStarsFallAndColumnsClose() {
		int[][] board = new int[10][10];
		for (int i = 0; i < 100; i++) {
			// Column 0 is all colour 4; elsewhere (column + row) % 4 differs between any two
			// neighbours, so no other groups exist.
			board[i / 10][i % 10] = i < 10 ? 4 : (i / 10 + i % 10) % 4;
		}
		// board[1][0] joins column 0 to form a group of 11, and the pair at the top of columns 5
		// and 6 keeps a group alive so the stage does not end.
		board[1][0] = board[5][9] = board[6][9] = 4;
		StateGame g = play(board);
		// Cell 9, 9 has colour 2 and its neighbours colour 1, so it is a lone star and the board
		// array stays untouched.
		tap(g.cell(9, 9));
		assertSame(board, g._board);
		assertEquals(0, g._score);
		tap(g.cell(0, 5));
		assertEquals(5 * 11 * 11, g._score);
		// Column 0 is emptied and column 1 moves left, its star at row 0 popped with the group: (1
		// + r) % 4 for rows 1 to 9, then empty.
		assertArrayEquals(new int[] {2, 3, 0, 1, 2, 3, 0, 1, 2, -1}, g._board[0]);
		assertEquals(1, ReflectionHelpers.<IntArray>getField(game.getAssetManager().get(PopStarPower.SOUND_POP), "streamIds").size);
	}

	/** Ends the given stage by popping its last two stars. */
	StateGame endStage(int stage) {
		int[] empty = new int[10];
		Arrays.fill(empty, -1);
		int[] pair = empty.clone();
		pair[0] = pair[1] = 0;
		StateGame g = play(pair, empty, empty, empty, empty, empty, empty, empty, empty, empty);
		// Set after play, because entering the game resets the stage to 1.
		g._stage = stage;
		tap(g.cell(0, 0));
		return g;
	}

	@Test
	public void aStageOnTargetDealsTheNextWithTheBonus() {
		StateGame g = endStage(1);
		// Two stars give 5 * 2 * 2 = 20, and an empty board adds a 2000 bonus.
		assertEquals(20 + 2000, g._score);
		assertEquals(2, g._stage);
		assertTrue(g._board[9][9] >= 0);
	}

	@Test
	public void aStageShortOfTargetShowsTheInterstitialAndReturnsToTheMenu() {
		InterstitialAd shown = activity.interstitial;
		// Stage 50's target is above the 2020 this stage scores, so the game ends.
		endStage(50);
		assertFalse(shown.isLoaded());
		assertTrue(activity.interstitial.isLoaded());
		assertTrue(state() instanceof StateMenu);
	}
}
