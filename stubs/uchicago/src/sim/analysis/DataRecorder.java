/*
 * Stand-in for the RePast 3 class DataRecorder, written for this project: record() keeps a row of
 * the tick and each source's value; writeToFile() appends the kept rows to the file, with a header
 * naming the columns when the file is new.
 */
package uchicago.src.sim.analysis;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

import uchicago.src.sim.engine.Schedule;
import uchicago.src.sim.engine.SimModelImpl;

public class DataRecorder {
	private String file;
	private ArrayList names = new ArrayList();
	private ArrayList sources = new ArrayList();
	private ArrayList rows = new ArrayList();

	public DataRecorder(String file, SimModelImpl model) {
		this.file = file;
	}

	public void addObjectDataSource(String name, DataSource source) {
		names.add(name);
		sources.add(source);
	}

	public void record() {
		StringBuilder row = new StringBuilder(String.valueOf((int) Schedule.getCurrentTick()));
		for (int i = 0; i < sources.size(); i++)
			row.append(",").append(((DataSource) sources.get(i)).execute());
		rows.add(row.toString());
	}

	public void writeToFile() throws IOException {
		boolean isNew = !new File(file).exists();
		PrintWriter out = new PrintWriter(new FileWriter(file, true));
		if (isNew) {
			StringBuilder header = new StringBuilder("tick");
			for (int i = 0; i < names.size(); i++)
				header.append(",").append(names.get(i));
			out.println(header);
		}
		for (int i = 0; i < rows.size(); i++)
			out.println(rows.get(i));
		out.close();
		rows.clear();
	}
}
