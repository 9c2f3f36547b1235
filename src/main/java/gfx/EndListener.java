/*
 * Button handler that ends the frame's current simulation and then sets the frame's state to END.
 */
package gfx;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class EndListener implements ActionListener {

	private MainFrame mFrame;

	public EndListener(MainFrame frame) {
		mFrame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		mFrame.getSimulation().endSim();
		mFrame.updateState(RunningState.END);
	}
}
