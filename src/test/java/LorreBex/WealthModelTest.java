/*
 * Runs the model end to end by setting its parameters as system properties, calling
 * LorreBex_2.main and capturing what it prints, then checks graph values parsed from lines of the
 * form "tick N Title: ...". After a run, the agents stay in the static LorreBex_2.agentList, so
 * many tests step single agents by hand and compare wealths before and after. run must therefore
 * come before any call to agents, wealths or total. Each helper builds a fresh copy of the agent
 * list, and these tests match values across those copies by index, relying on the list keeping its
 * order.
 */
package LorreBex;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.junit.Test;

/**
 * Runs the model as the program does, through main and the parameters given as system properties.
 * The model's fields are static, so each run first sets the parameters every test relies on.
 */
public class WealthModelTest {
	/**
	 * Applied before each test's own settings. Controller only calls a setter when its property is
	 * present, so a parameter left out here and in a test keeps whatever value the static field
	 * held after the previous run. The default ticks=1 keeps runs short.
	 */
	private static final String[] BASE = {"NumAgents=500", "Behaviour=Both", "Moving=false", "DeathTax=false",
		"MinWealth=1", "MinInitialWealth=90", "MaxInitialWealth=110", "ViewPlots=true", "WriteStats=false",
		"Smarter=false", "NumGiniBins=100", "ViewGiniPlot=true", "ViewGiniCoeff=true", "ticks=1"};

	/** Runs main with the base parameters, then settings, and returns what it printed. */
	static String run(String... settings) {
		// The copy lets the finally block drop this test's properties even when main throws, so
		// settings never leak into the next test.
		Properties saved = (Properties) System.getProperties().clone();
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		try {
			// Settings are applied after BASE, so a name in both takes the test's value. Only the
			// text before the first "=" and the text between the first and second "=" are used.
			for (String s : BASE)
				System.setProperty(s.split("=")[0], s.split("=")[1]);
			for (String s : settings)
				System.setProperty(s.split("=")[0], s.split("=")[1]);
			// Output is buffered here and System.out is restored in the finally block, so
			// assertion messages from a failing run still reach the console.
			System.setOut(new PrintStream(printed));
			LorreBex_2.main(new String[0]);
		} finally {
			System.setOut(out);
			System.setProperties(saved);
		}
		return printed.toString();
	}

	static List<WealthAgent> agents() {
		// Returns a new list on every call; tests pair agents().get(i) with wealths()[i] across
		// calls by relying on agentList keeping its order.
		return new ArrayList<WealthAgent>(LorreBex_2.agentList);
	}

	static double[] wealths() {
		return agents().stream().mapToDouble(WealthAgent::getWealth).toArray();
	}

	static double total() {
		return Arrays.stream(wealths()).sum();
	}

	/** The line printed for a graph or plot at that tick. */
	static String line(String out, int tick, String title) {
		for (String line : out.split("\n"))
			if (line.startsWith("tick " + tick + " " + title + ":"))
				return line;
		throw new AssertionError("no " + title + " at tick " + tick);
	}

	/** The value printed as name=value on a graph's line. */
	static double value(String out, int tick, String title, String name) {
		String line = line(out, tick, title);
		// Skips the space before name, the name itself and the "=". For example, name "alpha" on
		// "... alpha=2.5" leaves "2.5", and the split at the next space keeps only the number even
		// when the name itself holds spaces.
		String rest = line.substring(line.indexOf(" " + name + "=") + name.length() + 2);
		return Double.parseDouble(rest.split(" ")[0]);
	}

