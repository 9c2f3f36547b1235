/*
 * Button handler that passes each click to the frame's startSimulation method and keeps no state
 * of its own.
 */
package gfx;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class StartListener implements ActionListener {

	private MainFrame mFrame;

	public StartListener(MainFrame frame) {
		mFrame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		mFrame.startSimulation();
	}
}
