/*
 * Tracks whose turn it is and how many of its 10 moves each of two teams has left. Each moveDown
 * call first hides and reshows the level if either team has no unit alive, then spends one move
 * and updates the turn message. checkifTurnfinished hands the turn over when the counter reaches 0
 * and refills it to 10.
 */
package com.elrero.logic;

import com.elrero.sixguys.game.Nivel;

public class TeamHandler {

	/**
	 * One flag per skill, shared by both teams: team 1 may use it while true and team 2 while
	 * false, and each use flips it.
	 */
	private boolean magueSkill=true;
	private boolean healerSkill=true;
	private boolean warriorSkill=true;
	private boolean turn;
	public int firstTeamMoves=10;
	private int secondTeamMoves=10;
	private Nivel nivel;


	public TeamHandler(Nivel nivel){
		turn=true;
		this.nivel=nivel;
	}

	/**
	 * Team 1 plays while turn is true; any other team number gets the opposite.
	 */
	public boolean isTurnof(int team){
		boolean var=true;
		if(team==1){

			return turn;

		}else{

			if(turn) var=false;

		}
		return var;
	}

	private void checkTeamAlive (){
		if(!nivel.Team1Array.get(0).getAlive() && !nivel.Team1Array.get(1).getAlive() && !nivel.Team1Array.get(2).getAlive()){
			nivel.hide();
			nivel.show();
		}
		if(!nivel.Team2Array.get(0).getAlive() && !nivel.Team2Array.get(1).getAlive() && !nivel.Team2Array.get(2).getAlive()){
			nivel.hide();
			nivel.show();
		}
	}



	//Check if the skill is already in use.
	public boolean canUseSkill(int team, int id){
		if(team==1){
			if(id==1){
				if(healerSkill){
					healerSkill=false;
					return true;
				}else{
					return false;
				}
			}else if(id==2){
				if(magueSkill){
					magueSkill=false;
					return true;
				}else{
					return false;
				}
			}else if(id==3){
				if(warriorSkill){
					warriorSkill=false;
					return true;
				}else{
					return false;
				}
			}
		}else if(team==2){
			if(id==1){
				if(!healerSkill){
					healerSkill=true;
					return true;
				}else{
					return false;
				}
			}else if(id==2){
				if(!magueSkill){
					magueSkill=true;
					return true;
				}else{
					return false;
				}
			}else if(id==3){
				if(!warriorSkill){
					warriorSkill=true;
					return true;
				}else{
					return false;
				}
			}
		}
		return false;
	}

	public boolean hasMovesLeft(int Team){
		boolean var=true;	
		// Only a counter of exactly 0 counts as out of moves.
		if (Team==1){
			if (firstTeamMoves==0){
				var=false;
			}
		}else{
			if (secondTeamMoves==0){
				var=false;
			}
		}
		return var;
	}


	public void moveDown(int team){
		checkTeamAlive();
		if(turn){
			if(team==1){
				firstTeamMoves--;
			}			
			nivel.mensajeturn="Turn 1 : "+firstTeamMoves;
			if(firstTeamMoves==0){
				magueSkill=false;
				healerSkill=false;
				warriorSkill=false;
				nivel.mensajeturn="Turn 2 starts. 10 moves left.";
			}
		}else if(!turn&&team==2){
			secondTeamMoves--;
			nivel.mensajeturn="Turn 2 : "+secondTeamMoves;
			if(secondTeamMoves==0){
				magueSkill=true;
				healerSkill=true;
				warriorSkill=true;
				nivel.mensajeturn="Turn 1 starts. 10 moves left.";
			}
		}
		checkifTurnfinished(team);
	}


	private void checkifTurnfinished(int team){

		// Example: with team 1 at 1 move, moveDown drops it to 0, so turn becomes false and the
		// counter is set back to 10 for team 1's next turn.
		if(team==1&&turn){
			turn=true;
			if(firstTeamMoves==0){
				turn=false;
			}
			if(!turn){
				firstTeamMoves=10;
				turn=false;
			}
		} else if(team==2&&!turn){
			turn=false;
			if(secondTeamMoves==0){
				turn=true;
			}
			if(turn){
				secondTeamMoves=10;
			}
		}
	}

	public int turnsleft(int team){
		return team==1?firstTeamMoves:secondTeamMoves;
	}
}
