/*
 * Base for the grid-based units: a Sprite that tracks its own cell and its target marker's cell on
 * a 20x20 map, counts tile distance, moves one tile at a time while charging its team's turn
 * budget, and takes damage or healing until it dies. Selection runs through setTarget, which
 * updates istarget and action and then calls action(); subclasses override action(), doAction()
 * and attack() to choose between walking and using a skill. Distance and occupancy checks share
 * the fields tileX/tileY, ttileX/ttileY and other, so calculateTiles or otherCharactersColision
 * must run before code reads them. Rows are flipped by fixY, so row 0 is the highest world Y.
 */
package com.elrero.sixguys.game.objects;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.math.Vector2;
import com.elrero.sixguys.Constants;
import com.elrero.sixguys.game.Nivel;

public abstract class AbstractGameObject extends Sprite{
	
	//the other character
	protected AbstractGameObject other;
	
	//true when the target lies along a single axis
	protected boolean onedirectionflag=false;
	/**
	 * Direction of the last movement() call, reset at its start: left when the target column is
	 * smaller, up when the target's flipped row is smaller.
	 */
	private boolean flagUp=false, flagLeft=false;
	
	
	//numbers of the 20x20 grid on the map
	public int tileX, tileY;
	/**
	 * Target marker's cell, filled only by calculateTiles.
	 */
	private int ttileX, ttileY;
	
	//boolean to move the character
	protected boolean action=false;
	protected boolean istarget=false;
	
	private boolean alive=true;
	
	/**
	 * While true, move() does not charge the team's turn budget; Warrior.push sets it around a
	 * whole push so the push costs one turn.
	 */
	public boolean push = false;
	
	protected int maxLife, defense, Team, power, resistence;
	public int life;
	
	protected TiledMapTileLayer layer;	
	protected Sprite target;	
	protected Nivel nivel;
	
	// Methods
	
	public AbstractGameObject(Texture texture, TiledMapTileLayer layer, float posx, float posy, Sprite target, Nivel nivel){
		
		super(texture);
		this.nivel=nivel;
		this.layer=layer;
		this.setPosition(posx, posy);
		this.target=target;
	}
	
	public void attack(){
	}

    
    /**
     * Refreshes tileX/tileY without touching the target; used for edge checks while this unit is
     * being pushed.
     */
    public void calculateonlymyTiles(){
    	tileX=(int)((this.getX()/Constants.tile));
    	tileY=(int)((this.getY()/Constants.tile));
    	tileY=fixY(tileY);
    }

    public void setOther(AbstractGameObject other){
    	this.other=other;
    }
    
    public void setAction(boolean bool){
    	this.action=bool;
    }
	
	
    private void calculateTiles(){
    	tileX=(int)((this.getX()/Constants.tile));
		tileY=(int)((this.getY()/Constants.tile));
		tileY=fixY(tileY);
		ttileX=(int)((target.getX()/Constants.tile));
		ttileY=(int)((target.getY()/Constants.tile));
		ttileY=fixY(ttileY);
    }
    
    
    
    /**
     * Adds hp, clamped to maxLife; negative hp is damage. Example: life 3 and hp -5 give -2, so
     * the unit dies.
     */
    protected void hpUp(int hp){
    	
    	
    	if (life + hp <= maxLife){
    		life += hp;
    	}
    	else{
    		life = maxLife;
    	}
    	if (life <= 0){
    		muerte();
    	}
    }
    
    /**
     * Parks the sprite at (4000, 4000) and marks it dead; life is left as it is.
     */
    private void muerte(){
    	this.setPosition(4000, 4000);
    	alive=false;
    }
     
    public boolean getAlive(){
    	return alive;
    }
    
    protected void doAction(){
    	
    	
    	}
    
    //Funcion para decir el nombre del objeto
    public String saymyname(){
    	return null;
    }
    
    public void setTeam(int newteamnumber){
    	Team = newteamnumber;
    }
    
    //returns the tile coordinates of this object
    public Vector2 sayTiles(){
    	Vector2 tile = new Vector2();
    	tile.x = (int)((this.getX()/Constants.tile));
    	tile.y = (int)((this.getY()/Constants.tile));
		tile.y = fixY((int)tile.y);
    	return tile; 
    }
    
    //retorna True si hay otro personaje en la casilla de destino
    protected boolean otherCharactersColision(){
    	int checkOtherCharacter=0;
		// Scans the first nivel.arraySize units comparing truncated coordinates with the target's;
		// the first match becomes other and sets the message, so each call overwrites both.
		while (checkOtherCharacter < nivel.arraySize){
			if ((int)((target.getX())) == (int)((nivel.AbstractGameObjectArray.get(checkOtherCharacter).getX())) 
				&&(int)((target.getY())) == (int)((nivel.AbstractGameObjectArray.get(checkOtherCharacter).getY()))){
				nivel.mensaje = '｡'+"This is other character, you can't go there!";
				other=nivel.AbstractGameObjectArray.get(checkOtherCharacter);
				return true;
			}
			checkOtherCharacter++;	
		}
		return false;
    }
    
    /**
     * Manhattan distance in cells to the target, e.g. (2,5) to (2,8) gives 3; onedirectionflag is
     * set only when exactly one axis differs, so a distance of 0 leaves it false.
     */
    protected int numberofmovementtiles(){
    	
    	onedirectionflag=false;
    	
    	calculateTiles();
    	
		//number of tiles in the x axis
		int movementX=ttileX-tileX;
		//number of tiles in the y axis
		int movementY=ttileY-tileY;
		
		movementX=Math.abs(movementX);
		movementY=Math.abs(movementY);
		
		if ((movementX==0 && movementY!=0) || (movementX!=0 && movementY==0)) {
			onedirectionflag=true;
		}
    	
    	return movementX+movementY;
    }
    
