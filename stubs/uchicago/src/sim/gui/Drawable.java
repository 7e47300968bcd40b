/*
 * Stand-in for the RePast 3 interface Drawable, written for this project: an object that draws
 * itself in its grid cell.
 */
package uchicago.src.sim.gui;

public interface Drawable {
	public void draw(SimGraphics g);

	public int getX();

	public int getY();
}
