/*
 * Runs a Repast simulation of agents holding wealth on an Object2DTorus grid, and charts how that
 * wealth is spread among them. Repast calls setup first, which discards the previous run's agents
 * and windows and reads the Behaviour choice into static flags. It then calls begin, which places
 * the agents, applies the behaviour and plot overrides, builds the displays, and schedules
 * WealthRunner for every tick plus plot actions every 100 ticks. Agents enter through birthList
 * and leave through reaperQueue, and only WealthRunner drains those, so agentList keeps its size
 * while agents act. Most settings are static fields exposed through the get/set pairs named in
 * getInitParam, and agentList and agentGrid are static so the static getAgentAt and moveAgent can
 * use them.
 */
package LorreBex;

import cern.jet.random.Normal;
import cern.jet.random.Uniform;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.ListIterator;
import java.util.Vector;

import uchicago.src.reflector.ListPropertyDescriptor;
import uchicago.src.sim.analysis.BinDataSource;
import uchicago.src.sim.analysis.DataRecorder;
import uchicago.src.sim.analysis.DataSource;
import uchicago.src.sim.analysis.OpenHistogram;
import uchicago.src.sim.analysis.OpenSequenceGraph;
import uchicago.src.sim.analysis.Plot;
import uchicago.src.sim.analysis.Sequence;
import uchicago.src.sim.engine.BasicAction;
import uchicago.src.sim.engine.Controller;
import uchicago.src.sim.engine.Schedule;
import uchicago.src.sim.engine.SimInit;
import uchicago.src.sim.engine.SimModelImpl;
import uchicago.src.sim.gui.ColorMap;
import uchicago.src.sim.gui.DisplaySurface;
import uchicago.src.sim.gui.Object2DDisplay;
import uchicago.src.sim.gui.Value2DDisplay;
import uchicago.src.sim.space.Object2DTorus;
import uchicago.src.sim.util.SimUtilities;

///////////////////////////////////////////////////////////////////////////
// Model Class:
// This model class is called by the GUI to build the model.
// It creates the agents, schedules their actions and displays them.
///////////////////////////////////////////////////////////////////////////
public class LorreBex_2 extends SimModelImpl{
	/**
	 * Created anew in each setup and filled by buildSchedule during begin.
	 */
	private Schedule schedule;											// action scheduler
	/**
	 * Agents that act each tick. It is public and static, so every instance and all static code
	 * share it. Agents join it only through birthAgents and leave it only through reapAgents.
	 */
	public static ArrayList agentList = new ArrayList();				// list of active agents
	/**
	 * Holds agents made by addNewAgent until the next tick's birthAgents moves them into
	 * agentList, so an agent born mid-tick does not act in that tick.
	 */
	private Vector birthList = new Vector();							// list of agents to be born
	private WealthSpace space;											// the wealth space (values and gradients)
	/**
	 * Holds at most one agent per cell. addNewAgent places agents only on empty cells, while
	 * reapAgents and moveAgent clear cells.
	 */
	private static Object2DTorus agentGrid;										// the agent space (object presence)
	/**
	 * Agents passed to agentDeath wait here until reapAgents runs at the end of the tick. They
	 * keep their cell meanwhile, so a replacement cannot be placed on it.
	 */
	private Vector reaperQueue = new Vector();							// used to clear agents
	/**
	 * Created only when WriteStats is on.
	 */
	private DataRecorder recorder;

	// user behaviour
	private String behaviour = "Both";
	/**
	 * Exchange, Both, ROI, RandomWalk and Sync are derived from behaviour in setup and begin, so
	 * changing behaviour alone does nothing until those run.
	 */
	public static boolean Exchange = false;
	public static boolean Both = false;
	/**
	 * When on, new agents get a random maximum age and starting age, and the stats graph gains an
	 * average age series.
	 */
	public static boolean DeathTax = false;
	public static int MaxAge = 1200;
	/**
	 * Inclusive bounds of the uniform integer wealth given to each new agent when Sync is off.
	 */
	private int MaxInitialWealth = 110;									// initial upper range of wealth for agents
	private int MinInitialWealth = 90;								// initial lower range of wealth for agents
	/**
	 * Also the lower edge of the plain plot's first bin.
	 */
	public static double MinWealth = 1;          		// agent death
	public static boolean Moving = false;

	/**
	 * Read only in buildModel, so a change applies at the next begin.
	 */
	private static int NumAgents = 1500;									// initial number of agents
	private static int NumLogLogBins = 30;								// number of bins in log-log plot
	private static int NumPlainBins = 100;                              // number of bins in reg. plot
	/**
	 * A positive value fixes the plain plot's x range and is also the upper edge of its last bin,
	 * so agents above it are left out. Zero or less makes the bins reach the richest agent.
	 */
	private static double PlainPlotXMax = 300;
	/**
	 * A positive value fixes the plain plot's y range and hides bins taller than it. Zero or less
	 * lets the plot size itself.
	 */
	private static double PlainPlotYMax = -1;

	// flags indicating result graphs to be shown
	private static boolean PlotLogLog = true;
	private static boolean PlotPlain = true;
	public static boolean ROI = false;
	public static double ROIMean = 0.0;
	public static double ROIStdDev = 0.05;
	public static boolean RandomWalk = false;
	public static boolean Smarter = false;
	/**
	 * With Smarter on, each new agent has a one in SmarterNum chance (1 in 50 by default) of
	 * getting a smart value.
	 */
	public static int SmarterNum = 50;
	public static boolean Sync = false;
	public static double SyncLatency = 3.0;
	/**
	 * With Sync on, new agents start with a uniform integer wealth from 0 to SyncMax inclusive.
	 */
	public static int SyncMax = 150;
	public static double SyncIncrement = 0.925;										// sync. increment
	public static boolean SyncRegion = true;								// whetherto use the SyncRegion technique
	public static int RegionSize = 8;										// SyncRegion radius
	public static int TaxPCT = 10;
	/**
	 * begin turns every plot and stats view flag on or off from this value, except the two Gini
	 * flags.
	 */
	public static boolean ViewPlots = true;
	private static boolean ViewAvg = true;
	private static boolean ViewStDAvg = true;
	private static boolean ViewStDev = true;
	private static boolean ViewStats = true;
	private static boolean WriteStats = false;
	private static boolean ViewPowerLawExp = true;
	private static boolean ViewGiniPlot = true;
	private static boolean ViewGiniCoeff = true;
	private static int NumGiniBins = 100;
	/**
	 * Percentile above which agents feed the power law estimate; 90 keeps the richest tenth.
	 */
	private static int RichMinPct = 90;
	private static boolean ViewEntropy = true;
	/**
	 * Width of each wealth bucket for entropy when logEntropy is false.
	 */
	private static int entropyBin = 5;
        /**
         * When true, entropy uses numLogEntropyBins equal buckets on a natural log scale instead
         * of fixed-width buckets.
         */
        private static boolean logEntropy = true;
	private static int numLogEntropyBins = 50;
        /**
         * Written only by GiniPlot and read by the Gini coefficient graph. begin() resets it to 0,
         * which the graph shows until the first GiniPlot run.
         */
        private static double GiniCoeff = 0;

