/*
 * A support unit that heals allies and damages enemies, chosen by action() from the distance to
 * the target marker and who stands there. An adjacent unit gets doAction, which heals an ally or
 * attacks an enemy; an enemy up to three cells away in a straight line is attacked; anything else
 * falls back to movement(). Each skill checks canUseSkill with id 1 and spends a turn through
 * moveDown.
 */
package com.elrero.sixguys.game.objects;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.elrero.sixguys.Constants;
import com.elrero.sixguys.game.Nivel;

public class Healer extends AbstractGameObject{
	
	private final int id = 1;
	
	public Healer(Texture texture, TiledMapTileLayer layer, float posx, float posy, Sprite target, Nivel nivel) {
		super(texture, layer, posx, posy, target, nivel);
		defense = Constants.healDefense;
		maxLife = Constants.healLife;
		life=maxLife;
		power = Constants.healPower;
		resistence = Constants.healMR;
	}
	
	
	@Override
	public void attack(){
		if (nivel.teamlogic.canUseSkill(Team, getMyId())){
			// Damage is the full power, with no defense or resistance taken off.
			other.hpUp(-power);
			nivel.mensaje = other.saymyname() + "was attacked and now his life is: " + other.life;
			target.setPosition(4000, 4000);
			nivel.teamlogic.moveDown(Team);
		}
		else{
			nivel.mensaje = "You had used your skill this turn already!";
		}
		
		other.istarget=false;
		other.action=false;
    	this.istarget=false;
    	this.action=false;//Movement done
	}
	
	
	public int getMyId(){
		return id;
	}
	
	
	private void heal(){
		if (nivel.teamlogic.canUseSkill(Team, getMyId())){
			// Heals power plus the ally's resistence, e.g. power 4 and resistence 2 restore 6,
			// capped at maxLife by hpUp.
			other.hpUp(power + other.resistence);
			nivel.mensaje = other.saymyname() + "was healed "+ (power + other.resistence) + " now his life is: " + other.life;
			target.setPosition(4000, 4000);
			nivel.teamlogic.moveDown(Team);
		}
		else{
			nivel.mensaje = "You had used your skill this turn already!";
		}
		other.istarget=false;
		other.action=false;
    	this.istarget=false;
    	this.action=false;//Movement done
	}
	
	@Override
    protected void doAction(){
    	if (other.Team == Team){
    		heal();
    	}
    	else{
    		attack();
    	}
    	}
	
	@Override
    protected void action(){
		// otherCharactersColision is run again in each test, refreshing other before the team
		// comparison.
		int number = numberofmovementtiles();
		if (otherCharactersColision() && number == 1){
			doAction();	
		}
		else if (otherCharactersColision() && onedirectionflag && number <= 3 && other.Team != Team){
			attack();
		}
		else{
			movement();
		}
    }
	
	@Override
	public String saymyname(){
    	return "Team "+ Team + " Healer ";
	}
	
}
