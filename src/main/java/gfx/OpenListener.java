/*
 * Handles the Open button: it asks for a file, starting in the working directory, and loads it
 * into a new simulation. Only after loading succeeds does it end the old simulation, install the
 * new one, show its sensors at time 0 and set NO_INIT.
 */
package gfx;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JFileChooser;

import sim.Simulation;

/**
 * Replaces the frame's simulation with a chosen file's; a bad file changes nothing.
 */
public class OpenListener implements ActionListener {

	private MainFrame mFrame;

	public OpenListener(MainFrame frame) {
		mFrame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		JFileChooser chooser = new JFileChooser(".");
		if( chooser.showOpenDialog(mFrame) != JFileChooser.APPROVE_OPTION)
			return;
		try {
			Simulation sim = Simulation.newInstance(chooser.getSelectedFile().getPath(),
					mFrame.getSimulationGraphics());
			mFrame.getSimulation().endSim();
			mFrame.setSimulation(sim);
			mFrame.getSimulationGraphics().update(0, sim.getSensors());
			mFrame.updateState(RunningState.NO_INIT);
		} catch( IOException ex) {
			// A failed load, including a bad line, only logs the message, so the old simulation
			// keeps running.
			mFrame.log(ex.getMessage());
		}
	}
}