        /**
         * When true, every agentDeath immediately queues a new agent, so the population size is
         * kept.
         */
        private boolean replace = true;				// whether or not to replace agents


	/**
	 * Length of the circular buffer StDAvg. The moving average always divides by this count.
	 */
	private static int MAvgRange = 1000;				// range of the std. dev. moving average
	/**
	 * Static, so its values outlive a run until setup zeroes them.
	 */
	private static double[] StDAvg = new double[MAvgRange];
	/**
	 * Index of the slot written last in StDAvg.
	 */
	private static int stepModMAvgRange = 0;
/**
 * When true, the entropy graph also draws the largest agent wealth.
 */
private static boolean testing = false;
       /**
        * Tick counter kept by WealthRunner and reset to 0 in begin. The graph cadences in
        * WealthRunner depend on it.
        */
       private static int step = 0;

	private DisplaySurface dsurf;								// the display surface
	/**
	 * Each graph or plot stays null unless its flag was on when buildDisplay ran, and setup
	 * disposes each one that exists.
	 */
	private OpenSequenceGraph statsGraph;
	private OpenSequenceGraph powerlawGraph;
	private OpenSequenceGraph entropyGraph;
      private OpenSequenceGraph giniCoeffGraph;

	private OpenHistogram bar;
	private Plot logLogPlot, plainPlot;
        private Plot giniPlot;

	/**
	 * Registers the Behaviour choices as a drop list, so the properties pane offers these five
	 * strings rather than free text.
	 */
	public LorreBex_2(){
		// drop list for the Behaviour property in the properties pane
		String props[] = new String[] {"Both", "Exchange", "ROI", "RandomWalk", "Sync"};
		ListPropertyDescriptor pd = new ListPropertyDescriptor("Behaviour", props);
		descriptors.put("Behaviour", pd);

		Controller.ALPHA_ORDER = false;
	}

	// define the agent grid and populate it
	private void buildModel(){
		// Runs in begin before the behaviour flags are reset, so addNewAgent sees the Sync value
		// set in setup and the DeathTax and Smarter values set through the properties.
		space = new WealthSpace("/wealthspace.pgm");						
		agentGrid = new Object2DTorus(space.getXSize(), space.getYSize());
		// Every initial agent sits on the grid at once but joins agentList only at the first
		// tick's birthAgents.
		for (int i = 0; i < NumAgents; i++){
			addNewAgent();
		}
		if (WriteStats){
			recorder = new DataRecorder( "./wealth_data.txt", this );
		}
		if (WriteStats){
			// Builds one string per record: a leading space, then the wealths joined by commas.
			// For example, wealths 3 and 5 give a space, 3, a comma and 5.
			class AgentWealthClass implements DataSource{
				public Object execute(){
					String s = " ";
					for (int i = 0; i < agentList.size(); i++){
						WealthAgent agent = (WealthAgent)agentList.get(i);
						if (i < agentList.size()-1)
							s = s + agent.getWealth() + ",";
						else
							s = s + agent.getWealth();
					}
					return s;
				}
			}
			recorder.addObjectDataSource("AgentWealth", new AgentWealthClass());
		}
	}
	
