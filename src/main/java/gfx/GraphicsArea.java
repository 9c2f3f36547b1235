/*
 * Stores the last time passed to update and paints it, then draws each sensor of the enclosing
 * frame's simulation row by row as grey cells.
 */
package gfx;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import sim.AcousticSensor;

/**
 * Draws the time and the frame's sensors, each value a cell, darker when higher.
 */
public class GraphicsArea extends JPanel {

	private double mTime;

	public void update(double t) {
		mTime = t;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.drawString("t = " + mTime, 5, 15);
		MainFrame frame = (MainFrame) SwingUtilities.getWindowAncestor(this);
		int y = 25;
		for( AcousticSensor s : frame.getSimulation().getSensors()) {
			double values[][] = s.getValues();
			for( int r = 0; r < values.length; r++, y += 20) {
				for( int b = 0; b < values[r].length; b++) {
					// A value of 0 gives white (1.0) and 3 gives 0.25; a value below 0 would put c
					// outside the 0 to 1 range that Color accepts.
					float c = (float) (1 / (1 + values[r][b]));
					g.setColor(new Color(c, c, c));
					g.fillRect(5 + b * 20, y, 19, 19);
				}
			}
			// Leaves one empty row between sensors.
			y += 20;
		}
	}
}
