/*
 * Holds two integer grids on a torus: maximum cell wealth read from a resource file, and current
 * wealth, which starts equal to it. Callers read cells with getWealthAt, empty them with
 * takeWealthAt, and call updateWealth each tick to regrow emptied cells toward their maximum.
 */
package LorreBex;

import java.awt.Dimension;
import java.io.InputStream;

import uchicago.src.collection.BaseMatrix;
import uchicago.src.sim.space.Object2DGrid;
import uchicago.src.sim.space.Object2DTorus;

public class WealthSpace  {

	  private Object2DTorus currentWealth;
	  private Object2DTorus maxWealth;
	  private int wealthGrowRate = 0;
	  private int globalMaxWealth = 0;

	  private Dimension size;

	  public WealthSpace(String wealthFile){
		  InputStream stream = this.getClass().getResourceAsStream(wealthFile);
		  maxWealth = new Object2DTorus(stream, 0);
		  currentWealth = new Object2DTorus(maxWealth.getSizeX(), maxWealth.getSizeY());

		  // start each cell's current wealth at its maximum
		  BaseMatrix m = maxWealth.getMatrix();
		  // Column index i is used as x and row index j as y, and each value is copied into a new
		  // Integer.
		  for(int i = 0; i < m.getNumCols(); i++){
		      for(int j = 0; j < m.getNumRows(); j++){
		        Integer intg = (Integer)m.get(i,j);
		        currentWealth.putObjectAt(i,j, new Integer(intg.intValue()));
		      }
		    }
		  size = maxWealth.getSize();
	  }

	  public Dimension getSize(){
		  return size;
	  }
	  public Object2DGrid getCurrentWealth(){
		  return currentWealth;
	  }

	  public void updateWealth(){
		  for (int i = 0; i < size.width; i++){
			  for (int j = 0; j < size.height; j++){
				  int wealthAtSpot = ((Integer)currentWealth.getObjectAt(i, j)).intValue();
				  int maxWealthAtSpot = ((Integer)maxWealth.getObjectAt(i, j)).intValue();

				  // A rate of -1 refills every cell at once; otherwise a cell below its maximum
				  // gains the rate, capped at the maximum: current 3, max 5, rate 4 gives 5.
				  if (wealthGrowRate == -1) currentWealth.putObjectAt(i,j, new Integer(maxWealthAtSpot));
				  else if (wealthAtSpot != maxWealthAtSpot){
					  if (wealthAtSpot + wealthGrowRate <= maxWealthAtSpot) 
						  currentWealth.putObjectAt(i,j, new Integer(wealthAtSpot + wealthGrowRate));
					  else currentWealth.putObjectAt(i,j, new Integer(maxWealthAtSpot));
				  }
			  }
		  }
	  }

	  /**
	   * A second take before any regrowth yields 0.
	   */
	  public int takeWealthAt(int x, int y){
		  Integer i = (Integer)currentWealth.getObjectAt(x, y);
		  
		  currentWealth.putObjectAt(x, y, new Integer(0));
		  return i.intValue();
	  }
    
      public int getWealthAt(int x, int y){
	     Integer i = (Integer)currentWealth.getObjectAt(x, y);
		 return i.intValue();
	  }
    
	  public int getXSize(){
		  return size.width;
	  }
	  
	  public int getYSize(){
		  return size.height;
	  }
}
