package sim;

/**
 * Runs the steps of a simulation until it has ended.
 */
public class SimulationThread extends Thread {

	private Simulation mSim;

	public SimulationThread(Simulation sim) {
		mSim = sim;
	}

	@Override
	public void run() {
		try {
			while( mSim.step())
				;
		} catch( InterruptedException e) {
		}
	}
}
