/*
 * Shows a rules screen. show() builds a Stage with a bottom-aligned Return button, whose skin
 * atlas is chosen by window width, and render() draws the stage and then four lines of plain text.
 * Clicking Return switches to a new Menu, and hide() frees the stage, skin and font that show()
 * created.
 */
package com.elrero.sixguys.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.elrero.sixguys.Constants;
import com.elrero.sixguys.Statbo_Main;

public class Rules implements Screen {
	
	private Statbo_Main game;
    private Stage stage;
    private Skin skin;
    
    private Button btnMenuReturn;
    
    private BitmapFont font;
    
    public Rules(Statbo_Main game){ this.game = game; }
	
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor( 255, 255, 255, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// The stage is drawn first and its batch reused for the text, so the text lies over the
		// button.
		stage.draw();
		stage.getSpriteBatch().begin();
		
		// mostramos el mensaje de cómo se juega y demás
		font.drawMultiLine(stage.getSpriteBatch(),"Three characters",
				 Gdx.app.getGraphics().getWidth()/3,
				 Gdx.app.getGraphics().getHeight()  - Gdx.app.getGraphics().getHeight()/5 );
		font.drawMultiLine(stage.getSpriteBatch(),"The Healer. Heals his allys and attacks like a chess tower, but only at three tiles. ",
				 Gdx.app.getGraphics().getWidth()/3,
				 Gdx.app.getGraphics().getHeight()  - Gdx.app.getGraphics().getHeight()/5 -25 );
		font.drawMultiLine(stage.getSpriteBatch(),"The Warrior. Pushes his allys and has a melee attack",
				 Gdx.app.getGraphics().getWidth()/3,
				 Gdx.app.getGraphics().getHeight()  - Gdx.app.getGraphics().getHeight()/5 -50 );
		font.drawMultiLine(stage.getSpriteBatch(),"The Mague. Long reach attacks ",
				 Gdx.app.getGraphics().getWidth()/3,
				 Gdx.app.getGraphics().getHeight()  - Gdx.app.getGraphics().getHeight()/5 -75 );
		
		stage.getSpriteBatch().end();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		stage = new Stage();
		font = new BitmapFont();
		
		// The stage must receive input, or the Return button never gets clicks.
		Gdx.input.setInputProcessor(stage);
		
		// asignamos disintas skins dependiendo el ancho de pantalla
		if( Gdx.app.getGraphics().getWidth()<400 )
		skin = new Skin( Gdx.files.internal(Constants.SKIN_UI), new TextureAtlas(Constants.TEXTURE_ATLAS_UI_LOW) );
		else
			if( Gdx.app.getGraphics().getWidth()<1000 )
			skin = new Skin( Gdx.files.internal(Constants.SKIN_UI), new TextureAtlas(Constants.TEXTURE_ATLAS_UI_MID) );
			else{
				skin = new Skin( Gdx.files.internal(Constants.SKIN_UI), new TextureAtlas(Constants.TEXTURE_ATLAS_UI) );
				font.setScale(2);
			}
		
		font.setColor( 0, 0, 0, 1);
		
		Table buttons = buildButtons();
		
		stage.clear();
		Stack stack = new Stack();
		stage.addActor(stack);
		// The stack fills the window, so the table's bottom alignment puts the button at the
		// bottom edge.
		stack.setSize( Gdx.app.getGraphics().getWidth(),Gdx.app.getGraphics().getHeight() );
		stack.add(buttons);
		
		
	}

	private Table buildButtons() {
		//This houses the menu options 
		Table layer = new Table();
		layer.bottom(); // abajo
		
		// + Return button
		btnMenuReturn = new Button( skin , "Return" );
		layer.add(btnMenuReturn);
		btnMenuReturn.addListener(new ChangeListener() {
			@Override
			public void changed( ChangeEvent event, Actor actor ) {
				onReturnClicked();
			}
		});
		
		return layer;
	}
	
	private void onReturnClicked() {
		// Setting a new screen calls this screen's hide(), which frees its stage, skin and font.
		game.setScreen(new Menu(game, true));
	}
	
	@Override
	public void hide() {
		stage.dispose();
		skin.dispose();
		font.dispose();
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}

}
