/*
 * Runs the battle screen: show() picks 64- or 128-pixel assets through Constants.tiletouse(),
 * loads the tiled map, target marker, dialog box and fonts, then builds six units and their life
 * labels before creating the game logic, team handler and enemy AI. Each render() frame lets the
 * AI act in single-player mode, then redraws the map, marker, units, dialog box, messages and life
 * labels at offsets from the camera centre. hide() releases what show() loaded, so the two always
 * pair up.
 */
package com.elrero.sixguys.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.utils.Array;
import com.elrero.logic.AIenemy;
import com.elrero.logic.GameLogic;
import com.elrero.logic.TeamHandler;
import com.elrero.sixguys.Constants;
import com.elrero.sixguys.game.objects.AbstractGameObject;
import com.elrero.sixguys.game.objects.Healer;
import com.elrero.sixguys.game.objects.Mague;
import com.elrero.sixguys.game.objects.Warrior;

public class Nivel implements Screen {
	
	private OrthogonalTiledMapRenderer renderer;
	public OrthographicCamera camera;
	
	//array
	public Array<AbstractGameObject> AbstractGameObjectArray;
	public Array<AbstractGameObject> Team1Array;
	public Array<AbstractGameObject> Team2Array;
	public int arraySize;
	
	public TiledMap map;
	public Warrior humano;
	
	// agregamos los distintos AbstractGameObjects
	public Mague baston;
	
	// Aqui va el recuadro tranparente y luego esto se guarda
    public Sprite AlphaChannelTarget;
    
    //ponemos los mensajes a mostrar.
    public 	String mensajeturn = "Turn 1: 10";
    public String mensaje = "Nothing to report here";
    
    // messeges array life warning
    public Array<String> mensajeshp;
    
    // los cuadros de dialogo
    private Sprite Dialog_box;
    private boolean lowDpi = false; // esto es low dpi o no
    
    //fonts
    private BitmapFont font;
    private BitmapFont font2;
    private boolean tile64;
    
    //Game logic
    private GameLogic logic;
    public TeamHandler teamlogic;
    
    //AI
    private AIenemy AI;
    private boolean twoPlayers;
    
    /**
     * When twoPlayers is true, render() never calls the AI, so both teams are left to the players.
     */
    public Nivel(boolean twoPlayers){
    	this.twoPlayers = twoPlayers;
    }
	
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor( 0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		camera.update();
		// AI logic runs once per frame, before anything is drawn.
		if(!twoPlayers)
			AI.mainLogic();
		// The box is placed in world coordinates, so it has to follow the camera every frame to
		// stay at the view's bottom-left.
		updateDialogBox();
		renderer.setView(camera);
		renderer.render();
		// All sprites and text share the map renderer's batch, and the draw order sets the
		// overlap: marker, then units, then the dialog box, then text on top.
		renderer.getSpriteBatch().begin();
		AlphaChannelTarget.draw(renderer.getSpriteBatch());
		renderArray();
		Dialog_box.draw(renderer.getSpriteBatch());
		// Text is placed by fractions of the window size from the camera centre; on an 800x480
		// window the message starts 400 left and 120 below centre.
		font.drawMultiLine(renderer.getSpriteBatch(), mensaje, 
				camera.position.x -Gdx.app.getGraphics().getWidth()/2 ,
				camera.position.y -Gdx.app.getGraphics().getHeight()/4);
		// With the same 800x480 window, the turn text starts 200 right and 160 below centre.
		font.drawMultiLine( renderer.getSpriteBatch(), mensajeturn, 
				camera.position.x + Gdx.app.getGraphics().getWidth()/4,
				camera.position.y - Gdx.app.getGraphics().getHeight()/3 );
		writeArray();
		renderer.getSpriteBatch().end();
		
	}
	
	/**
	 * On low-DPI screens, where show() halved the box's vertical scale, the box is lowered by a
	 * third of its unscaled height.
	 */
	private void updateDialogBox(){
		if(lowDpi){
		    Dialog_box.setPosition( camera.position.x -Gdx.app.getGraphics().getWidth()/2 ,
					camera.position.y -Gdx.app.getGraphics().getHeight()/2 
					- Dialog_box.getHeight()/3  );
		}
		else
			Dialog_box.setPosition( camera.position.x -Gdx.app.getGraphics().getWidth()/2 ,
					camera.position.y -Gdx.app.getGraphics().getHeight()/2 );
	}

	@Override
	public void resize(int width, int height) {
		// setToOrtho(false) reads the current graphics size, so the width and height arguments are
		// not needed; y points up.
		camera.setToOrtho(false);
		
	}
	
