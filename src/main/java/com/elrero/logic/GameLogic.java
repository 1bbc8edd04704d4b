/*
 * Builds the two team lists from the level's unit array and then acts as the level's gesture
 * listener through a GestureDetector. A tap turns screen coordinates into map coordinates from the
 * camera's position and viewport, moves the shared marker sprite, and then calls setTarget on
 * every unit, so each unit works out from the marker what the tap means for it. A drag shifts the
 * camera, which changes how later taps map to tiles.
 */
package com.elrero.logic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.input.GestureDetector.GestureAdapter;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.elrero.sixguys.Constants;
import com.elrero.sixguys.game.Nivel;
import com.elrero.sixguys.game.objects.AbstractGameObject;

/**
 * Splits the level's six units into both teams and takes the level's input: a tap puts the marker
 * on the tile under it and hands it to every unit, a drag moves the camera over the map.
 */
public class GameLogic extends GestureAdapter {

	private Nivel nivel;

	public GameLogic(Nivel nivel){
		this.nivel=nivel;
		// units 0..2 are team 1 and 3..5 team 2, as the life lines list them
		nivel.Team1Array=new Array<AbstractGameObject>();
		nivel.Team2Array=new Array<AbstractGameObject>();
		// The loop reads arraySize entries, so the array must already hold that many units; with
		// six, index 3 is the first of team 2.
		for(int i=0;i<nivel.arraySize;i++){
			AbstractGameObject unit=nivel.AbstractGameObjectArray.get(i);
			unit.setTeam(i<3?1:2);
			(i<3?nivel.Team1Array:nivel.Team2Array).add(unit);
		}
		// This replaces whatever processor was set before, such as the menu's stage.
		Gdx.input.setInputProcessor(new GestureDetector(this));
	}

	@Override
	public boolean tap(float x, float y, int count, int button){
		// the point of the map under the tap, as camera.unproject finds it: one pixel a pixel, y upwards
		OrthographicCamera camera=nivel.camera;
		float mapX=camera.position.x-camera.viewportWidth/2+x;
		// With the camera at 320,240 on a 640x480 view, a tap at screen 32,448 gives map 32,31,
		// inside the bottom-left tile.
		float mapY=camera.position.y+camera.viewportHeight/2-y-1;
		// the marker snaps to the tile under it, as the units stand on whole tiles
		nivel.AlphaChannelTarget.setPosition((int)(mapX/Constants.tile)*Constants.tile,
				(int)(mapY/Constants.tile)*Constants.tile);
		for(int i=0;i<nivel.arraySize;i++){
			nivel.AbstractGameObjectArray.get(i).setTarget();
		}
		return true;
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY){
		// the map follows the drag, and the view stays on the map
		OrthographicCamera camera=nivel.camera;
		// deltaX is subtracted and deltaY added because screen y grows downwards; with tamano 1280
		// and a 640 view, x stays within 320..960.
		camera.position.x=MathUtils.clamp(camera.position.x-deltaX, camera.viewportWidth/2,
				Constants.tamano-camera.viewportWidth/2);
		camera.position.y=MathUtils.clamp(camera.position.y+deltaY, camera.viewportHeight/2,
				Constants.tamano-camera.viewportHeight/2);
		return true;
	}
}
