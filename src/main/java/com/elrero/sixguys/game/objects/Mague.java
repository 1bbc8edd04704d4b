/*
 * A ranged caster that buffs allies and damages enemies, with damage falling off by distance.
 * action() measures the Manhattan distance to the target marker: an adjacent unit gets doAction
 * (powerUp for an ally, attack for an enemy), enemies up to 10 cells away get the mid or high
 * range attack, allies up to 10 cells away get powerUp, and otherwise the unit walks. Skills check
 * canUseSkill with id 2 and spend one turn; the skill methods leave selection flags to their
 * callers, which clear them and park the target afterwards.
 */
package com.elrero.sixguys.game.objects;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.elrero.sixguys.Constants;
import com.elrero.sixguys.game.Nivel;

public class Mague extends AbstractGameObject{
	
	private final int id = 2;

	
	public Mague(Texture texture, TiledMapTileLayer layer, float posx, float posy, Sprite target, Nivel nivel){
		super(texture, layer, posx, posy, target, nivel);
		defense = Constants.magueDefense;
		maxLife = Constants.magueLife;
		life = maxLife;
		power = Constants.maguePower;
		resistence = Constants.magueMR;
		
	}
	
	@Override
	public String saymyname(){
    	return "Team "+ Team + " Mague ";
	}
	
	
	private void powerUp(){
		if (nivel.teamlogic.canUseSkill(Team, getMyId())){
			// Each use adds 2 to the ally's power.
			other.power+=2;
			nivel.teamlogic.moveDown(Team);
			nivel.mensaje = "The power of " + other.saymyname() + "now is " + other.power;
		}
		else{
			nivel.mensaje = "You had used your skill this turn already!";	
		}
		
	}
	
	public int getMyId(){
	return id;
	}
	
	@Override
	public void attack(){
		if (nivel.teamlogic.canUseSkill(Team, getMyId())){
			// Resistance offsets damage: power 8 against resistence 2 removes 6 life.
			other.hpUp(-power + other.resistence);
			nivel.mensaje = other.saymyname() + "was attacked and now his life is: " + other.life;
			nivel.teamlogic.moveDown(Team);
		}
		else{
			nivel.mensaje = "You had used your skill this turn already!";	
		}
	}
	
	private void attackMD(){
		if (nivel.teamlogic.canUseSkill(Team, getMyId())){
			// Power is halved with integer division first: power 8 and resistence 2 remove 8/2 - 2
			// = 2.
			other.hpUp(-power/2 + other.resistence);
			nivel.mensaje = other.saymyname() + "was attacked by a mid distance mague attack" + " and now his life is: " + other.life;
			nivel.teamlogic.moveDown(Team);
		}
		else{
			nivel.mensaje = "You had used your skill this turn already!";	
		}
	}
	
	private void attackHD(){
		if (nivel.teamlogic.canUseSkill(Team, getMyId())){
			// When resistance covers a quarter of power nothing is removed, e.g. power 8 and
			// resistence 3 give 2 - 3 < 0, so hpUp(0) runs.
			if (power/4 - other.resistence < 0){
				other.hpUp(0);	
			}
			else{
				other.hpUp(-power/4 + other.resistence);
			}
			nivel.mensaje = other.saymyname() + "was attacked by a high distance mague attack" + " and now his life is: " + other.life;
			nivel.teamlogic.moveDown(Team);
		}
		else{
			nivel.mensaje = "You had used your skill this turn already!";	
		}
	}
	
	@Override
    protected void doAction(){
		
    	if (other.Team == Team){
    		powerUp();
    	}
    	else{
    		attack();
    	}
    	
        target.setPosition(4000, 4000);
		other.istarget=false;
		other.action=false;
    	this.istarget=false;
    	this.action=false;//Movement done
    }
	
	@Override
    protected void action(){
		int number = numberofmovementtiles();
		if (otherCharactersColision() && number == 1){
			doAction();	
		}	
		else if (otherCharactersColision() && number <= 10 && other.Team != Team){
			// Distances from 2 to 7 use the mid attack, 8 to 10 the high one.
			if(number<8){
				attackMD();	
			}
			else
			{
				attackHD();
			}
			target.setPosition(4000, 4000);
    		other.istarget=false;
    		other.action=false;
	    	this.istarget=false;
	    	this.action=false;//Movement done
		}
		else if (otherCharactersColision() && number <= 10 && other.Team == Team){
			powerUp();	
			target.setPosition(4000, 4000);
    		other.istarget=false;
    		other.action=false;
	    	this.istarget=false;
	    	this.action=false;//Movement done
		}
		else{
			
			movement();
		}
		
    }
}
