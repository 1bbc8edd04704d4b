/*
 * Game entry point whose create() opens the menu as the first screen.
 */
package com.elrero.sixguys;

import com.badlogic.gdx.Game;
import com.elrero.sixguys.game.Menu;

public class Statbo_Main extends Game {
	
	@Override
	public void create() {
		setScreen(new Menu(this, false));
	}
	
}
