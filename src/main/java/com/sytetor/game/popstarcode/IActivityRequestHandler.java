/*
 * Requests the game makes of its host: banner visibility, interstitials, reloads, store page.
 */
package com.sytetor.game.popstarcode;

public interface IActivityRequestHandler {
	public void showAds(boolean show);
	public void showFullAds(boolean show);
	public void reloadAds(boolean show);
	public void showDigg(boolean show);
	
}
