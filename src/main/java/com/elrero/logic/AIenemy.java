package com.elrero.logic;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.elrero.sixguys.game.Nivel;
import com.elrero.sixguys.game.objects.AbstractGameObject;
import com.elrero.sixguys.game.utils.Boolean;

import java.util.Random;

/**
 * Drives team 2, whose three units are team 0..2. Attacking is its only action.
 */
public class AIenemy {

	private Array<AbstractGameObject> team;
	private Nivel nivel;
	private Array<Boolean> booleans;
	private Array<Vector2> bannedmoves;
	private int count=0;
	private boolean bannedpermission=false;
	/**
	 * Index of the unit chosen last. mainLogic sets it to -1 so no unit is skipped at the start of
	 * a turn.
	 */
	private int banned;
	private Random random;
	private int attack=500;
	private int support=0;
	private int myTeamTotalLife;
	private int otherTeamTotalLife;

	public AIenemy(Array<AbstractGameObject> team, Nivel nivel){
		this.team=team;
		this.nivel=nivel;
		createBannedArray();
		random= new Random();
	}

	/**
	 * Assumes the level holds at least six objects. Only booleans 0..2 are ever read or set.
	 */
	private void createBannedArray(){
		booleans=new Array<Boolean>();
		bannedmoves= new Array<Vector2>();
		for(int i=0;i<6;i++){
			bannedmoves.add(nivel.AbstractGameObjectArray.get(i).sayTiles());
			booleans.add(new Boolean());
		}
	}

	/**
	 * Writes into the existing vectors so bannedmoves always holds the current tiles of all six
	 * units.
	 */
	private void updateBannedArray(){
		for (int i=0;i<6;i++){
			bannedmoves.get(i).x= nivel.AbstractGameObjectArray.get(i).sayTiles().x;
			bannedmoves.get(i).y= nivel.AbstractGameObjectArray.get(i).sayTiles().y;
		}
	}

	private AbstractGameObject getTarget() { //Picks the weakest living unit of the player's team.
		// Units at life 0 or less are left out of the comparisons, and ties go to the lower index.
		// With every player unit at life 0 or less, no branch matches and unit 2 is returned.
		AbstractGameObject elelegido=nivel.Team1Array.get(2);

		if((nivel.Team1Array.get(0).life<=nivel.Team1Array.get(1).life||nivel.Team1Array.get(1).life<=0)&&(nivel.Team1Array.get(0).life<=nivel.Team1Array.get(2).life||nivel.Team1Array.get(2).life<=0)&&nivel.Team1Array.get(0).life>0){
			elelegido= nivel.Team1Array.get(0);
		}else if ((nivel.Team1Array.get(1).life<=nivel.Team1Array.get(0).life||nivel.Team1Array.get(0).life<=0)&&(nivel.Team1Array.get(1).life<=nivel.Team1Array.get(2).life||nivel.Team1Array.get(2).life<=0)&&nivel.Team1Array.get(1).life>0) {
			elelegido= nivel.Team1Array.get(1);
		}else if (nivel.Team1Array.get(0).life<=0&&nivel.Team1Array.get(1).life<=0&&nivel.Team1Array.get(2).life>0) {
			elelegido= nivel.Team1Array.get(2);
		}else if (nivel.Team1Array.get(0).life<=0&&nivel.Team1Array.get(2).life<=0&&nivel.Team1Array.get(1).life>0) {
			elelegido= nivel.Team1Array.get(1);
		}else if (nivel.Team1Array.get(1).life<=0&&nivel.Team1Array.get(2).life<=0&&nivel.Team1Array.get(0).life>0) {
			elelegido= nivel.Team1Array.get(0);
		}

		return elelegido;
	}