	/**
	 * Unit order is fixed, and the labels and the AI setup rely on it: indices 0-2 (Mague, Healer,
	 * Warrior) stand in column 7 and 3-5 in column 0, at rows 4, 3 and 2. Positions are in pixels,
	 * so with 64-pixel tiles unit 0 starts at (448, 256). Must run after map, AlphaChannelTarget
	 * and Constants.tile are set, because every unit gets the first map layer and the shared
	 * marker.
	 */
	private void createArray(){
		if( tile64 == true ){
			// usamos los tamaños de 64x64
			AbstractGameObjectArray = new Array<AbstractGameObject>();
			
			AbstractGameObjectArray.add( new Mague( new Texture(Gdx.files.internal("images/Mago.png")), 
					(TiledMapTileLayer) map.getLayers().get(0), Constants.tile*7, Constants.tile*4
					, AlphaChannelTarget,this) );
			AbstractGameObjectArray.add( new Healer( new Texture(Gdx.files.internal("images/Staff.png")), 
					(TiledMapTileLayer) map.getLayers().get(0), Constants.tile*7, Constants.tile*3
					, AlphaChannelTarget,this) );
			AbstractGameObjectArray.add( new Warrior( new Texture(Gdx.files.internal("images/Human.png")), 
					(TiledMapTileLayer) map.getLayers().get(0), Constants.tile*7, Constants.tile*2
					, AlphaChannelTarget, this) );
			AbstractGameObjectArray.add( new Mague( new Texture(Gdx.files.internal("images/Mago.png")), 
					(TiledMapTileLayer) map.getLayers().get(0), Constants.tile*0, Constants.tile*4
					, AlphaChannelTarget, this) );
			AbstractGameObjectArray.add( new Healer( new Texture(Gdx.files.internal("images/Staff.png")), 
					(TiledMapTileLayer) map.getLayers().get(0), Constants.tile*0, Constants.tile*3
					, AlphaChannelTarget, this) );
			AbstractGameObjectArray.add( new Warrior( new Texture(Gdx.files.internal("images/Human.png")), 
					(TiledMapTileLayer) map.getLayers().get(0), Constants.tile*0, Constants.tile*2
					, AlphaChannelTarget, this) );
			
		}else{
			// usamos los tamaños de 128x128
			AbstractGameObjectArray = new Array<AbstractGameObject>();
			
			AbstractGameObjectArray.add( new Mague( new Texture(Gdx.files.internal("images/mago128.png")), 
					(TiledMapTileLayer) map.getLayers().get(0), Constants.tile*7, Constants.tile*4
					, AlphaChannelTarget,this) );
			AbstractGameObjectArray.add( new Healer( new Texture(Gdx.files.internal("images/staff128.png")), 
					(TiledMapTileLayer) map.getLayers().get(0), Constants.tile*7, Constants.tile*3
					, AlphaChannelTarget,this) );
			AbstractGameObjectArray.add( new Warrior( new Texture(Gdx.files.internal("images/human128.png")), 
					(TiledMapTileLayer) map.getLayers().get(0), Constants.tile*7, Constants.tile*2
					, AlphaChannelTarget, this) );
			AbstractGameObjectArray.add( new Mague( new Texture(Gdx.files.internal("images/mago128.png")), 
					(TiledMapTileLayer) map.getLayers().get(0), Constants.tile*0, Constants.tile*4
					, AlphaChannelTarget, this) );
			AbstractGameObjectArray.add( new Healer( new Texture(Gdx.files.internal("images/staff128.png")), 
					(TiledMapTileLayer) map.getLayers().get(0), Constants.tile*0, Constants.tile*3
					, AlphaChannelTarget, this) );
			AbstractGameObjectArray.add( new Warrior( new Texture(Gdx.files.internal("images/human128.png")), 
					(TiledMapTileLayer) map.getLayers().get(0), Constants.tile*0, Constants.tile*2
					, AlphaChannelTarget, this) );
		}
		
		// Label layout: 0 and 4 are team headers, 1-3 show units 0-2 and 5-7 show units 3-5;
		// writeArray() overwrites these same slots.
		mensajeshp = new Array<String>(); // el 0 siempre es el título
		mensajeshp.add("Team 1: ");
		mensajeshp.add("Mague : " + AbstractGameObjectArray.get(0).life);
		mensajeshp.add("Healer : " + AbstractGameObjectArray.get(1).life);
		mensajeshp.add("Warrior : " + AbstractGameObjectArray.get(2).life);
		mensajeshp.add("Team 2: ");
		mensajeshp.add("Mague : " + AbstractGameObjectArray.get(3).life);
		mensajeshp.add("Healer : " + AbstractGameObjectArray.get(4).life);
		mensajeshp.add("Warrior : " + AbstractGameObjectArray.get(5).life);
		// arraySize bounds the draw and dispose loops, so it must match the number of units added.
		arraySize = 6;
	}
	
	// funcion para dibujar el array entero
	private void renderArray(){
		for ( int i = 0 ;i < arraySize; i++ )
			AbstractGameObjectArray.get(i).draw(renderer.getSpriteBatch());
	}
	
