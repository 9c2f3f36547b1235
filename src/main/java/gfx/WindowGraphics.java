/*
 * Passes simulation reports to the main frame. Each step updates the time display and repaints the
 * drawing area, log text goes to the frame's console, and finishing sets the state to END.
 */
package gfx;

import java.util.List;

import control.SimulationGraphics;
import sim.AcousticSensor;

public class WindowGraphics implements SimulationGraphics {

	private MainFrame mFrame;

	public WindowGraphics(MainFrame frame) {
		mFrame = frame;
	}

	@Override
	public void update(double t, List<AcousticSensor> sensors) {
		mFrame.updateTime(t);
		mFrame.getDrawArea().update(t);
		mFrame.getDrawArea().repaint();
	}

	@Override
	public void log(String s) {
		mFrame.log(s);
	}

	@Override
	public void finished() {
		mFrame.updateState(RunningState.END);
	}
}