	private AbstractGameObject nearestCharacter(Vector2 targetTile){//Calculate the closer AI controlled unit to the target
		// The starting best of 500 is far above any distance on a 20x20 map, so the first unit
		// checked always wins over it.
		int shortest=500,distance,last=banned;
		AbstractGameObject elelegido=null;
		count++;

		if(count<=30){// Caps the number of searches per turn so the turn loop can end.
			for(int i=0;i<3;i++){
				// Manhattan distance in tiles, e.g. unit (3,4) to target (5,1) gives 2+3=5.
				distance=(Math.abs((int)(team.get(i).sayTiles().x-targetTile.x))+Math.abs((int)(team.get(i).sayTiles().y-targetTile.y)));
				// Strict less-than keeps the lower index on equal distances.
				if(distance<shortest&&team.get(i).getAlive()){
					if(bannedpermission){ //skip the unit chosen last time.
						if(last!=i){
							shortest=distance;
							elelegido=team.get(i);
							banned=i;
							// Every unit that improves on the best so far is marked, not only the
							// final pick.
							booleans.get(i).setBoolean(true);
						}
					}else{
						shortest=distance;
						elelegido=team.get(i);
						banned=i;
						booleans.get(i).setBoolean(true);
					}
				}
			}
			if(elelegido==null)elelegido=team.get(last);// the unit chosen last time is the only one alive
			return elelegido;
		}else{// Fall back to the third unit, or the last one alive, once the cap is reached.
			int i=team.get(2).getAlive()?2:team.get(1).getAlive()?1:0;
			booleans.get(i).setBoolean(true);
			return team.get(i);
		}
	}

	private boolean checkIfAllBanned(){// True when at most one unit is alive or every living unit has already been chosen.
		if(!team.get(0).getAlive()&&!team.get(1).getAlive()||!team.get(1).getAlive()&&!team.get(2).getAlive()||!team.get(0).getAlive()&&!team.get(2).getAlive()){
			return true;
		}else return (booleans.get(0).getBoolean()||!team.get(0).getAlive())&&(booleans.get(1).getBoolean()||!team.get(1).getAlive())&&(booleans.get(2).getBoolean()||!team.get(2).getAlive());
	}

	private boolean checkifbanned(Vector2 vector, Vector2 ownTile){// Tells whether a tile is blocked for the moving unit.

		// The moving unit's own tile is also in bannedmoves, so it is checked first to count as
		// free.
		if(vector.x==ownTile.x&&vector.y==ownTile.y){
			return false;
		}
		if(vector.x<0||vector.x>19||vector.y<0||vector.y>19){// Tiles outside the map count as blocked.
			return true;
		}
		// Any tile held by one of the six units, living or not, is blocked.
		for (int i=0;i<6;i++){
			if(vector.x==bannedmoves.get(i).x&&vector.y==bannedmoves.get(i).y){
				return true;
			}
		}
		return false;
	}

	private void resetthebooleans(){
		for(int i=0;i<3;i++){
			booleans.get(i).setBoolean(false);
		}
	}