	private void buildDisplay(){
		// Draws the agents of agentList at their grid cells.
		Object2DDisplay agentDisplay = new Object2DDisplay(agentGrid);
		agentDisplay.setObjectList(agentList);              	// set list of agents to be displayed

		// Colours the wealth space values 0 to 4, from white at 0 to full yellow at 4.
		ColorMap map = new ColorMap();
		map.mapColor(4,new Color(255,255,0));
		map.mapColor(3,new Color(255,255,85));
		map.mapColor(2,new Color(255,255,127));
		map.mapColor(1,new Color(255,255,212));
		map.mapColor(0,Color.white);
		Value2DDisplay wealthDisplay = new Value2DDisplay(space.getCurrentWealth(),map);
		dsurf.addDisplayableProbeable(wealthDisplay, "Wealth Space");
		dsurf.addDisplayableProbeable(agentDisplay, "Agents");

		// The histogram bins each agent by its wealth.
		bar.createHistogramItem("Wealth",agentList,new BinDataSource(){public double getBinValue(Object o){WealthAgent agent = (WealthAgent)o;return agent.getWealth();}},7, 0);
		bar.setYRange(0,1);

		if (ViewPowerLawExp){
			powerlawGraph = new OpenSequenceGraph("Power Law Exponent", this);
			powerlawGraph.setXRange(0, 200);
			powerlawGraph.setYRange(1.5, 4);

			powerlawGraph.setAxisTitles("time","exponent - alpha");

			powerlawGraph.addSequence("alpha", new Sequence() {
				public double getSValue() {
					// Estimates alpha from the richest agents as 1 plus n divided by the sum of
					// ln(w / xMin) over them. For example, n = 150 with that sum at 75 gives alpha
					// = 3.
					double alpha = 0;
					double[] agentWealths = new double[agentList.size()];
					for(int i = 0; i < agentList.size(); i++){
						WealthAgent a = (WealthAgent)agentList.get(i);
						agentWealths[i] = a.getWealth();					
					}
					// Sorted ascending, so index nMin onward holds the richest agents.
					Arrays.sort(agentWealths);
					// Only the richest agents feed the estimate. For example, 1500 agents and
					// RichMinPct 90 give nMin = 1350, n = 150, and xMin is the 1351st smallest
					// wealth.
					int nMin = (int)Math.round(agentList.size() * RichMinPct / 100d);
					int n = agentList.size() - nMin;
					double xMin = agentWealths[nMin];
					// The first term is ln(1) = 0, because it divides xMin by itself.
					for(int i = nMin; i < agentList.size(); i++){
						alpha += Math.log( agentWealths[i] / xMin );
					}
					alpha = 1 + n * (1 / alpha);
					return alpha ;
				}
			});
		}

		if (ViewGiniCoeff){
			giniCoeffGraph = new OpenSequenceGraph("Gini Coefficient", this);
			giniCoeffGraph.setXRange(0, 200);
			giniCoeffGraph.setYRange(0, 1.5);

			giniCoeffGraph.setAxisTitles("time","Gini Coefficient");

			giniCoeffGraph.addSequence("giniCoe", new Sequence() {
                                        public double getSValue() {
                                                return GiniCoeff;
                        }
                });
                }

		// Returns the sum of p ln(1/p) over the non-empty buckets, where p is a bucket's share of
		// agents. It is 0 when every agent is in one bucket, and with 50 log buckets it can reach
		// ln 50, about 3.91.
		if (ViewEntropy){
			entropyGraph = new OpenSequenceGraph("Entropy", this);
			entropyGraph.setXRange(0, 200);
			entropyGraph.setYRange(1.5, 4);

			entropyGraph.setAxisTitles("time","entropy");

			entropyGraph.addSequence("entropy", new Sequence() {
				public double getSValue() {
					double wealthMax = 0;
					double entropy = 0;
					double binStep = 0;
					if (logEntropy) {
						for(int i = 0; i < agentList.size(); i++){
                					WealthAgent a = (WealthAgent)agentList.get(i);
                					if(a.getWealth() > wealthMax){
                       					 		wealthMax  = a.getWealth();
							}
                				}
						int nBins = numLogEntropyBins;
          					// With wealthMax = e^5 (about 148.4) and 50 buckets, binStep is 0.1,
          					// so wealth 20 (ln about 3.0) lands in bucket 29.
          					binStep = Math.log(wealthMax)/nBins;
                				int[] agentCounts = new int[nBins];
                				for(int i = 0;i < nBins; i++){
                        				agentCounts[i] = 0;
                				}
                                		for(int i = 0; i < agentList.size(); i++){
                        				WealthAgent a = (WealthAgent)agentList.get(i);
                        				// Wealth at or below 1 has a log of zero or less, so it
                        				// goes to bucket 0 rather than to a negative index.
                        				if (a.getWealth() <= 1) {
                                				agentCounts[0]++;
                        				} else {
                                				// The min keeps wealthMax itself in range, since its
                                				// quotient is exactly nBins.
                                				agentCounts[Math.min(nBins - 1, (int)Math.floor(Math.log(a.getWealth())/binStep))]++;
						}
                			}

                			for(int i = 0; i < nBins; i++){
						// Empty buckets are skipped: 0 times the infinite log of n/0 would give
						// NaN.
						if (agentCounts[i] > 0){
                        				entropy = entropy +
			   				(agentCounts[i]/(double)agentList.size()) *
			   				Math.log(agentList.size()/(double)agentCounts[i]);
						}
                			}

                			return entropy ;
					} else {
                				for(int i = 0; i < agentList.size(); i++){
                        				WealthAgent a = (WealthAgent)agentList.get(i);
                        				if(a.getWealth() > wealthMax){
                                				wealthMax  = a.getWealth();
                        				}
                				}
                       				// The extra bucket holds wealthMax itself. For wealthMax 100
                       				// and width 5 there are 21 buckets and 100 falls in bucket 20,
                       				// while wealth 12 falls in bucket 2.
                       				int nBins = (int)Math.floor(wealthMax / entropyBin) + 1;
                				int[] agentCounts = new int[nBins];
                				for(int i = 0;i < nBins; i++){
                        				agentCounts[i] = 0;
                				}
                				for(int i = 0; i < agentList.size(); i++){
                        				WealthAgent a = (WealthAgent)agentList.get(i);
                        				agentCounts[(int)Math.floor(a.getWealth()/entropyBin)]++;
                				}

                				for(int i = 0; i < nBins; i++){
						if (agentCounts[i] > 0){
                        				entropy = entropy +
			   				(agentCounts[i]/(double)agentList.size()) *
			   				Math.log(agentList.size()/(double)agentCounts[i]);
						}
                				}

                				return entropy ;
					}
				}
			 });
			if (testing) {
				entropyGraph.addSequence("max wealth", new Sequence() {
					public double getSValue() {
						double wealthMax = 0;
						for(int i = 0; i < agentList.size(); i++){
                					WealthAgent a = 
				(WealthAgent)agentList.get(i);
                					if(a.getWealth() > wealthMax){
                       					 		wealthMax  = a.getWealth();
							}
                				}
						return wealthMax;
					}
				});
				
			}
                }




		// ViewStats alone creates the graph but adds no series of its own.
		if (ViewStats || ViewAvg || ViewStDev || ViewStDAvg){
			statsGraph = new OpenSequenceGraph("Agent Stats.", this);
			statsGraph.setXRange(0, 200);
			statsGraph.setYRange(0, 200);

			statsGraph.setAxisTitles("time", "agent attributes");
			
			if (ViewAvg)
				statsGraph.addSequence("Avg. Wealth", new Sequence() {
					public double getSValue() {
						double totalWealth = 0.0;
						for(int i = 0; i < agentList.size(); i++){
													WealthAgent a = (WealthAgent)agentList.get(i);
							totalWealth += a.getWealth();
						}
						// An empty agentList gives 0/0, which is NaN.
						return totalWealth / agentList.size();
					}
				});

			if ( ViewStDev)
				statsGraph.addSequence("Std. Dev. - Wealth", new Sequence() {
					public double getSValue() {
						double totalWealth = 0.0;
						double avgWealth = 0.0;
						double calcSD = 0.0;
						for(int i = 0; i < agentList.size(); i++){
													WealthAgent a = (WealthAgent)agentList.get(i);
							totalWealth += a.getWealth();
						}

						avgWealth = totalWealth / agentList.size();
						for(int i = 0; i < agentList.size(); i++){
													WealthAgent a = (WealthAgent)agentList.get(i);
							calcSD += (a.getWealth() - avgWealth) * (a.getWealth() - avgWealth);
						}
						// Population standard deviation: the squared deviations are divided by the
						// count, not by the count minus one.
						calcSD /= agentList.size();

						calcSD = Math.sqrt(calcSD);

						return calcSD;
					}
				});

			if (ViewStDAvg){
				statsGraph.addSequence("Std. Dev. - Mvg. Avg.", new Sequence() {
					public double getSValue() {
						double totalWealth = 0.0;
						double avgWealth = 0.0;
						double calcSD = 0.0;
						for(int i = 0; i < agentList.size(); i++){
													WealthAgent a = (WealthAgent)agentList.get(i);
							totalWealth += a.getWealth();
						}
	
						avgWealth = totalWealth / agentList.size();
						for(int i = 0; i < agentList.size(); i++){
													WealthAgent a = (WealthAgent)agentList.get(i);
							calcSD += (a.getWealth() - avgWealth) * (a.getWealth() - avgWealth);
						}
						calcSD /= agentList.size();
	
						calcSD = Math.sqrt(calcSD);

						// add the std.dev to the array
						stepModMAvgRange = ++stepModMAvgRange % MAvgRange;
						StDAvg[stepModMAvgRange] = calcSD;

						// calc. moving average of the std.dev. values
						calcSD = 0;
						// Divides by all 1000 slots, including those never written, which still
						// hold 0. For example, ten readings of 5 give an average of 0.05.
						for(int i = 0; i < MAvgRange; i++){
							calcSD += StDAvg[i];
						}
						calcSD /= MAvgRange;

						return calcSD;
					}
				});
			}

			// Adds an average age series when DeathTax is on.
			if (DeathTax)
				statsGraph.addSequence("Avg. Age", new Sequence() {
					public double getSValue() {
						double totalAge = 0.0;
						for(int i = 0; i < agentList.size(); i++){
						        WealthAgent a = (WealthAgent)agentList.get(i);
							totalAge += a.getAge();
						}
						return totalAge / agentList.size();
					}
				});
		}

		if (PlotLogLog){
			logLogPlot = new Plot("Log(P_i) : Log(W_i)  Plot");
		}

		if (ViewGiniPlot) {
			giniPlot = new Plot("Gini Coeff:  Lorenz curve");
		}

		// plain Plot a frequency
		if (PlotPlain){
			plainPlot = new Plot("Plain  Plot");
			// Axis ranges are fixed only for positive maxima; otherwise the plot sizes itself.
			if (PlainPlotXMax > 0)
				plainPlot.setXRange(0,PlainPlotXMax);
			if (PlainPlotYMax > 0)
				plainPlot.setYRange(0,PlainPlotYMax);

			// Series numbers 1 to 12 match the thresholds PlainPlot uses to pick a series from
			// each bin's centre.
			plainPlot.addLegend(1, "> 250", Color.magenta, 0);
			plainPlot.addLegend(2, "> 200", Color.pink, 0);
			plainPlot.addLegend(3, "> 150", Color.red, 0);
			plainPlot.addLegend(4, "> 125", Color.orange, 0);
			plainPlot.addLegend(5, "> 100", Color.yellow, 0);
			plainPlot.addLegend(6, "> 75", Color.green, 0);
			plainPlot.addLegend(7, "> 50", Color.cyan, 0);
			plainPlot.addLegend(8, "> 40", Color.blue, 0);
			plainPlot.addLegend(9, "> 30", Color.lightGray, 0);
			plainPlot.addLegend(10, "> 20", Color.gray, 0);
			plainPlot.addLegend(11, "> 10", Color.darkGray, 0);
			plainPlot.addLegend(12, "<= 10", Color.black, 0);
		}

		// With Both, ROI is set false again here, after begin has set it true.
		if (Both)
			setROI(false);
		// Passes the model's simulation events to the display surface.
		addSimEventListener(dsurf);
	}

