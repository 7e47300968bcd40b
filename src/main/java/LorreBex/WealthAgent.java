package LorreBex;

import cern.jet.random.Normal;
import cern.jet.random.Uniform;

import java.awt.Color;

import uchicago.src.sim.gui.Drawable;
import uchicago.src.sim.gui.SimGraphics;

/**
 * One agent on the wealth grid. step() applies whichever modes the model has switched on, changing
 * this agent's wealth and, in several modes, other agents' wealth too.
 */
public class WealthAgent implements Drawable {
	int x,y; 
	double wealth;
	double smart=0.0; // to be used only with personality input, if used.
	int age; // to be used only with deathtax
	int maxAge; // to be used only with deathtax
	private WealthSpace space;
	private LorreBex_2 model;

	//initial constructor
	public WealthAgent(WealthSpace space, LorreBex_2 model) {
		this.space = space;
		this.model = model;
	}

	// setter methods
	public void setXY(int x, int y){
		this.x = x; this.y=y;
	}
	// getter methods for Position
	public int getX() {return this.x;}
	public int getY() {return this.y;}
	
	public void setWealth(double wealth) {
		this.wealth = wealth;
	}
	
	public double getWealth(){
		return this.wealth;
	}
	public void setAge(int age) {
		this.age = age;
	}

	public int getAge() {
		return this.age;
	}
	public void setSmart(double smartness){
		smart = smartness;
	}
	
	public double getSmart(){
		return smart;
	}
	public void setMaxAge(int maxAge) {
		this.maxAge = maxAge;
	}
	public int getMaxAge() {
		return this.maxAge;
	}
		
