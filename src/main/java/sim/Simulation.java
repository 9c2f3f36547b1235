/*
 * Loads a text description of sensors and moving sound sources, then advances time in fixed steps.
 * Each step recomputes every sensor's values and reports them to a SimulationGraphics. One monitor
 * guards the running and ended flags: startSim, pauseSim and endSim are called from other threads,
 * while step blocks the stepping thread until the simulation is running or has ended.
 */
package sim;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import control.SimulationGraphics;

/**
 * Sensors and moving sound sources, run step by step by a SimulationThread.
 */
public class Simulation {

	private SimulationGraphics mGraphics;
	private List<AcousticSensor> mSensors = new ArrayList<>();
	/** Each source is { location at time 0, band, power, speed }. */
	private List<double[]> mSources = new ArrayList<>();
	/**
	 * The current time, the time at which stepping finishes, and the time added per step are all 0
	 * unless the file sets them, so a file without end finishes on its first running step.
	 */
	private double mTime, mEnd, mStep;
	/**
	 * startSim and pauseSim toggle mRunning; mEnded is set but never cleared, so an ended
	 * simulation cannot run again.
	 */
	private boolean mRunning, mEnded;

	private Simulation(SimulationGraphics graphics) {
		mGraphics = graphics;
	}

	/**
	 * The empty simulation: started, it finishes at once.
	 */
	public static Simulation newInstance(SimulationGraphics graphics) {
		return new Simulation(graphics);
	}

	public static Simulation newInstance(String file, SimulationGraphics graphics) throws IOException {
		Simulation sim = new Simulation(graphics);
		List<String> lines = Files.readAllLines(Paths.get(file));
		for( int i = 0; i < lines.size(); i++) {
			// The line is trimmed and then split on runs of whitespace, so a blank line gives one
			// empty field and is skipped like a comment.
			String f[] = lines.get(i).trim().split("\\s+");
			if( f[0].isEmpty() || f[0].startsWith("#"))
				continue;
			try {
				// v[k] is field k, so v[0] stays unused.
				double v[] = new double[f.length];
				for( int k = 1; k < f.length; k++)
					v[k] = Double.parseDouble(f[k]);
				if( f[0].equals("end"))
					sim.mEnd = v[1];
				else if( f[0].equals("step"))
					sim.mStep = v[1];
				else if( f[0].equals("sensor")) {
					// Too few numbers push an index past the end of v and a non-number fails to
					// parse; the catch turns either into an IOException that names the line, and
					// extra fields are ignored.
					AcousticSensor s = new AcousticSensor((int) v[1], (int) v[2]);
					s.setReceptorLocation(v[3]);
					sim.mSensors.add(s);
				} else if( f[0].equals("source"))
					sim.mSources.add(new double[] { v[1], v[2], v[3], v[4] });
				else
					throw new IllegalArgumentException("unknown word " + f[0]);
			} catch( RuntimeException e) {
				throw new IOException(file + " line " + (i + 1) + ": " + e.getMessage(), e);
			}
		}
		// Computes the values at time 0, so the sensors show the sources' starting positions
		// before any step.
		sim.compute();
		graphics.log("Loaded " + file + ": " + sim.mSensors.size() + " sensors, "
				+ sim.mSources.size() + " sources");
		return sim;
	}

	public List<AcousticSensor> getSensors() {
		return mSensors;
	}

	public synchronized void startSim() {
		mRunning = true;
		notifyAll();
	}

	public synchronized void pauseSim() {
		mRunning = false;
	}

	public synchronized void endSim() {
		mEnded = true;
		notifyAll();
	}

	/**
	 * Waits while paused, then steps or finishes; false once ended.
	 */
	synchronized boolean step() throws InterruptedException {
		while( !mEnded && !mRunning)
			wait();
		// The timed wait spaces running steps about 100 ms apart and releases the lock, so pause
		// or end can take effect; the check after it catches any change made during the wait.
		wait(100);
		// If paused, this returns true so the thread loops back into the blocking wait; if ended,
		// it returns false.
		if( mEnded || !mRunning)
			return !mEnded;
		// The check comes before time advances: with end 2 and step 0.5, updates show 0.5, 1, 1.5
		// and 2, and the next step reports that the run is finished.
		if( mTime >= mEnd) {
			mEnded = true;
			mGraphics.log("Finished at " + mTime + " s");
			mGraphics.finished();
			return false;
		}
		mTime += mStep;
		compute();
		mGraphics.update(mTime, mSensors);
		for( AcousticSensor s : mSensors)
			mGraphics.log(s.toString());
		return true;
	}

	private void compute() {
		for( AcousticSensor s : mSensors) {
			double values[][] = s.getValues();
			double sum = 0;
			for( int r = 0; r < values.length; r++) {
				for( int b = 0; b < values[r].length; b++) {
					values[r][b] = 0;
					for( double src[] : mSources) {
						// A source adds only to the band index equal to its band value.
						if( src[1] != b)
							continue;
						// d is the source's position at the current time minus the row's position,
						// which is the receptor location plus the row index. For example, a source
						// at 0 with speed 1 at time 2, receptor 0 and row 1 gives d = 1, adding
						// power / 2.
						double d = src[0] + src[3] * mTime - s.getReceptorLocation() - r;
						values[r][b] += src[2] / (1 + d * d);
					}
					sum += values[r][b];
				}
			}
			// The intensity is the sum of every cell over all rows and bands.
			s.setIntensity(sum);
		}
	}
}