	// setup the schedule
	private void buildSchedule(){
	//	First define a local class WealthRunner
	//	which has a single method execute(). Then instantiate
	//	it and schedule it.
		class WealthRunner extends BasicAction{
			/**
			 * Runs once per tick. Births come first so agents created last tick act now, and
			 * shuffling changes the activation order each tick. Removal waits until the end so the
			 * index loop sees a list of fixed size, because agentDeath and addNewAgent touch only
			 * reaperQueue and birthList.
			 */
			public void execute(){

				// Incremented first, so the first tick is step 1.
				step = step + 1;

				birthAgents();									// create new agents
				shuffleAgents();								// shuffle the list of agents

				for (int i = 0; i < agentList.size(); i++){
					WealthAgent agent = (WealthAgent)agentList.get(i);
					agent.step();
				}

				space.updateWealth();							// increase wealth amount in space
				dsurf.updateDisplay();
				bar.step();

				// Samples only after step 300, on every tenth step: 310, 320 and so on.
				if (ViewPowerLawExp && step > 300 && step % 10 == 0) {
					powerlawGraph.step();
				}

				// Samples on steps 10, 20, 30 and so on.
				if (ViewEntropy && step % 10 == 0) {
					entropyGraph.step();
				}

				// Samples on steps 1, 101, 201 and so on, reading the GiniCoeff left by the latest
				// GiniPlot run.
				if (ViewGiniCoeff && (step % 100 == 1)) {
                                	giniCoeffGraph.step();
                        	}
                       
				if (ViewStats || ViewAvg || ViewStDev || ViewStDAvg) {
					statsGraph.step();
				}

				reapAgents();									// clear reaper queue at end of step
			}
		}
		// Runs every tick, starting at tick 0.
		schedule.scheduleActionBeginning(0, new WealthRunner());

		if (WriteStats) {			
			// At each pause and at the end, one row is recorded and then the file is written, in
			// that order.
			schedule.scheduleActionAtPause(recorder, "record");
			schedule.scheduleActionAtPause(recorder, "writeToFile");

			schedule.scheduleActionAtEnd(recorder, "record");
			schedule.scheduleActionAtEnd(recorder, "writeToFile");
		}

	    // Bins agents by log10 of wealth into NumLogLogBins equal steps between the poorest and
	    // richest agent. For each non-empty bin it plots the log10 share in that bin (series 2)
	    // and the log10 share in that bin or above (series 1).
	    class LogLogPlot extends BasicAction{
			public void execute(){
				// find min/max wealth
				WealthAgent agent = (WealthAgent)agentList.get(0);
				double min = agent.wealth;
				double max = agent.wealth;
				int i;
				for (i = 1; i < agentList.size(); i++){
					agent = (WealthAgent)agentList.get(i);
					if (agent.wealth < min)
						min = agent.wealth;
					if (agent.wealth > max)
						max = agent.wealth;
				}

				// compute logs of max & agent.min
				double logMin = Math.log(min)/Math.log(10.0);
				double logMax = Math.log(max)/Math.log(10.0);
				// For example, min 10 and max 1000 with 30 bins give logMin 1, logMax 3 and
				// binStep 1/15.
				double binStep = (logMax-logMin)/NumLogLogBins;

				//initialise plotBins array
				double [] plotBins = new double [NumLogLogBins];
				for (i = 0; i < NumLogLogBins; i++)
					plotBins[i] = 0.0;

				// places agents in the bins
				for (i = 0; i < agentList.size(); i++){
					agent = (WealthAgent)agentList.get(i);
					double logWealth = Math.log(agent.wealth)/Math.log(10);
					// Bin upper edges are inclusive. Wealth 100 (log 2) stops at j = 14, where the
					// edge is 1 + 15/15 = 2.
					int j = 0;
					while (logWealth > logMin+(j+1)*binStep)
						j++;
					// Rounding can push the richest agent one bin past the end, so the else branch
					// keeps it in the top bin.
					if (j < NumLogLogBins)
						plotBins[j] = plotBins[j] + 1.0;
					else
						plotBins[NumLogLogBins-1] = plotBins[NumLogLogBins-1] + 1.0;	
				}

                                // Only series 1 and 2 are drawn, so only they are cleared before
                                // redrawing.
                                logLogPlot.clear(1);
                                logLogPlot.clear(2);
	
				double cum = 0.0;

				for (i = 0; i < NumLogLogBins; i++) {
					if (plotBins[i] > 0){
						logLogPlot.plotPoint(logMin + (i+0.5)*binStep,
									Math.log(1-cum)/Math.log(10.0), 1);
                				logLogPlot.plotPoint(logMin + (i+0.5)*binStep, 
                    							Math.log(plotBins[i]/agentList.size())/Math.log(10.0), 2);
               					cum = cum + plotBins[i]/agentList.size();
					}
				}

                		logLogPlot.fillPlot();
                		logLogPlot.updateGraph();
			}
       		 }

		if (PlotLogLog){
			// Runs every 100 ticks, after the other actions of that tick.
			schedule.scheduleActionAtInterval(100,  new LogLogPlot(),Schedule.LAST);
		}

                if (ViewGiniPlot){
                        // Groups the sorted wealth shares into NumGiniBins bins and builds the
                        // Lorenz curve from them. It stores the coefficient in the static
                        // GiniCoeff for the coefficient graph and plots the curve against y = x.
                        class GiniPlot extends BasicAction{
                                public void execute(){
                                  int numAgents = 0;
                                  double totalWealth = 0.0;
                                  int i, j;
                                  double idouble = 0.0;
                                  double [] agentWealths;
                                  double[] wealthBins = new double [NumGiniBins];

					// Reset because the sum below accumulates into this field.
					GiniCoeff = 0;

                                  agentWealths = new double [agentList.size()];

                                  numAgents = agentList.size();
                                  for(i = 0; i < numAgents; i++){
                                        WealthAgent a = (WealthAgent)agentList.get(i);
                                        agentWealths[i] = a.getWealth();
                                        totalWealth = totalWealth + agentWealths[i];
                                  }

                                  // Sorted ascending, so the first bins hold the poorest agents,
                                  // as the Lorenz curve needs.
                                  Arrays.sort(agentWealths);
                                  for(i = 0; i < numAgents; i++){
                                        // Each entry becomes a share of total wealth, so the
                                        // shares sum to 1 and the last cumulative bin ends near 1.
                                        // With total wealth 0 every share is NaN.
                                        agentWealths[i] = agentWealths[i]/totalWealth;
                                   }


                                  for(j = 0; j < NumGiniBins; j++){
                                        wealthBins[j] = 0;
                                  }

                                  j = 0;	
                                  for(i = 0; i < numAgents; i++){
                                       wealthBins[j] = wealthBins[j] + agentWealths[i];
                                       // Each bin holds numAgents / NumGiniBins consecutive
                                       // agents, for example 1500 / 100 = 15, and the last bin
                                       // also holds the remainder. With fewer agents than bins
                                       // the divisor is zero and the modulo throws.
                                       if((i+1) % (numAgents/NumGiniBins) == 0 && j < NumGiniBins - 1) j++;
                                   }



                                  // cumulative wealth shares (Lorenz curve)
                                  for(j = 0; j < NumGiniBins-1; j++){
                                        // Afterwards bin j holds the share owned by the poorest j
                                        // + 1 groups.
                                        wealthBins[j + 1] = wealthBins[j + 1] + wealthBins[j];
                                  }


                                  for(i = 0; i < NumGiniBins; i++) {
                                        GiniCoeff = GiniCoeff + wealthBins[i];
					}

                                  // 1 - (2 * sum - 1) / N over the cumulative shares, one minus twice
                                  // the area under the Lorenz curve. With perfectly equal wealth,
                                  // bin i holds (i+1)/N, the sum is (N+1)/2, and the result is 0.
                                  GiniCoeff = 1 - (GiniCoeff*2 - 1)/NumGiniBins;	

				giniPlot.clear(1);
				giniPlot.clear(2);

				for (i = 0; i < NumGiniBins; i++) {
					idouble = i;
					// Bin i is drawn at x = i/N, so the last Lorenz point sits at (N-1)/N rather
					// than at 1.
					giniPlot.plotPoint((idouble)/NumGiniBins, wealthBins[i], 1);
                                        // The equal-wealth diagonal, drawn at the same x values
                                        // for comparison.
                                        giniPlot.plotPoint((idouble)/NumGiniBins, (idouble)/NumGiniBins, 2);
					
					}

				giniPlot.fillPlot();
				giniPlot.updateGraph();
			}
		   }

                        // Runs every 100 ticks, after the other actions of that tick.
                        schedule.scheduleActionAtInterval(100, new GiniPlot(), Schedule.LAST);

                }


		if (PlotPlain){
	    		// Draws the share of agents in each of NumPlainBins equal wealth bins. The bins
	    		// run from MinWealth up to PlainPlotXMax, or up to the richest agent when
	    		// PlainPlotXMax is not positive, and each bin is coloured by its centre.
	    		class PlainPlot extends BasicAction{
				public void execute(){

					// find min/max wealth
					double min = MinWealth;
					WealthAgent agent = (WealthAgent)agentList.get(0);
					double max;
					if (PlainPlotXMax > 0)
						max = PlainPlotXMax;
					else {
						max = agent.wealth;
						for (int i = 1; i < agentList.size(); i++){
							agent = (WealthAgent)agentList.get(i);
							if (agent.wealth > max)
								max = agent.wealth;
						}
					}

					// With the defaults this is (300 - 1) / 100 = 2.99 per bin.
					double binStep = (max-min)/NumPlainBins;

					//initialise plotBins array
					double [] plotBins = new double [NumPlainBins];
					for (int i = 0; i < NumPlainBins; i++){
						plotBins[i] = 0.0;
					}

					// places agents in the bins
					for (int i = 0; i < agentList.size(); i++){
						agent = (WealthAgent)agentList.get(i);
						int j = 0;
						// Agents above the top edge leave the loop with j = NumPlainBins and are
						// dropped by the check below. Agents at or below min + binStep go to bin
						// 0.
						while (agent.wealth > min+(j+1)*binStep && j < NumPlainBins)
							j++;
						if (j < NumPlainBins) {
							plotBins[j]++;
						}
					}

					// Clears all 12 colour series set up in buildDisplay.
					for (int i = 1; i <= 12; i++)
						plainPlot.clear(i);

					for (int i = 0; i < NumPlainBins; i++){
						// normalise wrt to the total number of agent
						plotBins[i] /= agentList.size();

						if (plotBins[i] > 0.0){
								if (PlainPlotYMax > 0){
									// With a fixed y maximum, bins taller than it are not drawn at
									// all.
									if (plotBins[i] <= PlainPlotYMax){
										// The series follows the bin centre. With the defaults,
										// bin 33 has centre 1 + 33.5 * 2.99, about 101.2, so it
										// goes to series 5, the yellow "> 100" one.
										if (min+(i+0.5)*binStep > 250)
											plainPlot.plotPoint(min + (i+0.5)*binStep, plotBins[i],1);
										else if (min+(i+0.5)*binStep > 200)
											plainPlot.plotPoint(min + (i+0.5)*binStep, plotBins[i],2);
										else if (min+(i+0.5)*binStep > 150)
											plainPlot.plotPoint(min + (i+0.5)*binStep, plotBins[i],3);
										else if (min+(i+0.5)*binStep > 125)
											plainPlot.plotPoint(min + (i+0.5)*binStep, plotBins[i],4);
										else if (min+(i+0.5)*binStep > 100)
											plainPlot.plotPoint(min + (i+0.5)*binStep, plotBins[i],5);
										else if (min+(i+0.5)*binStep > 75)
											plainPlot.plotPoint(min + (i+0.5)*binStep, plotBins[i],6);
										else if (min+(i+0.5)*binStep > 50)
											plainPlot.plotPoint(min + (i+0.5)*binStep, plotBins[i],7);
										else if (min+(i+0.5)*binStep > 40)
											plainPlot.plotPoint(min + (i+0.5)*binStep, plotBins[i],8);
										else if (min+(i+0.5)*binStep > 30)
											plainPlot.plotPoint(min + (i+0.5)*binStep, plotBins[i],9);
										else if (min+(i+0.5)*binStep > 20)
											plainPlot.plotPoint(min + (i+0.5)*binStep, plotBins[i],10);
										else if (min+(i+0.5)*binStep > 10)
											plainPlot.plotPoint(min + (i+0.5)*binStep, plotBins[i],11);
										else  
											plainPlot.plotPoint(min + (i+0.5)*binStep, plotBins[i],12);
									}
								} else {
									if (min+(i+0.5)*binStep > 250)
										plainPlot.plotPoint(min + (i+0.5)*binStep, plotBins[i],1);
									else if (min+(i+0.5)*binStep > 200)
										plainPlot.plotPoint(min + (i+0.5)*binStep, plotBins[i],2);
									else if (min+(i+0.5)*binStep > 150)
										plainPlot.plotPoint(min + (i+0.5)*binStep, plotBins[i],3);
									else if (min+(i+0.5)*binStep > 125)
										plainPlot.plotPoint(min + (i+0.5)*binStep, plotBins[i],4);
									else if (min+(i+0.5)*binStep > 100)
										plainPlot.plotPoint(min + (i+0.5)*binStep, plotBins[i],5);
									else if (min+(i+0.5)*binStep > 75)
										plainPlot.plotPoint(min + (i+0.5)*binStep, plotBins[i],6);
									else if (min+(i+0.5)*binStep > 50)
										plainPlot.plotPoint(min + (i+0.5)*binStep, plotBins[i],7);
									else if (min+(i+0.5)*binStep > 40)
										plainPlot.plotPoint(min + (i+0.5)*binStep, plotBins[i],8);
									else if (min+(i+0.5)*binStep > 30)
										plainPlot.plotPoint(min + (i+0.5)*binStep, plotBins[i],9);
									else if (min+(i+0.5)*binStep > 20)
										plainPlot.plotPoint(min + (i+0.5)*binStep, plotBins[i],10);
									else if (min+(i+0.5)*binStep > 10)
										plainPlot.plotPoint(min + (i+0.5)*binStep, plotBins[i],11);
									else  
										plainPlot.plotPoint(min + (i+0.5)*binStep, plotBins[i],12);
								}
						}
					}
					// only refit the plot when a plot range is not fixed
					if ((PlainPlotXMax < 0) || (PlainPlotYMax < 0) )
						plainPlot.fillPlot();

	    				plainPlot.updateGraph();
				}
			}

			// Runs every 100 ticks, after the other actions of that tick.
			schedule.scheduleActionAtInterval(100,  new PlainPlot(),Schedule.LAST);

		}
	}


