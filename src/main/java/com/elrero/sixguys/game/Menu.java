/*
 * Main menu screen: show() builds a new stage and skin, lays out three buttons in one column and
 * makes the stage the input target, and hide() disposes both, so they live only while the menu is
 * shown. Each button switches the game to a screen that show() creates up front: two levels and
 * the rules page.
 */
package com.elrero.sixguys.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.elrero.sixguys.Constants;
import com.elrero.sixguys.Statbo_Main;

public class Menu extends ScreenAdapter {
	
	private Statbo_Main game;
    private Stage stage;
    private Skin skin;
    
    public Menu(Statbo_Main game, boolean returning){ this.game = game; }
	
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor( 255, 255, 255, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.draw();
	}

	@Override
	public void show() {
		stage = new Stage();
		
		Gdx.input.setInputProcessor(stage);
		
		// The skin must exist before addButton runs, as every button is built from it.
		skin = new Skin( Gdx.files.internal(Constants.SKIN_UI), new TextureAtlas(Constants.TEXTURE_ATLAS_UI) );
		
		// los botones del menu, uno debajo del otro
		Table layer = new Table();
		layer.setFillParent(true);
		// The level screens are built when the menu is shown, not when a button is clicked, so
		// each return to the menu creates new ones.
		addButton( layer, "Player vs AI", new Nivel(false) );
		addButton( layer, "Two players", new Nivel(true) );
		addButton( layer, "Rules", new Rules(game) );
		stage.addActor(layer);
	}
	
	private void addButton(Table layer, String name, final Screen screen) {
		TextButton button = new TextButton( name, skin );
		// row() after each cell puts the next button on a new row, under this one.
		layer.add(button).pad(10);
		layer.row();
		button.addListener(new ChangeListener() {
			@Override
			public void changed( ChangeEvent event, Actor actor ) {
				// Game.setScreen calls hide() on the menu first, which disposes the stage and skin
				// that this listener belongs to.
				game.setScreen(screen);
			}
		});
	}

	@Override
	public void hide() {
		stage.dispose();
		skin.dispose();
	}

}
