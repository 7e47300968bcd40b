/*
 * Stand-in for the RePast 3 interface that DisplaySurface.addDisplayableProbeable takes, written
 * for this project: one layer of a display surface, the size of its grid.
 */
package uchicago.src.sim.gui;

import java.awt.Dimension;

public interface Displayable {
	public void paint(SimGraphics g);

	public Dimension getSize();
}
