/*
 * Drives a two-player level end to end through the gesture input the game registers. The setup
 * mocks the libGDX globals, spies a Nivel whose show and hide do nothing, and uses a real camera
 * and six real units; each test then taps tiles, drags the view or runs the AI and checks
 * positions, life, turn counters and messages. The static Constants and Gdx fields are reset
 * before every test. The tap helpers assume the camera at its start, so tests that drag give
 * screen points themselves.
 */
package com.elrero.logic;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Array;
import com.elrero.sixguys.Constants;
import com.elrero.sixguys.Statbo_Main;
import com.elrero.sixguys.game.Menu;
import com.elrero.sixguys.game.Nivel;
import com.elrero.sixguys.game.objects.AbstractGameObject;
import com.elrero.sixguys.game.objects.Healer;
import com.elrero.sixguys.game.objects.Mague;
import com.elrero.sixguys.game.objects.Warrior;

/**
 * The level joined as Nivel.show() joins it, on a 640x480 window (64 px tiles), without the map's
 * textures and renderer: the six units where createArray puts them, then GameLogic, TeamHandler
 * and AIenemy. Taps and drags go through the input processor that GameLogic registers.
 */
public class LevelTest {

	private Nivel nivel;
	private AIenemy ai;
	private InputProcessor input;
	private int tile;

	@Before
	public void level() {
		Gdx.graphics = mock(Graphics.class);
		when(Gdx.graphics.getWidth()).thenReturn(640);
		when(Gdx.graphics.getHeight()).thenReturn(480);
		Gdx.app = mock(Application.class);
		when(Gdx.app.getGraphics()).thenReturn(Gdx.graphics);
		Gdx.input = mock(Input.class);
		// This must run after the width is mocked, since it reads the width to set tile and
		// tamano.
		Constants.tiletouse();
		tile = Constants.tile;

		// The spy lets tests verify show(), which a wiped-out team triggers, while doNothing keeps
		// the real show and hide from running.
		nivel = spy(new Nivel(true));
		doNothing().when(nivel).show();
		doNothing().when(nivel).hide();
		Texture texture = mock(Texture.class);
		// A tile-sized texture makes every sprite cover exactly one tile.
		when(texture.getWidth()).thenReturn(tile);
		when(texture.getHeight()).thenReturn(tile);
		nivel.AlphaChannelTarget = new Sprite(texture);
		// The marker starts off the 1280-pixel map, at the same spot later asserts expect dead
		// units to be moved to.
		nivel.AlphaChannelTarget.setPosition(4000, 4000);
		// as setToOrtho(false) sets it, whose update() needs libGDX's natives
		nivel.camera = new OrthographicCamera();
		nivel.camera.viewportWidth = 640;
		nivel.camera.viewportHeight = 480;
		nivel.camera.position.set(320, 240, 0);
		nivel.AbstractGameObjectArray = new Array<AbstractGameObject>();
		// column takes 7, then 0, so indices 0..2 (mague, healer, warrior on rows 4, 3, 2) stand
		// in column 7 as team 1 and indices 3..5 in column 0 as team 2.
		for (int column = 7; column >= 0; column -= 7) {
			nivel.AbstractGameObjectArray.add(new Mague(texture, null, tile*column, tile*4, nivel.AlphaChannelTarget, nivel));
			nivel.AbstractGameObjectArray.add(new Healer(texture, null, tile*column, tile*3, nivel.AlphaChannelTarget, nivel));
			nivel.AbstractGameObjectArray.add(new Warrior(texture, null, tile*column, tile*2, nivel.AlphaChannelTarget, nivel));
		}
		nivel.arraySize = 6;

		// GameLogic must come first: it fills Team1Array and Team2Array, which AIenemy takes, and
		// registers the processor captured below.
		new GameLogic(nivel);
		nivel.teamlogic = new TeamHandler(nivel);
		ai = new AIenemy(nivel.Team2Array, nivel);

		ArgumentCaptor<InputProcessor> processor = ArgumentCaptor.forClass(InputProcessor.class);
		// verify expects exactly one call, so only GameLogic may set a processor during setup.
		verify(Gdx.input).setInputProcessor(processor.capture());
		input = processor.getValue();
	}