	// mixes up the order of the agents in the agent list
	public void shuffleAgents(){
		// Called at the start of each tick, before agents act, so their activation order changes
		// every tick.
		SimUtilities.shuffle(agentList);
	}

	// creates a new agent at a random location
	public void addNewAgent(){
		// The agent is on the grid as soon as this returns, but it joins agentList only at the
		// next birthAgents.
		WealthAgent agent = new WealthAgent(space,this);
		int x;
		int y;
		// Draws random cells until an empty one turns up, so this loop finishes only if the grid
		// has a free cell.
		do {
			x = Uniform.staticNextIntFromTo(0, space.getXSize()-1);
			y = Uniform.staticNextIntFromTo(0, space.getYSize()-1);
		}
		while(agentGrid.getObjectAt(x, y) != null);
		agentGrid.putObjectAt(x, y, agent);
		agent.setXY(x, y);

		// Both bounds are inclusive, so the defaults give integer wealth from 90 to 110.
		if (Sync)
			agent.setWealth(Uniform.staticNextIntFromTo(0, SyncMax));
		else
			agent.setWealth(Uniform.staticNextIntFromTo(MinInitialWealth, MaxInitialWealth));

		if (DeathTax){
			// Integer halving: MaxAge 1200 gives a maximum age from 600 to 1200. The starting age
			// is then drawn from 0 up to that maximum, so the first population has mixed ages.
			agent.setMaxAge(Uniform.staticNextIntFromTo(MaxAge/2, MaxAge));
			agent.setAge(Uniform.staticNextIntFromTo(0, agent.getMaxAge()));
		} else{
			agent.setAge(0);
		}

		// The 1 == draw succeeds with chance 1 / SmarterNum. The smart value is normal with mean
		// 0.01 and standard deviation 0.005.
		if (Smarter && 1==Uniform.staticNextIntFromTo(1, SmarterNum))
			agent.setSmart(Normal.staticNextDouble(0.01, 0.005));

		agentBirth(agent);			// queue agent for adding to agent list on next timestep
	}