    //Movimiento
    protected void movement(){

    	flagLeft=false;
    	flagUp=false;
    	
    	
    	// Walks only onto an empty cell and only when the whole path fits in turnsleft; X steps go
    	// first, then Y, each through move(), so each step costs one turn. Either way the target
    	// is parked and action cleared afterwards.
    	if (!otherCharactersColision()){
    		
    		calculateTiles();
    		
    		//number of tiles in the x axis
    		int movementX=ttileX-tileX;
    		//number of tiles in the y axis
    		int movementY=ttileY-tileY;
    		
    		if (movementX<0){
    			flagLeft=true;
    		}
    		if (movementY<0){
    			flagUp=true;
    		}
    		movementX=Math.abs(movementX);
    		movementY=Math.abs(movementY);
    		
    		//Check if the number of movements exceed the quantity of turns left
    		if (movementX+movementY<=nivel.teamlogic.turnsleft(Team)){
    			if (flagLeft){
    				for (int i=1; i<=movementX; i++){
   				 		move("left");
    	    		}
    			}
    			else{
				 	for ( int i=1; i<=movementX; i++){
				 		move("right");
		    		}
    			}
    			
				if (flagUp){
		    		//Movement approved
		    		for ( int i=1; i<=movementY; i++){
		    	    		move("up");
		    	    		
		    	    	}
	    		}
	    		else{
	    			for ( int i=1; i<=movementY ; i++){
	    				move("down");	
	    			}
	    		}
    		}
    		else{
    			//Movement disapproved
    			nivel.mensaje = "Give it a better thinking, this left you without moves";
    		}
    	}
    	else{
    		// Target cell is occupied, so the unit there is deselected.
    		other.istarget=false;
    	}
    	target.setPosition(4000, 4000);
    	this.action=false;//Movement done
    }
    
    
    /**
     * Moves by a cell delta for the computer player; here negative move_y means down in world
     * terms with no row flip, and only each move() call's own turn test applies.
     */
    public void moveIa(int move_x, int move_y){
    	boolean MflagLeft = false;
    	boolean MflagDown = false;
    	// move() only acts while action is true, so it is raised for the length of the loops.
    	action = true;
    	
    	if (move_x < 0){
   			MflagLeft=true;
   			}
   		if (move_y < 0){
   			MflagDown=true;
   			}
   		int move_absx=Math.abs(move_x);
   		int move_absy=Math.abs(move_y);
   		
   		if (MflagLeft){
   			for (int i=0; i<move_absx; i++){
   				 		move("left");
    	    		}
    			}
    			else{
				 	for ( int i=0; i<move_absx; i++){
				 			move("right");
		    		}
    			}
    			
				if (MflagDown){
		    		for ( int i=0; i<move_absy; i++){
		    				move("down");
		    	    	}
	    		}
	    		else{
	    			for ( int i=0; i<move_absy ; i++){
	    				move("up");	
	    			}
	    		}
   		action = false;
    	
    }
    
    
    
    //flips the row index of the 20-row grid, -1 when out of range
    private int fixY(int row){
    	// Example: row 0 becomes 19 and row 3 becomes 16; rows below 0 or above 19 give -1.
    	int flippedRow=19;
    	int newposition=-1;
    	for(int i=0; i<20; i++){
    		if (row==i){
    			newposition=flippedRow;
    		}
    		flippedRow--;
    	}
    	return newposition;
    }
    
    
    
    private void positionXplus(float move){
		this.setPosition(this.getX()+move, this.getY());
		
    }

    		
    	
    private void positionYplus(float move)
    {
    	this.setPosition(this.getX(), this.getY()+move);
    }
    
    public boolean isTarget(){
    	return istarget;
    }
    
    /**
     * Shifts one tile in the named direction only while action is true and it is this team's turn,
     * and returns whether it did; each step calls moveDown on the team unless push is set.
     */
    public boolean move(String where){
    	boolean moving;
    	if ((action && nivel.teamlogic.isTurnof(Team))){
    	if (where.equals("up")){
    		positionYplus(Constants.tile);
       		}
    	else if (where.equals("down")){
    		positionYplus(-Constants.tile);
    		}
    	else if (where.equals("right")){
    		positionXplus(Constants.tile);
    		
    		}
    		else if (where.equals("left")){
    		positionXplus(-Constants.tile);
    		}
    		
    		if (!push){
    			nivel.teamlogic.moveDown(Team);
    		}	
    		moving=true;
    	}
    	else
    		moving=false; 
    	return moving;
    }
    
    protected void action(){
    	movement();
    }
    
    /**
     * Lets a unit react to the target marker. A unit already selected gets action raised before
     * the position check, so once the marker lies elsewhere it acts on that spot in the same call;
     * a unit standing on the marker becomes selected and does not act.
     */
    public void setTarget(){
    	
    	if (nivel.teamlogic.isTurnof(Team)){
    		if(istarget == true){
    			action = true;	
    		}
	    	if (((int)this.getX()==(int)target.getX() && (int)this.getY()==(int)target.getY() )){
	    		
		    	istarget=true;
		    	if (action){
		    		action = false;	
		    	}
	    	}
	    	else
	    		istarget=false;
	    	
	    	if (action){
	    		action();
	    	}
    	}
    	else if (istarget)
    	{
    		// Only a selected unit reports the wrong turn.
    		nivel.mensaje = "It's not your turn";
    	}
    	
    }
    
    /**
     * Arms this unit so the next setTarget call on its turn runs action().
     */
    public void setActionandTargetTrue(){
    		action = true;
    		istarget = true;
    }
    
}
