/*
 * Holds shared game settings: per-class base stats, asset paths, and the screen-dependent tile
 * size, map extent and text spacing that tiletouse() sets from the window width. tile and tamano
 * stay 0 until tiletouse() has run, so callers must invoke it before using them.
 */
package com.elrero.sixguys;

import com.badlogic.gdx.Gdx;

public class Constants {
	
	public static int tamano;
	public static int tile;
	
	public static final int warriorLife = 100;
	public static final int warriorPower = 60;
	public static final int warriorDefense = 40;
	public static final int warriorMR = 0;
	
	public static final int healLife = 100;
	public static final int healPower = 10;
	public static final int healDefense = 20;
	public static final int healMR = 10;
	
	public static final int magueLife = 100;
	public static final int maguePower = 40;
	public static final int magueDefense = 0;
	public static final int magueMR = 20;
	
	public static int separacionLetraY = 6;
	
	// packs
	public static String TEXTURE_ATLAS_UI = "images/packs/asset.pack";
	public static String TEXTURE_ATLAS_UI_MID = "images/packs/asset_mid.pack";
	public static String TEXTURE_ATLAS_UI_LOW = "images/packs/asset_low.pack";
	public static String TEXTURE_ATLAS_LIBGDX_UI = "images/uiskin.atlas";

	public static String SKIN_LIBGDX_UI = "images/uiskin.json";
	public static String SKIN_UI = "images/packs/ui.json";
	
	public final static int modificadorCamera = 9;
	
	public static boolean tiletouse(){
		boolean tile64 = false;
		
		if( Gdx.app.getGraphics().getWidth()<500){
			separacionLetraY = 2;
		}
		
		// Widths under 720 pick 64-pixel tiles with a 1280 extent and return true, others 128 and
		// 2560; e.g. a 480-wide window returns true and also drops separacionLetraY from 6 to 2.
		if( Gdx.app.getGraphics().getWidth()<720){
			tile64 = true;
			tile = 64;
			tamano = 1280;
		}else{
			tile = 128;
			tamano = 2560;
		}
		
		return tile64;
	}
	
}