	/**
	 * Sync mode and all the other modes are mutually exclusive. Within the non-Sync branch the
	 * blocks run in order, so the MinWealth clamp sees the result of every earlier change.
	 */
	public void step(){
		if (model.Sync) {
			// this is a sub-step of the SyncLatency mode to cause wealth to accrue
			// over time
			if (wealth<model.SyncMax) {
				wealth = wealth + 1;
			} else {
				//am in the regionless Sync mode, where everyone shares the same pot
				if (!model.SyncRegion) {
					// The loop also visits this agent. Any increment it gives itself is
					// overwritten by the reset below.
					for (int i = 0; i < model.agentList.size(); i++){
						WealthAgent agent = (WealthAgent) model.agentList.get(i);
						if (agent.getWealth() > model.SyncLatency) {
							agent.setWealth(agent.getWealth()+model.SyncIncrement);
						}
					}
					wealth=0.001;
				} else {
					//am in the Region mode, where an agent only affects those
					//it is near too.
					// for loops check the neighbors within RegionSize, center one is self.
					for (int dX = -1*(model.RegionSize); dX <= model.RegionSize; dX++) {
						for (int dY = -1*(model.RegionSize); dY <= model.RegionSize; dY++) {
							// Skips the centre cell, which is this agent itself.
							if ((dX != 0)||(dY !=0)){
								int newX = (x+dX)%space.getXSize();
								int newY = (y+dY)%space.getYSize();
								WealthAgent agent = model.getAgentAt(newX,newY);
								if (agent != null) { // it's possible there's nobody there
									if (agent.getWealth() > model.SyncLatency) {
										if (model.Moving) {
											agent.setWealth(agent.getWealth()+model.SyncIncrement);
										} else {
											agent.setWealth(agent.getWealth()+model.SyncIncrement);
										}
									}
								}
								
							}
						}
					}
					wealth = 0.001;
				}
			}
			// After all the wealth exchanging (if any), going to
			// do a movement of agents. They move according to a standard
			// Moore neighborhood (8 neighbors, including diagonals)
			if (model.Moving) {
				// Offsets are drawn from -1..1 inclusive, so the agent may stay put. On a width of
				// 50, x=0 with dX=-1 wraps to 49.
				int dX = Uniform.staticNextIntFromTo(-1,1);
				int dY = Uniform.staticNextIntFromTo(-1,1);
				// add space size to prevent negative wrapping
				int newX = (x+dX+space.getXSize())%space.getXSize();
				int newY = (y + dY +space.getYSize())%space.getYSize();
				WealthAgent agent = model.getAgentAt(newX,newY);
				// Moves only into an empty cell; otherwise the agent stays where it is.
				if (agent == null) {
					model.moveAgent(this, newX, newY);
				}
			}
		} else {
			if (model.ROI||model.Both) {
				// wealth is multiplied by exp(gaussian).
				// note no bounds in this implementation.
				double r;

				// Shifting the mean by -σ²/2 keeps the expected multiplier exp(r) at exp(ROIMean).
				// For example, ROIMean 0 and σ 0.2 give a mean of -0.02 and an expected factor of
				// 1.
				r = Normal.staticNextDouble(model.ROIMean - ((model.ROIStdDev*model.ROIStdDev)/2.), model.ROIStdDev);
				
				// Adding smart to the exponent scales the growth factor by exp(smart).
				wealth = wealth * Math.exp( r + smart); 

			}
			// if moving is on, the agent takes a random step; if there already is
			// an agent on that cell, it gives that agent one unit of wealth instead.
			if (model.Moving&&(model.Exchange||model.Both)) {
				// randomly move an agent.
				// Keeps the agents from going off the the side of the screen.
				int dX = Uniform.staticNextIntFromTo(-1,1);
				int dY = Uniform.staticNextIntFromTo(-1,1);
				// add space size to prevent negative wrapping
				int newX = (x+dX+space.getXSize())%space.getXSize();
				int newY = (y + dY +space.getYSize())%space.getYSize();
				WealthAgent agent = model.getAgentAt(newX,newY);
				if (agent != null) {
					// Gives only when it holds a full unit, so this transfer alone cannot make
					// wealth negative.
					if (wealth >=1) {
						agent.setWealth(agent.getWealth()+1);
						wealth = wealth-1;
					}
				} else {
					model.moveAgent(this, newX, newY);
				}
			}
			// or, for a random walk on a 1D wealth line self, then need to change
			// the count, rather than actively move the agent around.
			if (model.RandomWalk) {
				// Below 1 the walk is reset to 1 rather than stepped. Otherwise it goes up or down
				// by 1 with equal chance.
				if (wealth<1) {
					wealth=1;
				} else {
					int i = Uniform.staticNextIntFromTo(0, 1); // 0,1
					if (i==0) {
						wealth -= 1;
					} else {
						wealth += 1;
					}
				}
			} 	
			if ((model.Exchange||model.Both) && (wealth>1)) {
				if (!model.Moving) { // if it is moving, that's a proxy for geography so the closer neighbors should be likely to get it.
					// if they move then they do it randomly anyway
					//randomly select an agent
					int i = Uniform.staticNextIntFromTo(0, model.agentList.size()-1);
					WealthAgent agent = (WealthAgent) model.agentList.get(i);
					agent.setWealth(agent.getWealth()+1);
					wealth = wealth -1;
				} 
			}
			// if DeathTax is on, then every once and a while the agent "dies" and then
			// has to divert wealth to someone else down to the TaxPCT% of original wealth.
			if (model.DeathTax) {
				age++;
				if (age >= maxAge) {
					age = 0;
					// The threshold is fixed from the wealth held at death. With wealth 50 and
					// TaxPCT 20, units go out until wealth is at most 40. If this agent draws
					// itself, nothing changes and the loop keeps going.
					double currentWealth = wealth;
					while (wealth > ((100 - model.TaxPCT) * currentWealth / 100)) {
						int i = Uniform.staticNextIntFromTo(0, model.agentList.size()-1);
						WealthAgent agent = (WealthAgent) model.agentList.get(i);
						agent.setWealth(agent.getWealth()+1);
						wealth = wealth -1;
					}
				}
			}
			// this will work for random walk if exchange is on or both.
			if ((model.Both || model.Exchange) && (wealth < model.MinWealth)) {
				// The floor applies only in Exchange or Both modes.
				wealth = model.MinWealth; // no negatives allowed, of course!!
			}
			
		}
	}

	
	public void draw(SimGraphics g){		
		// Thresholds are strict, so a wealth of exactly 250 draws pink.
		if (wealth > 250) {
			g.drawFastRoundRect(Color.magenta);
		} else if (wealth > 200) {
			g.drawFastRoundRect(Color.pink);
		} else if (wealth > 150) {
			g.drawFastRoundRect(Color.red);
		} else if (wealth > 125) {
			g.drawFastRoundRect(Color.orange);
		} else if (wealth > 100) {
			g.drawFastRoundRect(Color.yellow);
		} else if (wealth > 75) {
			g.drawFastRoundRect(Color.green);
		} else if (wealth > 50) {
			g.drawFastRoundRect(Color.cyan);
		} else if (wealth > 40) {
			g.drawFastRoundRect(Color.blue);
		} else if (wealth > 30) {
			g.drawFastRoundRect(Color.lightGray);
		} else if (wealth > 20) {
			g.drawFastRoundRect(Color.gray);
		} else if (wealth > 10) {
			g.drawFastRoundRect(Color.darkGray);
		} else {
			g.drawFastRoundRect(Color.black);
		}
	}
}