	private AbstractGameObject unit(int index) {
		return nivel.AbstractGameObjectArray.get(index);
	}

	private void place(int index, int x, int y) {
		unit(index).setPosition(tile*x, tile*y);
	}

	private void touch(int screenX, int screenY) {
		// A press and release at one point is reported by the GestureDetector as a tap.
		input.touchDown(screenX, screenY, 0, 0);
		input.touchUp(screenX, screenY, 0, 0);
	}

	// a tap on the middle of tile x, y (counted from the bottom left) with the camera at its start
	private void tap(int x, int y) {
		// tap(7, 4) touches screen 480,192; GameLogic maps that to map 480,287, which is tile 7,4.
		touch(tile*x + tile/2, 480 - tile*y - tile/2);
	}

	private void drag(int dx, int dy) {
		input.touchDown(320, 240, 0, 0);
		// A move this large leaves the detector's tap square, so it is reported as a pan of dx,
		// dy.
		input.touchDragged(320 + dx, 240 + dy, 0);
		input.touchUp(320 + dx, 240 + dy, 0, 0);
	}

	// both teams spend what is left of their moves
	private void endTurns() {
		while (nivel.teamlogic.isTurnof(1)) nivel.teamlogic.moveDown(1);
		while (nivel.teamlogic.isTurnof(2)) nivel.teamlogic.moveDown(2);
	}

	@Test
	public void theGameOpensOnTheMenu() {
		Statbo_Main game = spy(new Statbo_Main());
		doNothing().when(game).setScreen(any());
		game.create();
		// setScreen does nothing here, so the menu's show(), which builds a stage, never runs.
		verify(game).setScreen(isA(Menu.class));
	}

	@Test
	public void theTileSizeFollowsTheWindowWidth() {
		assertEquals(64, tile);
		assertEquals(1280, Constants.tamano);
		when(Gdx.graphics.getWidth()).thenReturn(720);
		// At 720 wide tiletouse returns false and tile doubles to 128, while the map stays 20
		// tiles across (2560 / 128).
		assertFalse(Constants.tiletouse());
		assertEquals(128, Constants.tile);
		assertEquals(2560, Constants.tamano);
	}

	@Test
	public void aTapPutsTheMarkerOnTheTileAndMovesTheSelectedUnit() {
		tap(7, 4);
		assertEquals(tile*7, nivel.AlphaChannelTarget.getX(), 0);
		assertEquals(tile*4, nivel.AlphaChannelTarget.getY(), 0);
		assertTrue(unit(0).isTarget());
		// The second tap moves unit 0 two tiles left, and team 1's moves go from 10 to 8, one per
		// tile.
		tap(5, 4);
		assertEquals(tile*5, unit(0).getX(), 0);
		assertEquals(8, nivel.teamlogic.turnsleft(1));
	}

	@Test
	public void aDragScrollsTheMapSoEveryTileCanBeTapped() {
		// The camera clamps to 960,1040, half the view in from the map's top-right corner.
		drag(-3000, 3000);
		assertEquals(1280 - 320, nivel.camera.position.x, 0);
		assertEquals(1280 - 240, nivel.camera.position.y, 0);
		// Screen 639,0 now maps to 1279,1279, tile 19,19, the last tile in both directions.
		touch(639, 0);
		assertEquals(tile*19, nivel.AlphaChannelTarget.getX(), 0);
		assertEquals(tile*19, nivel.AlphaChannelTarget.getY(), 0);
		drag(3000, -3000);
		// Back at 320,240, screen 0,479 maps to map 0,0.
		touch(0, 479);
		assertEquals(0, nivel.AlphaChannelTarget.getX(), 0);
		assertEquals(0, nivel.AlphaChannelTarget.getY(), 0);
	}

