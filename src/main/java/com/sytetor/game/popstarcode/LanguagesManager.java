package com.sytetor.game.popstarcode;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.I18NBundle;

import java.util.Locale;

/**
 * The game's texts, read from assets/data/strings_LANGUAGE.properties for the device's language, or
 * from assets/data/strings.properties, English, where there is none.
 */
public class LanguagesManager {
	private static LanguagesManager _instance = null;
	private final I18NBundle _bundle = I18NBundle.createBundle(Gdx.files.internal("data/strings"), Locale.getDefault());

	public static LanguagesManager getInstance() {
		if (_instance == null) {
			_instance = new LanguagesManager();
		}
		return _instance;
	}

	public String getString(String key, Object... args) {
		return _bundle.format(key, args);
	}
}