	// queue agent for adding to agent list on next timestep
	public void agentBirth(WealthAgent agent){
		birthList.add(agent);
	}

	// add all the new agents from the birth list to the agent list
	public void birthAgents(){
		// Runs at the top of each tick, and the clear keeps an agent from being added twice.
		agentList.addAll(birthList);
		birthList.clear();
	}

	// add the agent to the reaper queue and create a new agent
	public void agentDeath(WealthAgent agent){
		// Death is deferred: the agent stays in agentList and on the grid until reapAgents runs,
		// and its replacement waits in birthList for the next tick.
		reaperQueue.add(agent);							// queue agent for deletion
		if (replace)
			addNewAgent();								// create a new agent to replace it
	}

	// returns the agent at the specified location
	public static WealthAgent getAgentAt(int x, int y){
		return (WealthAgent)agentGrid.getObjectAt(x, y);
	}

	// reaps dead agents 
	public void reapAgents(){
		// Removes each queued agent from the list and empties its cell. An agent queued twice is
		// removed from the list once, and the second clear hits the same cell.
		ListIterator li = reaperQueue.listIterator();
		while (li.hasNext()){
			WealthAgent agent = (WealthAgent)li.next();
			agentList.remove(agent);
			agentGrid.putObjectAt(agent.getX(), agent.getY(), null);
		}
		// Cleared so the same agents are not reaped again next tick.
		reaperQueue.clear();
	}

	// move the agent from it's old location to the new location
	public static void moveAgent(WealthAgent agent, int x, int y){
		// The old cell is cleared before the new one is filled, so a move to the same cell keeps
		// the agent there. The target is overwritten without a check, so callers pass a free cell.
		agentGrid.putObjectAt(agent.getX(), agent.getY(), null);
		agentGrid.putObjectAt(x, y, agent);
		agent.setXY(x, y);
	}

	// * DEFINE PROPERTY COMPONENTS (accessed from GUI Simulation Control Panel) * 

	// number of agents to simulate
	public int getNumAgents(){
		return NumAgents;
	}

	public void setNumAgents(int num){
		// Takes effect at the next begin, when buildModel creates that many agents.
		NumAgents = num;
	}

	// wealth ranges for agents
	public int getMaxInitialWealth(){
		return MaxInitialWealth;
	}

	public void setMaxInitialWealth(int maxInitWealth){
		MaxInitialWealth = maxInitWealth;
	}

	public int getMinInitialWealth(){
		return MinInitialWealth;
	}