	@Test
	public void healerHealsAnAdjacentAllyAndAttacksInALineUpToThreeTiles() {
		unit(0).life = 50;
		// The healer at 7,3 is selected and the mague just above it is tapped, taking its life
		// from 50 to 80.
		tap(7, 3);
		tap(7, 4);
		assertEquals(50 + 10 + 20, unit(0).life);
		endTurns();
		// Unit 5 stands three tiles left of the healer in its row; it loses 10 and the healer's x
		// stays at 7.
		place(5, 4, 3);
		tap(7, 3);
		tap(4, 3);
		assertEquals(90, unit(5).life);
		assertEquals(tile*7, unit(1).getX(), 0);
	}

	@Test
	public void magueAttacksAtThreeRangesAndPowersUpAnAlly() {
		tap(7, 4);
		// The team 2 warrior at 0,2 is 7 + 2 = 9 tiles away.
		tap(0, 2);
		assertEquals("high attack at 9 tiles", 90, unit(5).life);
		endTurns();
		// Four tiles left of the mague, in its row.
		place(4, 3, 4);
		tap(7, 4);
		tap(3, 4);
		assertEquals("mid attack at 4 tiles", 90, unit(4).life);
		endTurns();
		place(5, 8, 4);
		tap(7, 4);
		tap(8, 4);
		// Unit 5 already lost 10 earlier in this test, so a full attack of 40 leaves 50.
		assertEquals("full attack beside it", 90 - 40, unit(5).life);
		endTurns();
		tap(7, 4);
		// Tapping the ally below, the healer, gives it power instead of damage.
		tap(7, 3);
		assertEquals("The power of Team 1 Healer now is 12", nivel.mensaje);
	}

	@Test
	public void warriorAttacksAndPushesAnAllyUpToTheMapsEdge() {
		place(3, 8, 2);
		tap(7, 2);
		tap(8, 2);
		// An adjacent warrior attack takes 60 life.
		assertEquals(100 - 60, unit(3).life);
		endTurns();
		// Warrior at 2,6 and healer at 1,6: tapping the healer pushes it one tile left to x 0, the
		// map's edge, for one move.
		place(2, 2, 6);
		place(1, 1, 6);
		tap(2, 6);
		tap(1, 6);
		assertEquals(0, unit(1).getX(), 0);
		assertEquals(tile*6, unit(1).getY(), 0);
		assertEquals(9, nivel.teamlogic.turnsleft(1));
	}

	@Test
	public void theTurnPassesAfterTenMovesAndOnlyTheTeamToPlayMoves() {
		tap(7, 2);
		// 7,2 to 2,2 and then 2,2 to 2,7 are five tiles each, ten moves, so team 2's turn begins.
		tap(2, 2);
		tap(2, 2);
		tap(2, 7);
		assertTrue(nivel.teamlogic.isTurnof(2));
		assertEquals("Turn 2 starts. 10 moves left.", nivel.mensajeturn);
		tap(7, 4);
		// Unit 0 is team 1's and must not move during team 2's turn.
		tap(6, 4);
		assertEquals(tile*7, unit(0).getX(), 0);
		tap(0, 4);
		tap(1, 4);
		assertEquals(tile, unit(3).getX(), 0);
		assertEquals(9, nivel.teamlogic.turnsleft(2));
	}

	@Test
	public void aUnitAtNoLifeLeavesTheBoardAndAWipedOutTeamRestartsTheLevel() {
		// Each team 2 unit stands right of a team 1 unit at 1 life, so every attack kills.
		place(3, 8, 4);
		place(4, 8, 3);
		place(5, 8, 2);
		unit(3).life = unit(4).life = unit(5).life = 1;
		tap(7, 2);
		tap(8, 2);
		assertFalse(unit(5).getAlive());
		assertEquals(4000, unit(5).getX(), 0);
		// Two team 2 units still live, so the level has not restarted.
		verify(nivel, never()).show();
		tap(7, 4);
		tap(8, 4);
		tap(7, 3);
		tap(8, 3);
		// With all of team 2 dead, the level calls show() once to restart.
		verify(nivel).show();
	}