	private void doMovements(AbstractGameObject main,AbstractGameObject target,int turnsleft){//Moves the unit one step towards a free tile next to the target, or attacks once there.

		boolean flagleft=false,flagup=false;
		bannedpermission=false;
		Vector2 vectorend;
		int movesright,movesdown;

		updateBannedArray();
		main.setAction(true);

		// Destination order is left of the target, then right, then y-1, then y+1. If all four are
		// blocked it stays at y+1.
		vectorend=target.sayTiles();
		vectorend.x=vectorend.x-1;
		if(checkifbanned(vectorend, main.sayTiles())){
			vectorend.x=vectorend.x+2;
		}
		if(checkifbanned(vectorend, main.sayTiles())){ //these if statements pick a free tile beside the target.
			vectorend.x=vectorend.x-1;
			vectorend.y=vectorend.y-1;
		}
		if(checkifbanned(vectorend, main.sayTiles())){
			vectorend.y=vectorend.y+2;
		}
		// Example: unit (2,5), destination (6,5) gives movesright=4, so this call steps right
		// once.
		movesright=(int)(vectorend.x-main.sayTiles().x);
		if(movesright<0)flagleft=true;
		movesdown=(int)(vectorend.y-main.sayTiles().y);
		if(movesdown<0)flagup=true;
		movesright=Math.abs(movesright);
		movesdown=Math.abs(movesdown);
		Vector2 vectorcheck;

		// One step per call, with horizontal distance closed before vertical. Each case tries the
		// straight step, then the two sideways steps, and otherwise takes the last direction
		// without testing it.
		if(movesright>0&&flagleft){//Have to move to the left
			vectorcheck=main.sayTiles();
			vectorcheck.x-=1;
			if(checkifbanned(vectorcheck, main.sayTiles())){
				vectorcheck.x+=1;
				vectorcheck.y+=1;
				if(checkifbanned(vectorcheck, main.sayTiles())){
					vectorcheck.y-=2;
					if(checkifbanned(vectorcheck, main.sayTiles())){

						vectorcheck.y+=1;
						vectorcheck.x+=1;
						main.move("right");

					}else main.move("up");
				}else main.move("down");
			}else main.move("left");

		}else if(movesright>0&&!flagleft){

			vectorcheck=main.sayTiles();
			vectorcheck.x+=1;
			if(checkifbanned(vectorcheck, main.sayTiles())){
				vectorcheck.x-=1;
				vectorcheck.y+=1;
				if(checkifbanned(vectorcheck, main.sayTiles())){
					vectorcheck.y-=2;
					if(checkifbanned(vectorcheck, main.sayTiles())){

						vectorcheck.y+=1;
						vectorcheck.x-=1;
						main.move("left");
					}else main.move("up");
				}else main.move("down");
			}else main.move("right");

		}else if(movesdown>0&&flagup){

			vectorcheck=main.sayTiles();
			vectorcheck.y-=1;
			if(checkifbanned(vectorcheck, main.sayTiles())){
				vectorcheck.y+=1;
				vectorcheck.x+=1;
				if(checkifbanned(vectorcheck, main.sayTiles())){
					vectorcheck.x-=2;
					if(checkifbanned(vectorcheck, main.sayTiles())){

						vectorcheck.x+=1;
						vectorcheck.y-=1;
						main.move("down");
					}else main.move("left");
				}else main.move("right");
			}else main.move("up");

		}else if(movesdown>0&&!flagup){

			vectorcheck=main.sayTiles();
			vectorcheck.y+=1;
			if(checkifbanned(vectorcheck, main.sayTiles())){
				vectorcheck.y-=1;
				vectorcheck.x+=1;
				if(checkifbanned(vectorcheck, main.sayTiles())){
					vectorcheck.x-=2;
					if(checkifbanned(vectorcheck, main.sayTiles())){

						vectorcheck.x+=1;
						vectorcheck.y+=1;
						main.move("up");

					}else main.move("left");
				}else main.move("right");
			}else main.move("down");

		}else if(movesdown==0&&movesright==0){// Standing beside the target: attack it.
			main.setOther(target);
			main.attack();
			bannedpermission=true;

			if(checkIfAllBanned()){//step aside to any free neighbouring tile.
				vectorend.x=main.sayTiles().x+1;
				vectorend.y=main.sayTiles().y;
				main.setAction(true);

				if(!checkifbanned(vectorend, main.sayTiles())){
					main.move("right");
				}else{
					vectorend.x=vectorend.x-2;
					if(!checkifbanned(vectorend, main.sayTiles())){
						main.move("left");
					}else{
						vectorend.x=vectorend.x+1;
						vectorend.y=vectorend.y+1;
						if(!checkifbanned(vectorend, main.sayTiles())){
							main.move("down");
						}else{
							vectorend.y=vectorend.y-2;
							if(!checkifbanned(vectorend, main.sayTiles())){
								main.move("up");
							}
						}
					}
				}
			}

		}
	}


	/**
	 * Moves are not counted here, so each unit action is expected to use up team 2's moves through
	 * the turn handler.
	 */
	public void mainLogic(){//Plays the AI team's moves while it is its turn.
		boolean turn=nivel.teamlogic.isTurnof(2);
		int turnsleft=getMoves();
		count=0;

		banned=-1;
		resetthebooleans();

		// Runs until the turn handler reports that team 2's turn is over.
		while(turn){
			changePrioritys();
			// support is never changed and attack only grows from 500, so this holds for every
			// pass.
			if(attack>=support){

				AbstractGameObject target=getTarget();
				AbstractGameObject main=nearestCharacter(target.sayTiles());

				doMovements(main, target, turnsleft);

				main.setAction(false);

			}
			turnsleft= getMoves();
			turn= nivel.teamlogic.isTurnof(2);
		}
	}

	private int getMoves(){
		return nivel.teamlogic.turnsleft(2);
	}

	private void changePrioritys(){// Raises the attack priority from both teams' life totals.
		otherTeamTotalLife=0;
		myTeamTotalLife=0;
		for(int i=0;i<3;i++){
			// Example: player lives 50, 80 and 0 add 2. Totals of 130 against 150 add 4 more.
			if(nivel.Team1Array.get(i).life<70&&nivel.Team1Array.get(i).life>0){
				attack+=2;
			}
			otherTeamTotalLife= otherTeamTotalLife+nivel.Team1Array.get(i).life;
			myTeamTotalLife=myTeamTotalLife+team.get(i).life;
		}
		if(otherTeamTotalLife<myTeamTotalLife){
			attack+=4;
		}
	}
}