	/** The (x, y) points of the dataset with that legend label on a plot's line. */
	static List<double[]> points(String out, int tick, String title, String label) {
		String line = line(out, tick, title);
		List<double[]> points = new ArrayList<double[]>();
		// Skips "[label]" (its length plus the two brackets) and stops at the next " [", which
		// starts the following dataset, so only this dataset's points are matched.
		String part = line.substring(line.indexOf("[" + label + "]") + label.length() + 2).split(" \\[")[0];
		// Captures x up to the comma and y up to the closing parenthesis of each "(x, y)" pair.
		Matcher m = Pattern.compile("\\(([^,]+), ([^)]+)\\)").matcher(part);
		while (m.find())
			points.add(new double[] {Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2))});
		return points;
	}

	static int torusDistance(int a, int b) {
		// The grid is 50 cells wide and wraps around, so the distance is the shorter way round.
		// For example, 0 and 49 give min(49, 1) = 1.
		return Math.min(Math.abs(a - b), 50 - Math.abs(a - b));
	}

	/**
	 * Steps every agent once, checking that each move goes to a cell next to the old one and that no
	 * agent lands on another. Returns how many moves crossed the torus edge.
	 */
	static int stepAndCheckMoves() {
		int wrapped = 0;
		for (WealthAgent a : agents()) {
			int x = a.getX(), y = a.getY();
			a.step();
			assertTrue(torusDistance(x, a.getX()) <= 1 && torusDistance(y, a.getY()) <= 1);
			// A move counts as wrapped when the raw difference exceeds 1 while the torus distance
			// checked above is at most 1, as in x going from 49 to 0.
			if (Math.abs(x - a.getX()) > 1 || Math.abs(y - a.getY()) > 1)
				wrapped++;
		}
		// Runs only after every agent has moved. Each agent must be found at its own cell, which
		// shows no two share a cell and the grid matches the agents' coordinates.
		for (WealthAgent a : agents())
			assertSame(a, LorreBex_2.getAgentAt(a.getX(), a.getY()));
		return wrapped;
	}

	@Test
	public void startRunsTheTicksAndPrintsParametersAndGraphs() {
		String out = run("Behaviour=Exchange", "ticks=3");
		assertTrue(out.startsWith("WealthScape"));
		assertTrue(out.contains("\n  Behaviour = Exchange\n"));
		assertTrue(out.contains("\n  NumAgents = 500\n"));
		assertTrue(out.contains("tick 3 Agent Stats.: Avg. Wealth="));
		// With ticks=3, tick 3 must be printed and tick 4 never reached.
		assertFalse(out.contains("tick 4 "));
		assertTrue(out.contains("wrote Wealth Scape.png"));
	}

	@Test
	public void bothAddsTheReturnAndGivesOneUnitAway() {
		run("Behaviour=Both", "ROIMean=0.1", "ROIStdDev=0");
		WealthAgent a = agents().get(0);
		double w = a.getWealth(), before = total();
		a.step();
		// With ROIStdDev=0 the return is exactly w * (exp(0.1) - 1). Any unit given away stays
		// among the agents, so the total grows by just that amount.
		assertEquals(before + w * (Math.exp(0.1) - 1), total(), 1e-9);
		double kept = a.getWealth() - w * Math.exp(0.1);
		// The step leaves either the grown wealth minus one given unit, or the grown wealth alone
		// when no unit left the agent.
		assertTrue(Math.abs(kept + 1) < 1e-9 || Math.abs(kept) < 1e-9);
	}

	@Test
	public void exchangeKeepsTheTotalAndSpreadsWealth() {
		String out = run("Behaviour=Exchange", "ticks=40");
		// Exchange only moves wealth between agents, so the average must match exactly (delta 0),
		// while the spread grows from the narrow 90 to 110 start.
		assertEquals(value(out, 1, "Agent Stats.", "Avg. Wealth"), value(out, 40, "Agent Stats.", "Avg. Wealth"), 0);
		assertTrue(value(out, 40, "Agent Stats.", "Std. Dev. - Wealth") > value(out, 1, "Agent Stats.", "Std. Dev. - Wealth"));
	}

	@Test
	public void exchangeWhileMovingGivesToNeighboursOrMovesAcrossTheTorus() {
		run("Behaviour=Exchange", "Moving=true");
		double[] before = wealths();
		double total = total();
		// At least one move must cross the edge, which checks the wrap as well as the neighbour
		// rule.
		assertTrue(stepAndCheckMoves() > 0);
		assertEquals(total, total(), 0);
		assertFalse(Arrays.equals(before, wealths()));
	}

	@Test
	public void roiMultipliesWealthAndSmarterAgentsGrowFaster() {
		run("Behaviour=ROI", "ROIMean=0.05", "ROIStdDev=0", "Smarter=true", "SmarterNum=1");
		WealthAgent a = agents().get(0);
		double w = a.getWealth(), others = total() - w;
		assertTrue(a.getSmart() > 0);
		a.step();
		// With no spread in returns, a smarter agent grows by exp(ROIMean + its smart bonus), and
		// no other agent's wealth changes.
		assertEquals(w * Math.exp(0.05 + a.getSmart()), a.getWealth(), 1e-9);
		assertEquals(others, total() - a.getWealth(), 1e-9);
	}

	@Test
	public void randomWalkStepsEachWealthByOneOrResetsItToOne() {
		run("Behaviour=RandomWalk");
		agents().get(0).setWealth(0.5);
		double[] before = wealths();
		for (WealthAgent a : agents())
			a.step();
		double[] after = wealths();
		// An agent below one is reset to exactly 1; every other agent moves by exactly one unit up
		// or down.
		assertEquals(1, after[0], 0);
		for (int i = 1; i < after.length; i++)
			assertEquals(1, Math.abs(after[i] - before[i]), 0);
	}

	@Test
	public void syncAgentAtMaxFallsBackAndRaisesThoseAboveLatency() {
		for (boolean region : new boolean[] {true, false}) {
			// Runs once with SyncRegion on and once with it off. 1500 agents on the 50 by 50 grid
			// make it likely that some agent on the left edge has a neighbour across the edge at x
			// = 49.
			run("Behaviour=Sync", "NumAgents=1500", "SyncMax=150", "SyncLatency=3", "SyncIncrement=0.925",
				"RegionSize=1", "SyncRegion=" + region);
			// an agent on the left edge whose neighbour across the edge is above the latency
			WealthAgent a = null;
			for (WealthAgent b : agents()) {
				WealthAgent across = LorreBex_2.getAgentAt(49, b.getY());
				if (b.getX() == 0 && across != null && across.getWealth() > 3)
					a = b;
			}
			a.setWealth(150);
			double[] before = wealths();
			a.step();
			List<WealthAgent> agents = agents();
			for (int i = 0; i < before.length; i++) {
				WealthAgent b = agents.get(i);
				// With SyncRegion off every agent counts as near; with it on, only the eight cells
				// around a (wrapping across edges) count.
				boolean near = !region || torusDistance(a.getX(), b.getX()) <= 1 && torusDistance(a.getY(), b.getY()) <= 1;
				if (b == a)
					assertEquals(0.001, b.getWealth(), 0);
				else
					assertEquals(before[i] + (near && before[i] > 3 ? 0.925 : 0), b.getWealth(), 1e-9);
			}
			a.step();
			// On the next step the fallen agent climbs by one, from 0.001 to 1.001.
			assertEquals(1.001, a.getWealth(), 1e-9);
		}
	}

	@Test
	public void syncWhileMovingMovesToEmptyNeighbouringCells() {
		run("Behaviour=Sync", "Moving=true", "SyncMax=150");
		for (WealthAgent a : agents())
			a.setWealth(10);
		assertTrue(stepAndCheckMoves() > 0);
		for (double w : wealths())
			assertEquals(11, w, 0);
	}

	@Test
	public void deathTaxGivesAwayTaxPctAtMaxAge() {
		String out = run("Behaviour=ROI", "ROIMean=0", "ROIStdDev=0", "DeathTax=true", "TaxPCT=20", "MaxAge=100");
		assertTrue(line(out, 1, "Agent Stats.").contains(" Avg. Age="));
		WealthAgent a = agents().get(0);
		// Setting the age one short of MaxAge makes this step reach it. ROIMean=0 with no spread
		// keeps wealth unchanged, so only the tax acts.
		a.setAge(a.getMaxAge() - 1);
		double w = a.getWealth(), before = total();
		a.step();
		assertEquals(0, a.getAge());
		// Age resets to 0, and the agent keeps at most 80% of its wealth with TaxPCT=20, losing
		// less than one more unit. The tax stays among the agents, so the total is unchanged.
		assertTrue(a.getWealth() <= 0.8 * w && a.getWealth() > 0.8 * w - 1);
		assertEquals(before, total(), 1e-9);
	}

	@Test
	public void minWealthFloorsWealthInExchangeOnly() {
		run("Behaviour=Exchange", "MinWealth=5");
		WealthAgent a = agents().get(0);
		a.setWealth(3);
		a.step();
		// Exchange raises wealth 3 to the MinWealth floor of 5; the ROI run below leaves 3 as it
		// is.
		assertEquals(5, a.getWealth(), 0);

		run("Behaviour=ROI", "ROIMean=0", "ROIStdDev=0", "MinWealth=5");
		a = agents().get(0);
		a.setWealth(3);
		a.step();
		assertEquals(3, a.getWealth(), 0);
	}

	@Test
	public void displayPaintsTheWealthSpaceAndAgentsByWealth() throws Exception {
		run("Behaviour=ROI", "ROIMean=0", "ROIStdDev=0", "MinInitialWealth=100", "MaxInitialWealth=100");
		BufferedImage image = ImageIO.read(new File("Wealth Scape.png"));
		// Pixels per grid cell; the centre pixel of each cell is sampled so cell borders do not
		// matter.
		int cell = image.getWidth() / 50;
		Color[] map = {Color.white, new Color(255, 255, 212), new Color(255, 255, 127), new Color(255, 255, 85), new Color(255, 255, 0)};
		WealthSpace space = new WealthSpace("/wealthspace.pgm");
		for (int x = 0; x < 50; x++)
			for (int y = 0; y < 50; y++) {
				// Occupied cells are green; the others are shaded by the space's wealth level 0 to
				// 4, indexing map.
				Color expected = LorreBex_2.getAgentAt(x, y) != null ? Color.green : map[space.getWealthAt(x, y)];
				assertEquals(expected.getRGB(), image.getRGB(x * cell + cell / 2, y * cell + cell / 2));
			}
	}

	@Test
	public void histogramCountsEveryAgentUpToTheRichest() {
		String out = run("Behaviour=Exchange", "ticks=2");
		String counts = line(out, 2, "Agent Wealth Distribution");
		// Drops everything up to "[" and the "]", leaving the comma-separated counts.
		int[] bins = Arrays.stream(counts.replaceAll(".*\\[|\\]", "").split(", ")).mapToInt(Integer::parseInt).toArray();
		assertEquals(16, bins.length);
		assertEquals(500, Arrays.stream(bins).sum());
		double max = Arrays.stream(wealths()).max().getAsDouble();
		// The last of 16 bins must hold exactly the agents at or above 15/16 of the richest
		// wealth, so the bins run from zero up to the richest.
		assertEquals(Arrays.stream(wealths()).filter(w -> w >= max * 15 / 16).count(), bins[15]);
	}

	@Test
	public void powerLawExponentIsSampledEveryTenStepsAfter300() {
		String out = run("Behaviour=Both", "RichMinPct=80", "ticks=320");
		// Splitting on the title gives one more piece than it has matches. Ticks 310 and 320 are
		// the only samples up to 320.
		assertEquals(2, out.split("Power Law Exponent").length - 1);
		double[] w = wealths();
		Arrays.sort(w);
		// RichMinPct=80 of 500 sorted agents leaves the richest 100, from index 400, with w[400]
		// as the minimum.
		int nMin = 400;
		double sum = 0;
		for (int i = nMin; i < w.length; i++)
			sum += Math.log(w[i] / w[nMin]);
		// alpha = 1 + n / sum of ln(w_i / w_min) over those n = 100 agents.
		assertEquals(1 + (w.length - nMin) / sum, value(out, 320, "Power Law Exponent", "alpha"), 1e-9);
		line(out, 310, "Power Law Exponent");
	}

	@Test
	public void giniCoefficientComesFromTheLorenzCurveOfNumGiniBins() {
		// 510 agents fill 50 bins of 10 and leave 10 for the last bin
		String out = run("Behaviour=Exchange", "NumAgents=510", "NumGiniBins=50", "ticks=101");
		assertEquals(0, value(out, 1, "Gini Coefficient", "giniCoe"), 0);
		List<double[]> lorenz = points(out, 100, "Gini Coeff:  Lorenz curve", "Lorenz Curve");
		assertEquals(50, lorenz.size());
		assertEquals(50, points(out, 100, "Gini Coeff:  Lorenz curve", "y = x").size());
		// The Lorenz curve's last point holds all the wealth, so its y is 1.
		assertEquals(1, lorenz.get(49)[1], 1e-9);
		double sum = 0;
		for (double[] p : lorenz)
			sum += p[1];
		// Gini is 1 - (2 * sum of y - 1) / 50. For equal wealth, y_i = i/50 gives a sum of 25.5,
		// so 2 * 25.5 - 1 = 50 and Gini is 0, as the ROI run below checks.
		assertEquals(1 - (2 * sum - 1) / 50, value(out, 101, "Gini Coefficient", "giniCoe"), 1e-9);
		out = run("Behaviour=ROI", "ROIMean=0", "ROIStdDev=0", "MinInitialWealth=100", "MaxInitialWealth=100", "ticks=101");
		assertEquals(0, value(out, 101, "Gini Coefficient", "giniCoe"), 1e-9);
	}

	@Test
	public void entropyIsZeroForEqualWealthAndGrowsWithSpread() {
		String out = run("Behaviour=ROI", "ROIMean=0", "ROIStdDev=0", "MinInitialWealth=100", "MaxInitialWealth=100", "ticks=10");
		assertEquals(0, value(out, 10, "Entropy", "entropy"), 0);
		out = run("Behaviour=ROI", "ROIMean=0", "ROIStdDev=1", "ticks=10");
		// 50 buckets of equal width in ln(wealth), from 0 up to the richest agent's
		double step = Math.log(Arrays.stream(wealths()).max().getAsDouble()) / 50, entropy = 0;
		int[] counts = new int[50];
		for (double w : wealths())
			counts[w <= 1 ? 0 : Math.min(49, (int) (Math.log(w) / step))]++;
		for (int c : counts)
			entropy += c == 0 ? 0 : c / 500d * Math.log(500d / c);
		assertEquals(entropy, value(out, 10, "Entropy", "entropy"), 1e-9);
	}

	@Test
	public void statsGraphShowsAverageStdDevAndItsMovingAverage() {
		String out = run("Behaviour=Exchange", "ticks=2");
		double sd1 = value(out, 1, "Agent Stats.", "Std. Dev. - Wealth"), sd2 = value(out, 2, "Agent Stats.", "Std. Dev. - Wealth");
		assertEquals(sd1 / 1000, value(out, 1, "Agent Stats.", "Std. Dev. - Mvg. Avg."), 1e-12);
		// The moving average is printed as the running sum of standard deviations divided by 1000:
		// sd1 / 1000 at tick 1 and (sd1 + sd2) / 1000 at tick 2.
		assertEquals((sd1 + sd2) / 1000, value(out, 2, "Agent Stats.", "Std. Dev. - Mvg. Avg."), 1e-12);
		assertEquals(total() / 500, value(out, 2, "Agent Stats.", "Avg. Wealth"), 1e-9);
	}

	@Test
	public void logLogPlotBinsTheFractionsOfAgents() {
		String out = run("Behaviour=Both", "NumLogLogBins=10", "ticks=100");
		List<double[]> loglog = points(out, 100, "Log(P_i) : Log(W_i)  Plot", "log:log plot");
		assertTrue(loglog.size() > 1 && loglog.size() <= 10);
		double sum = 0;
		for (double[] p : loglog)
			sum += Math.pow(10, p[1]);
		// Each point's y is log10 of a bin's fraction of agents, so raising 10 to each y and
		// summing returns 1.
		assertEquals(1, sum, 1e-9);
		// The first point of the complement curve is log10(1) = 0.
		assertEquals(0, points(out, 100, "Log(P_i) : Log(W_i)  Plot", "log(1-cumul.)").get(0)[1], 0);
	}

	@Test
	public void plainPlotBinsUpToXMaxAndLeavesOutBinsAboveYMax() {
		String out = run("Behaviour=ROI", "ROIMean=0", "ROIStdDev=0", "MinInitialWealth=100", "MaxInitialWealth=100",
			"NumPlainBins=10", "PlainPlotXMax=201", "PlainPlotYMax=-1", "ticks=100");
		assertEquals("tick 100 Plain  Plot: [> 75] (91.0, 1.0)", line(out, 100, "Plain  Plot"));
		out = run("Behaviour=ROI", "ROIMean=0", "ROIStdDev=0", "MinInitialWealth=100", "MaxInitialWealth=100",
			"NumPlainBins=10", "PlainPlotXMax=201", "PlainPlotYMax=0.5", "ticks=100");
		// With all agents at 100 a single bin holds fraction 1.0; a PlainPlotYMax of 0.5 leaves it
		// out and prints no points, while -1 kept it above.
		assertEquals("tick 100 Plain  Plot:", line(out, 100, "Plain  Plot"));
	}

	@Test
	public void writeStatsRecordsEveryAgentsWealthAtTheEnd() throws Exception {
		File file = new File("wealth_data.txt");
		// The file is deleted first because rows are appended and the header is written only when
		// the file is new.
		file.delete();
		run("Behaviour=Exchange", "WriteStats=true", "ticks=3");
		List<String> lines = Files.readAllLines(file.toPath());
		file.delete();
		assertEquals("tick,AgentWealth", lines.get(0));
		String[] row = lines.get(1).split(",");
		assertEquals("3", row[0]);
		double[] w = wealths();
		// One row holds the tick and then one column per agent.
		assertEquals(w.length + 1, row.length);
		for (int i = 0; i < w.length; i++)
			assertEquals(w[i], Double.parseDouble(row[i + 1].trim()), 0);
	}

	@Test
	public void everyParameterIsSetAndPrinted() {
		String[] params = {"NumAgents=400", "Behaviour=ROI", "Moving=true", "DeathTax=true", "TaxPCT=15", "MaxAge=900",
			"MaxInitialWealth=120", "MinInitialWealth=80", "MinWealth=2.0", "NumLogLogBins=20", "NumPlainBins=50",
			"PlainPlotXMax=250.0", "PlainPlotYMax=0.5", "PlotLogLog=false", "PlotPlain=false", "ROIMean=0.01",
			"ROIStdDev=0.1", "Smarter=true", "SmarterNum=10", "RichMinPct=80", "SyncLatency=2.0", "SyncMax=100",
			"SyncIncrement=0.5", "SyncRegion=false", "RegionSize=4", "ViewPlots=false", "ViewAvg=false",
			"ViewStDAvg=false", "ViewStDev=false", "ViewStats=false", "ViewPowerLawExp=false", "ViewGiniPlot=false",
			"ViewGiniCoeff=false", "NumGiniBins=40", "ViewEntropy=false", "entropyBin=7", "WriteStats=false"};
		String out = run(params);
		// Matching the count with getInitParam means every parameter is set here and checked in
		// the printed "  name = value" list.
		assertEquals(new LorreBex_2().getInitParam().length, params.length);
		for (String p : params)
			assertTrue(p, out.contains("\n  " + p.replace("=", " = ") + "\n"));
	}

	@Test
	public void viewPlotsAndSyncOverrideThePlotSwitches() {
		String out = run("Behaviour=Both", "ViewPlots=false", "ticks=100");
		// With ViewPlots=false the stats, entropy and plots are not printed, but the Lorenz curve
		// still is.
		assertFalse(out.contains("Agent Stats.:") || out.contains("Entropy:") || out.contains("Plot:"));
		line(out, 100, "Gini Coeff:  Lorenz curve");
		out = run("Behaviour=Both", "ViewPlots=true", "ViewEntropy=false", "PlotPlain=false", "ticks=100");
		// With ViewPlots=true, entropy and the plain plot are printed even though their own
		// switches are false.
		line(out, 100, "Entropy");
		line(out, 100, "Plain  Plot");
		out = run("Behaviour=Sync", "ViewPlots=true", "ticks=10");
		// Sync behaviour suppresses the stats and entropy graphs even with ViewPlots=true.
		assertFalse(out.contains("Agent Stats.:") || out.contains("Entropy:"));
	}

	@Test
	public void wealthSpaceTakesACellsWealthAndLeavesZero() {
		WealthSpace space = new WealthSpace("/wealthspace.pgm");
		assertEquals(50, space.getXSize());
		assertEquals(50, space.getYSize());
		assertEquals(4, space.takeWealthAt(14, 14));
		assertEquals(0, space.getWealthAt(14, 14));
		space.updateWealth();
		// One updateWealth call does not refill a cell that was taken, while the untouched cell
		// (36, 36) keeps its 4.
		assertEquals(0, space.getWealthAt(14, 14));
		assertEquals(4, space.getWealthAt(36, 36));
	}
}