	public void setMinInitialWealth(int minInitWealth){
		MinInitialWealth = minInitWealth;
	}

        public boolean getROI(){
		return ROI;
	}

	/**
	 * Also called by buildDisplay to turn ROI off for Both.
	 */
	public void setROI(boolean newROI){
		ROI = newROI;
	}

        public boolean getBoth(){
		return Both;
	}

	public void setBoth(boolean newBoth){
		Both = newBoth;
	}

        public double getMinWealth(){
		return MinWealth;
	}

	public void setMinWealth(double newMinWealth){
		MinWealth = newMinWealth;
	}

	public boolean getRandomWalk(){
		return RandomWalk;
	}

	public void setRandomWalk(boolean newRandomWalk){
		RandomWalk = newRandomWalk;
	}

	public boolean getSmarter(){
		return Smarter;
	}

	public void setSmarter(boolean newSmarter){
		Smarter = newSmarter;
	}

	public int getSmarterNum(){
		return SmarterNum;
	}

	public void setSmarterNum(int newSmarterNum){
		SmarterNum = newSmarterNum;
	}

	public boolean getDeathTax(){
		return DeathTax;
	}

	public void setDeathTax(boolean newDeathTax){
		DeathTax = newDeathTax;
	}

	public boolean getMoving(){
		return Moving;
	}

	public void setMoving(boolean newMoving){
		Moving = newMoving;
	}

	public boolean getSync(){
		return Sync;
	}

	public void setSync(boolean newSync){
		Sync = newSync;
	}

        public double getSyncIncrement(){
		return SyncIncrement;
	}

	public void setSyncIncrement(double newSyncIncrement){
		SyncIncrement = newSyncIncrement;
	}

        public boolean getSyncRegion(){
		return SyncRegion;
	}

	public void setSyncRegion(boolean newSyncRegion){
		SyncRegion = newSyncRegion;
	}

        public int getRegionSize(){
		return RegionSize;
	}

	public void setRegionSize(int newRegionSize){
		RegionSize = newRegionSize;
	}

	public double getSyncLatency(){
		return SyncLatency;
	}

	public void setSyncLatency(double newSyncLatency){
		SyncLatency = newSyncLatency;
	}

	public int getSyncMax(){
		return SyncMax;
	}

	public void setSyncMax(int newSyncMax){
		SyncMax = newSyncMax;
	}

	// plotted data properties
	public int getNumLogLogBins(){
		return NumLogLogBins;
	}

	/**
	 * Read at each LogLogPlot run, so a change applies from the next run.
	 */
	public void setNumLogLogBins(int newNumLogLogBins){
		NumLogLogBins = newNumLogLogBins;
	}

        public int getNumPlainBins(){
		return NumPlainBins;
	}

	/**
	 * Read at each PlainPlot run, so a change applies from the next run.
	 */
	public void setNumPlainBins(int newNumPlainBins){
		NumPlainBins = newNumPlainBins;
	}

        public double getPlainPlotXMax(){
		return PlainPlotXMax;
	}

	/**
	 * The axis range is applied in buildDisplay, while the bin edges are read at each PlainPlot
	 * run.
	 */
	public void setPlainPlotXMax(double newPlainPlotXMax){
		PlainPlotXMax = newPlainPlotXMax;
	}

        public double getPlainPlotYMax(){
		return PlainPlotYMax;
	}

	public void setPlainPlotYMax(double newPlainPlotYMax){
		PlainPlotYMax = newPlainPlotYMax;
	}

	// plot selection properties
	public boolean getPlotLogLog(){
		return PlotLogLog;
	}

	public void setPlotLogLog(boolean newPlotLogLog){
		PlotLogLog = newPlotLogLog;
	}

	public boolean getPlotPlain(){
		return PlotPlain;
	}

	public void setPlotPlain(boolean newPlotPlain){
		PlotPlain = newPlotPlain;
	}

	public boolean getViewStats(){
		return ViewStats;
	}

	public void setViewStats(boolean newViewStats){
		ViewStats = newViewStats;
	}

	public boolean getViewAvg(){
		return ViewAvg;
	}

	public void setViewAvg(boolean newViewAvg){
		ViewAvg = newViewAvg;
	}

	public boolean getViewStDev(){
		return ViewStDev;
	}

	public void setViewStDev(boolean newViewStDev){
		ViewStDev = newViewStDev;
	}

	public boolean getViewStDAvg(){
		return ViewStDAvg;
	}

	public void setViewStDAvg(boolean newViewStDAvg){
		ViewStDAvg = newViewStDAvg;
	}

	public boolean getWriteStats(){
		return WriteStats;
	}

	public void setWriteStats(boolean newWriteStats){
		WriteStats = newWriteStats;
	}

	public int getMaxAge(){
		return MaxAge;
	}

	public void setMaxAge(int newMaxAge){
		MaxAge = newMaxAge;
	}

	// deathTaxPCT property
	public int getTaxPCT(){
		return TaxPCT;
	}

	public void setTaxPCT(int newTaxPCT){
		TaxPCT = newTaxPCT;
	}

 	// RichMinPct property
	public int getRichMinPct(){
		return RichMinPct;
	}

	public void setRichMinPct(int newRichMinPct){
		RichMinPct = newRichMinPct;
	}

        public double getROIMean(){
		return ROIMean;
	}

	public void setROIMean(double newROIMean){
		ROIMean = newROIMean;
	}

        public double getROIStdDev(){
		return ROIStdDev;
	}

	public void setROIStdDev(double newROIStdDev){
		ROIStdDev = newROIStdDev;
	}

        public boolean getViewPlots(){
		return ViewPlots;
	}

	public void setViewPlots(boolean newViewPlots){
		ViewPlots = newViewPlots;
	}

	public boolean getViewPowerLawExp(){
		return ViewPowerLawExp;
	}

	public void setViewPowerLawExp(boolean newViewPowerLawExp){
		ViewPowerLawExp = newViewPowerLawExp;
	}

 	// GiniPlot property
	public boolean getViewGiniPlot(){
		return ViewGiniPlot;
	}

	public void setViewGiniPlot(boolean newViewGiniPlot){
		ViewGiniPlot = newViewGiniPlot;
	}

 	// NumGiniBins property
	public int getNumGiniBins(){
		return NumGiniBins;
	}

	/**
	 * GiniPlot sizes its bins from this value at each run, so a change applies from the next run.
	 */
	public void setNumGiniBins(int newNumGiniBins){
		NumGiniBins = newNumGiniBins;
	}

 	// GiniCoeff property
	public boolean getViewGiniCoeff(){
		return ViewGiniCoeff;
	}

	public void setViewGiniCoeff(boolean newViewGiniCoeff){
		ViewGiniCoeff = newViewGiniCoeff;
	}

	public boolean getViewEntropy(){
		return ViewEntropy;
	}

	// width of the fixed buckets used when entropy is not log scaled
	public void setentropyBin(int newentropyBin){
		// Must be positive for the linear entropy bucket count to make sense.
		entropyBin = newentropyBin;
	}

