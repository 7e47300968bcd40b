/*
 * Stand-in for the RePast 3 class BaseMatrix, written for this project: a columns x rows table of
 * Objects.
 */
package uchicago.src.collection;

public class BaseMatrix {
	private Object[][] cells;

	public BaseMatrix(int cols, int rows) {
		cells = new Object[cols][rows];
	}

	public int getNumCols() {
		return cells.length;
	}

	public int getNumRows() {
		return cells.length == 0 ? 0 : cells[0].length;
	}

	public Object get(int col, int row) {
		return cells[col][row];
	}

	public void put(int col, int row, Object o) {
		cells[col][row] = o;
	}
}
