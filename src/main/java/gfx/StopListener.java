/*
 * Button handler that pauses the frame's current simulation without ending it, then sets the
 * frame's state to PAUSED.
 */
package gfx;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class StopListener implements ActionListener {

	private MainFrame mFrame;

	public StopListener(MainFrame frame) {
		mFrame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		mFrame.getSimulation().pauseSim();
		mFrame.updateState(RunningState.PAUSED);
	}
}
