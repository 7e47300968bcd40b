/*
 * Stand-in for the RePast 3 class Object2DTorus, written for this project: an Object2DGrid whose
 * edges join, so any x and y, negative ones too, wrap onto the grid.
 */
package uchicago.src.sim.space;

import java.io.InputStream;

public class Object2DTorus extends Object2DGrid {

	public Object2DTorus(int xSize, int ySize) {
		super(xSize, ySize);
	}

	public Object2DTorus(InputStream stream, int type) {
		super(stream, type);
	}

	public Object getObjectAt(int x, int y) {
		return super.getObjectAt(wrap(x, getSizeX()), wrap(y, getSizeY()));
	}

	public void putObjectAt(int x, int y, Object o) {
		super.putObjectAt(wrap(x, getSizeX()), wrap(y, getSizeY()), o);
	}

	private static int wrap(int i, int size) {
		return ((i % size) + size) % size;
	}
}
