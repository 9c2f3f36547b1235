package control;

import java.util.List;

import sim.AcousticSensor;

/**
 * What a simulation reports to whoever shows it.
 */
public interface SimulationGraphics {

	/**
	 * After each step: the time and the sensors.
	 */
	void update(double t, List<AcousticSensor> sensors);

	void log(String s);

	void finished();
}
