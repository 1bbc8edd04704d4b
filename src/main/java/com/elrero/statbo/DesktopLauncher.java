/*
 * Desktop start-up that opens an 800x480 LWJGL window and runs the game in it, starting on the
 * menu.
 */
package com.elrero.statbo;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.elrero.sixguys.Statbo_Main;

public class DesktopLauncher {
	
	public static void main(String[] args) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.width = 800;
		config.height = 480;
		new LwjglApplication(new Statbo_Main(), config);
	}
	
}
