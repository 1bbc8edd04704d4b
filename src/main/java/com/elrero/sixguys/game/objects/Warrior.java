/*
 * A melee unit that hits adjacent enemies and shoves adjacent allies. action() runs doAction only
 * when the target marker sits on an occupied cell exactly one step away, and otherwise walks via
 * movement(). doAction picks attack or push by team, then clears both units' selection and parks
 * the target. Skills check canUseSkill with id 3.
 */
package com.elrero.sixguys.game.objects;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.elrero.sixguys.Constants;
import com.elrero.sixguys.game.Nivel;

public class Warrior extends AbstractGameObject{
	
	private final int id = 3;

	
	public Warrior(Texture texture, TiledMapTileLayer layer, float posx, float posy, Sprite target, Nivel nivel) {
		super(texture, layer, posx, posy, target, nivel);
		defense = Constants.warriorDefense;
		maxLife = Constants.warriorLife;
		life = maxLife;
		power = Constants.warriorPower;
		resistence = Constants.warriorMR;
	}
	
	@Override
	public String saymyname(){
    	return "Team "+ Team + " Warrior ";
	}
	
	
	@Override
	public void attack(){
		if (nivel.teamlogic.canUseSkill(Team, getMyId())){
			// Damage is power minus the target's defense, e.g. 7 against 3 removes 4.
			other.hpUp(-(power - other.defense));
			nivel.mensaje = other.saymyname() + "was attacked and now his life is: " + other.life;
			target.setPosition(4000, 4000);
			nivel.teamlogic.moveDown(Team);
		}
		else{
			nivel.mensaje = "You had used your skill this turn already!";	
		}

		other.istarget = false;
		other.action = false;
    	istarget = false;
    	action = false;//Movement done
	}
	
	//pushes an adjacent ally up to three tiles away, staying inside the 20x20 grid
	private void push(){
		if (nivel.teamlogic.canUseSkill(Team, getMyId())){
			// The ally's action must be true for its move() calls to run, and push keeps each step
			// from costing a turn; the whole push costs the single moveDown below.
			other.action = true;
			other.push = true;
			// The side of the warrior the ally is on picks the direction; an ally with greater Y
			// is pushed up, which lowers its flipped row.
			if ((int)other.getX() == (int)(getX()-Constants.tile)){
				for(int i = 0; i<3; i++){
					// Tiles are recomputed each step so the push stops at the map edge, e.g. an
					// ally in column 1 moves one cell left and the other two steps are skipped.
					other.calculateonlymyTiles();
					if (other.tileX - 1 >= 0){
						other.move("left");
					}
				}
		    }
			else if ((int)other.getX() == (int)(getX()+Constants.tile)){
				for(int i = 0; i<3; i++){
					other.calculateonlymyTiles();
					if (other.tileX + 1 < 20){
						other.move("right");
					}
				}
			}
			else if ((int)other.getY() == (int)(getY()+Constants.tile)){
				for(int i = 0; i<3; i++){
					other.calculateonlymyTiles();
					if (other.tileY - 1 >= 0){
						other.move("up");
					}
				}
			}
			else if ((int)other.getY() == (int)(getY()-Constants.tile)){
				for(int i = 0; i<3; i++){
					other.calculateonlymyTiles();
					if (other.tileY + 1 < 20){
						other.move("down");
					}
				}
			}
			
			other.push = false;
			nivel.teamlogic.moveDown(Team);
		}
		else{
			nivel.mensaje = "You had used your skill this turn already!";	
		}
	}
	
	public int getMyId(){
	return id;
	}
	
	@Override
    protected void doAction(){
    	if (other.Team != Team){
    		attack();
    	}
    	else{
    		push();
    	}
    	// push() leaves other.action true, so these resets must come after it.
    	action = false;
    	istarget=false;
    	other.istarget=false;
    	other.action=false;
    	target.setPosition(4000, 4000);
    }
	
	@Override
    protected void action(){
		int number = numberofmovementtiles();
		if (otherCharactersColision() && number == 1){
			doAction();	
		}
		else{
			movement();
		}
    }
	
}