	/**
	 * Refreshes the six life labels from the units' current life each frame, then prints team one
	 * down the top-left and team two down the top-right of the view.
	 */
	private void writeArray(){
		int ymod = Constants.separacionLetraY;
		
		// actualizamos los mensages
		mensajeshp.set( 1 , "Mague : " + AbstractGameObjectArray.get(0).life );
		mensajeshp.set( 2 , "Healer : " + AbstractGameObjectArray.get(1).life );
		mensajeshp.set( 3 , "Warrior : "+ AbstractGameObjectArray.get(2).life );
		
		mensajeshp.set( 5 , "Mague : " + AbstractGameObjectArray.get(3).life );
		mensajeshp.set( 6 , "Healer : " + AbstractGameObjectArray.get(4).life );
		mensajeshp.set( 7 , "Warrior : " + AbstractGameObjectArray.get(5).life );
		
		
		// las ubicamos en la esquina sup. izq.
		for ( int i = 0 ;i < 4; i++ ){
			font2.drawMultiLine( renderer.getSpriteBatch(), mensajeshp.get(i),
					camera.position.x - Gdx.app.getGraphics().getWidth()/2,
					camera.position.y + Gdx.app.getGraphics().getHeight()/2 + ymod  );
			ymod -= Constants.separacionLetraY*10;
		}
		
		//reset
		ymod = Constants.separacionLetraY;
		// team2 arriba der
		for ( int i = 4 ;i < 8; i++ ){
			// Team two's column starts a fixed 128 pixels left of the view's right edge, whatever
			// the tile size.
			font2.drawMultiLine( renderer.getSpriteBatch(),mensajeshp.get(i),
					camera.position.x + Gdx.app.getGraphics().getWidth()/2 - 128,
					camera.position.y + Gdx.app.getGraphics().getHeight()/2 + ymod  );
			ymod-= Constants.separacionLetraY*10;
		}
		
		
		
	}
	
			
	@Override
	public void show() {
		
		// con este if llamamos dependiendo las propiedades del sistema
		// a los assets manejables
		tile64 = Constants.tiletouse();
		
		// tiletouse() must run first because it also sets Constants.tile, which createArray() uses
		// for unit positions.
		if( tile64 == true ){
			// usamos los tamaños de 64x64
			map = new TmxMapLoader().load("map/Map_1_prototype.tmx");
			
			// agregamos los distintos AbstractGameObjects
			AlphaChannelTarget = new Sprite( new Texture(
					Gdx.files.internal("images/AlphaChannelTarget.png"))   );
			//lo mandamos muy lejos
			AlphaChannelTarget.setPosition( 4000, 4000 );
			
		}else{
			// usamos los tamaños de 128x128
			map = new TmxMapLoader().load("map/map_1_128.tmx");
			// agregamos los distintos AbstractGameObjects
			AlphaChannelTarget = new Sprite( new Texture(
					Gdx.files.internal("images/target128.png"))   );
			// Both marker variants start at (4000, 4000), far from the camera's starting view,
			// until something moves them.
			AlphaChannelTarget.setPosition( 4000, 4000 );
		}
		
		// inicializamos los renderizadores y la cámara
		renderer = new OrthogonalTiledMapRenderer( map );
		camera = new OrthographicCamera();
    	// The camera starts centred on half the window size, so the view begins at the map's
    	// bottom-left.
    	camera.setToOrtho(false);
    	
    	// Needs the map and the marker created above.
    	createArray();
    	
    	// y el cuadro de dialogo 
    	Dialog_box = new Sprite( new Texture(
				Gdx.files.internal("images/Dialog_box.png"))   );
    	
    	 //el tipo de letra
        font2 = new BitmapFont( Gdx.files.internal("fuentes/Medieval/Medieval.fnt") );
		
        font = new BitmapFont( Gdx.files.internal("fuentes/Medieval/Medieval.fnt") );
        font.setScale( 0.5f );
        font2.setScale( 0.3f );
        
        // Narrow screens override the font scales set just above and squash the dialog box to half
        // height; updateDialogBox() checks lowDpi to lower it.
        if( Gdx.app.getGraphics().getWidth() < 600 ){
        	lowDpi = true;    // si se achica, retocar el valor (default: 600)
        	Dialog_box.setScale( 1, 0.5f );
        	font.setScale( 0.2f );
    		font2.setScale( 0.22f );
        }
    	
    	font2.setColor(  255,255,0, 1 );
		
		// Places the box once here; render() repeats this every frame.
		updateDialogBox(); // esto actualiza la posición de la caja.
		
		// GameLogic
		logic = new GameLogic(this);
		teamlogic = new TeamHandler(this);
		AI = new AIenemy( Team2Array, this );
		
		
	}
	@Override
	public void hide() {
		// releases what show() loads, as show() loads it all again
		map.dispose();
		renderer.dispose();
		AlphaChannelTarget.getTexture().dispose();
		Dialog_box.getTexture().dispose();
		// Only the first arraySize units have their textures freed, matching what createArray()
		// built.
		for ( int i = 0 ;i < arraySize; i++ )
			AbstractGameObjectArray.get(i).getTexture().dispose();
		font.dispose();
		font2.dispose();
	}

	@Override
	public void pause() 
	{
		
	}

	@Override
	public void resume() 
	{
		
		
	}

	@Override
	public void dispose() 
	{
		
	}

}