	@Test(timeout = 10000)
	public void theAiPlaysTeamTwosTurnToItsEndAndHandsItBack() {
		// Ten moves use up team 1's turn so that mainLogic plays team 2.
		for (int i = 0; i < 10; i++) nivel.teamlogic.moveDown(1);
		ai.mainLogic();
		assertTrue(nivel.teamlogic.isTurnof(1));
		assertEquals(10, nivel.teamlogic.turnsleft(2));
		assertEquals(tile*6, unit(3).getX(), 0);
		assertEquals(100 - 40 + 20, unit(0).life);
	}

	@Test(timeout = 10000)
	public void theAiNeverStacksItsUnitsAndWearsDownAPassiveTeam() {
		// Team 1 never acts; after each AI turn no living unit may share a tile with an AI unit,
		// and i != j skips a unit compared with itself.
		for (int turn = 0; turn < 12; turn++) {
			while (nivel.teamlogic.isTurnof(1)) nivel.teamlogic.moveDown(1);
			ai.mainLogic();
			for (int i = 3; i < 6; i++)
				for (int j = 0; j < 6; j++)
					assertFalse(i != j && unit(j).getAlive() && unit(i).getX() == unit(j).getX()
							&& unit(i).getY() == unit(j).getY());
		}
		// Twelve rounds are enough for the AI to wipe out team 1 and restart the level at least
		// once.
		verify(nivel, atLeastOnce()).show();
	}

	@Test(timeout = 10000)
	public void theAiGoesForTheWeakestLivingUnitAndLeavesItsOwnDeadWhereTheyLie() {
		place(3, 8, 2);
		place(4, 8, 4);
		unit(3).life = unit(4).life = 1;
		// Warrior and mague kill units 3 and 4 first; the lives set below then make unit 2 the
		// weakest living target.
		tap(7, 2);
		tap(8, 2);
		tap(7, 4);
		tap(8, 4);
		unit(0).life = 30;
		unit(1).life = 60;
		unit(2).life = 1;
		for (int turn = 0; turn < 2; turn++) {
			while (nivel.teamlogic.isTurnof(1)) nivel.teamlogic.moveDown(1);
			ai.mainLogic();
		}
		assertFalse(unit(2).getAlive());
		assertTrue(unit(0).life < 30);
		assertEquals(4000, unit(3).getX(), 0);
		assertEquals(4000, unit(4).getX(), 0);
	}

	@Test(timeout = 10000)
	public void twoAiUnitsBesideTheirTargetEndTheTurnOnceTheirSkillsAreSpent() {
		// With unit 3 dead, units 4 and 5 stand left of and above unit 0 at 7,4; the timeout ends
		// a turn that never hands back.
		place(3, 8, 4);
		unit(3).life = 1;
		tap(7, 4);
		tap(8, 4);
		place(4, 6, 4);
		place(5, 7, 5);
		while (nivel.teamlogic.isTurnof(1)) nivel.teamlogic.moveDown(1);
		ai.mainLogic();
		assertTrue(nivel.teamlogic.isTurnof(1));
	}

	@Test
	public void refusedMovesAndSkillsChangeNothing() {
		tap(7, 4);
		// 0,0 is 7 + 4 = 11 tiles from the mague, more than its 10 moves.
		tap(0, 0);
		assertEquals("Give it a better thinking, this left you without moves", nivel.mensaje);
		tap(7, 2);
		// Tile 0,4 holds the team 2 mague.
		tap(0, 4);
		assertEquals("｡This is other character, you can't go there!", nivel.mensaje);
		assertEquals(tile*7, unit(0).getX(), 0);
		assertEquals(tile*7, unit(2).getX(), 0);
		place(3, 8, 2);
		tap(7, 2);
		tap(8, 2);
		tap(7, 2);
		// Only the first attack counts: life 40 and one move spent.
		tap(8, 2);
		assertEquals("You had used your skill this turn already!", nivel.mensaje);
		assertEquals(100 - 60, unit(3).life);
		assertEquals(9, nivel.teamlogic.turnsleft(1));
	}
}