	public int getentropyBin(){
		return entropyBin;
	}

	public void setViewEntropy(boolean newViewEntropy){
		ViewEntropy = newViewEntropy;
	}

 	// Behaviour property
	public String getBehaviour(){
		return behaviour;
	}

	// Behaviour property
	public void setBehaviour(String behaviour) {
		// Only stores the string; the flags follow it at the next setup and begin.
		this.behaviour = behaviour;
	}

        // return list of parameters
        public String[] getInitParam(){
		// Each name must match a get/set pair above; for example, entropyBin uses getentropyBin
		// and setentropyBin. Repast reads this list to show the model's parameters.
		String[] params = {"NumAgents", "Behaviour", "Moving", "DeathTax", "TaxPCT", "MaxAge", "MaxInitialWealth", "MinInitialWealth", "MinWealth",
			// plotting properties
			"NumLogLogBins","NumPlainBins", "PlainPlotXMax", "PlainPlotYMax", "PlotLogLog", "PlotPlain",
			// behaviour type
			 "ROIMean", "ROIStdDev", "Smarter", "SmarterNum",
			// synchronisation property
			"RichMinPct", "SyncLatency", "SyncMax", "SyncIncrement", "SyncRegion", "RegionSize",
			// analysis
			"ViewPlots", "ViewAvg", "ViewStDAvg", "ViewStDev", "ViewStats", "ViewPowerLawExp", "ViewGiniPlot", "ViewGiniCoeff", "NumGiniBins", "ViewEntropy", "entropyBin", "WriteStats"};

		return params;
	}

	// initialise model
	public void begin(){

		// reset
		buildModel();

                // The behaviour flags are rebuilt from behaviour here, after buildModel has
                // already created the agents.
                Exchange = false;
		Both = false;
		ROI = false;
                RandomWalk = false;
		Sync = false;

		step = 0;
                GiniCoeff = 0;

		// override behaviour settings
		if (behaviour == "Exchange"){
			Exchange = true;
			setViewPowerLawExp(false);

                }
                
		// Both turns on Exchange and ROI as well.
		if (behaviour == "Both"){
			Both = true;
			ROI = true;
                        Exchange = true;

		}
		if (behaviour == "ROI")
			ROI = true;
		if (behaviour == "RandomWalk"){
			RandomWalk = true;
			setViewPowerLawExp(false);
                }
		// Sync also switches off ViewPlots, which then turns every plot flag off below.
		if (behaviour == "Sync"){
			Sync = true;
			ViewPlots = false;
		}

		// override plot settings
		if (ViewPlots){
			setPlotLogLog(true);			
			setPlotPlain(true);
			setViewPowerLawExp(true);
			setViewAvg(true);
			setViewStDAvg(true);
			setViewStDev(true);
			setViewStats(true);                          
			setViewEntropy(true);
		} else {
			setPlotLogLog(false);			
			setPlotPlain(false);
			setViewPowerLawExp(false);
			setViewAvg(false);
			setViewStDAvg(false);
			setViewStDev(false);
			setViewStats(false);                                   
                        setViewEntropy(false);
		}

		// Built after the overrides above, so every graph and plot they switch on exists.
		buildDisplay();
		buildSchedule();

		// Each window is shown only when its flag is on, matching the objects buildDisplay
		// created.
		dsurf.display();
		bar.display();

		if (ViewPowerLawExp)
			powerlawGraph.display();

		if (ViewEntropy)
			entropyGraph.display();

		if (ViewStats || ViewAvg || ViewStDev || ViewStDAvg)
			statsGraph.display();

		if (PlotLogLog){
			logLogPlot.display();
			logLogPlot.addLegend(1, "log(1-cumul.)", Color.green);
			logLogPlot.addLegend(2, "log:log plot", Color.blue);
		}

		if (ViewGiniPlot){
			giniPlot.display();
			giniPlot.addLegend(1, "Lorenz Curve", Color.green);
			giniPlot.addLegend(2, "y = x", Color.blue);
		}

		if (ViewGiniCoeff){ 						
                	giniCoeffGraph.display();
		}	
		  
		if (PlotPlain){
			plainPlot.display();
			// Points are drawn as separate marks, not joined by lines.
			plainPlot.setConnected(false);
		}
	}

	// set up model
	public void setup(){
		// Runs before begin. It throws away the previous run's agents, grid, queues and windows,
		// then reads behaviour into the flags; Exchange is left for begin to set.
		schedule = null;

		agentList = new ArrayList();
		birthList = new Vector();
		space = null;
		agentGrid = null;
		reaperQueue = new Vector();

		Both = false;
		ROI = false;
                RandomWalk = false;
                Sync = false;


		if (behaviour == "Both")
			Both = true;
		if (behaviour == "ROI")
			ROI = true;
		if (behaviour == "RandomWalk")
			RandomWalk = true;
		if (behaviour == "Sync")
			Sync = true;

		// clean up
		if (dsurf != null)
			dsurf.dispose();
		dsurf = null;

		if (powerlawGraph != null)
			powerlawGraph.dispose();
		powerlawGraph = null;

		if (entropyGraph != null)
			entropyGraph.dispose();
		entropyGraph  = null;

		if (statsGraph != null)
			statsGraph.dispose();
		statsGraph  = null;

		// Zeroes the moving average buffer only when that series is enabled.
		if (ViewStDAvg)
			for(int i = 0; i < MAvgRange; i++)
				StDAvg[i] = 0;

		if (bar != null)
			bar.dispose();
		bar = null;

		if (logLogPlot != null)
			logLogPlot.dispose();
		logLogPlot = null;

		if (giniPlot != null)
                        giniPlot.dispose();
		giniPlot = null;

		if (giniCoeffGraph != null)
			giniCoeffGraph.dispose();
		giniCoeffGraph = null;
		  
		if (plainPlot != null)
			plainPlot.dispose();
		plainPlot = null;

		System.gc();

		// Ticks advance in steps of 1.
		schedule = new Schedule(1);

		// Sync changes only the titles of the surface and the histogram. Both histograms have 16
		// bins starting at 0.
		if (Sync){
			dsurf = new DisplaySurface(this,"Sync Scape");
			// set up display
			registerDisplaySurface("Sync Scape", dsurf);
			bar = new OpenHistogram("Agent Sync Distribution",16,0L,this);
			registerMediaProducer("Hist", bar);
		} else {
			dsurf = new DisplaySurface(this,"Wealth Scape");
			registerDisplaySurface("Wealth Scape", dsurf);
			bar = new OpenHistogram("Agent Wealth Distribution",16,0L,this);
			registerMediaProducer("Hist", bar);
		}
	}

	/**
	 * Repast drives the run through this schedule.
	 */
	public Schedule getSchedule(){
		return schedule;
	}

	public String getName(){
		return "WealthScape";
	}

	public static void main(String[] args){
		// Starts the Repast GUI with this model, no parameter file and batch mode off.
		SimInit init = new SimInit();
		LorreBex_2 model = new LorreBex_2();
		init.loadModel(model, "", false );
	}

}
