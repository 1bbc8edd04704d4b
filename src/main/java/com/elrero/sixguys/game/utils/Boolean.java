/*
 * Mutable holder for one boolean, false until setBoolean changes it.
 */
package com.elrero.sixguys.game.utils;

public class Boolean {
    private boolean x = false;

    public Boolean(){}

    public void setBoolean(boolean y) {x = y;}

    public boolean getBoolean(){return x;}

}
