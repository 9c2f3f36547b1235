/*
 * Drives a MainFrame through its buttons and reads back its text fields and console to check the
 * state labels, the time display and the simulation's computed values. The helpers find components
 * by their position in the content pane, so they depend on the frame's layout order. Clicks run on
 * the event thread, and await polls the state field because the simulation steps on its own
 * thread. Several tests load sample.sim from the working directory.
 */
package gfx;

import static org.junit.Assert.*;

import java.awt.*;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.*;

import org.junit.Test;

import sim.SimulationThread;

public class MainFrameTest {

	/** Open, Start, Stop, End, time, state: 0 to 5. */
	private static Component part(MainFrame f, int n) {
		// The content pane's first child holds, as its own first child, the panel whose children
		// are numbered as above.
		Container main = (Container) f.getContentPane().getComponent(0);
		return ((Container) main.getComponent(0)).getComponent(n);
	}

	private static String text(MainFrame f, int n) {
		return ((JTextField) part(f, n)).getText();
	}

	private static void click(MainFrame f, int n) throws Exception {
		SwingUtilities.invokeAndWait(() -> ((JButton) part(f, n)).doClick());
	}

	private static String console(MainFrame f) {
		JScrollPane pane = (JScrollPane) f.getConsoleFrame().getContentPane().getComponent(0);
		return ((JTextArea) pane.getViewport().getView()).getText();
	}

	private static void await(MainFrame f, String state) throws Exception {
		// Polls up to 100 times at 50 ms, about 5 seconds, then asserts, so a timeout fails and
		// shows the last label.
		for( int i = 0; i < 100 && !text(f, 5).equals(state); i++)
			Thread.sleep(50);
		assertEquals(state, text(f, 5));
	}

	private static void assertTimeStays(MainFrame f) throws Exception {
		String t = text(f, 4);
		// 400 ms is longer than the 100 ms wait between steps, so a simulation that was still
		// stepping would change the time.
		Thread.sleep(400);
		assertEquals(t, text(f, 4));
	}

	private static void choose(MainFrame f, String file) throws Exception {
		// invokeLater is used because the modal chooser blocks the click until it closes; the next
		// invokeAndWait runs inside that dialog's event loop and approves the file.
		SwingUtilities.invokeLater(((JButton) part(f, 0))::doClick);
		SwingUtilities.invokeAndWait(() -> {
			for( Window w : Window.getWindows())
				if( w.isShowing() && w instanceof JDialog) {
					JFileChooser c = (JFileChooser) ((JDialog) w).getContentPane().getComponent(0);
					c.setSelectedFile(new File(file));
					c.approveSelection();
				}
		});
		// An empty task flushes the event queue, so the load and state change that follow the
		// dialog are done before the test reads them.
		SwingUtilities.invokeAndWait(() -> {});
	}

	@Test
	public void startsNotReadyWithoutFile() throws Exception {
		// The false flag keeps the simulation from starting at construction; with true, the state
		// reads Running at once.
		MainFrame f = new MainFrame(null, false);
		assertTrue(f.getConsoleFrame().isVisible());
		assertEquals("Not Ready", text(f, 5));
		assertEquals("00:00:00.00", text(f, 4));
		for( int i = 1; i < 4; i++)
			assertFalse(part(f, i).isEnabled());
		// 3725.5 seconds is 1 hour, 2 minutes and 5.5 seconds, shown with hundredths.
		f.updateTime(3725.5);
		assertEquals("01:02:05.50", text(f, 4));
	}

	@Test
	public void startsReadyWithFile() throws Exception {
		MainFrame f = new MainFrame("sample.sim", false);
		assertEquals("Ready", text(f, 5));
		assertTrue(part(f, 1).isEnabled());
		assertTrue(console(f).contains("2 sensors, 3 sources"));
	}

	@Test
	public void runsAtOnceWithFlag() throws Exception {
		MainFrame f = new MainFrame("sample.sim", true);
		assertEquals("Running", text(f, 5));
		await(f, "Finished");
		// sample.sim is expected to finish with the time display at 2 seconds.
		assertEquals("00:00:02.00", text(f, 4));
		assertTrue(console(f).contains("AcousticSensor"));
		// With no file, the empty simulation has end time 0, so once started it finishes on its
		// first step.
		await(new MainFrame(null, true), "Finished");
	}

	@Test
	public void openReplacesSimulationOrLogsBadLine() throws Exception {
		MainFrame f = new MainFrame(null, false);
		String bad = Files.writeString(Files.createTempFile("sim", ""), "end 1\n\n# note\nsensor 2\n").toString();
		choose(f, bad);
		assertTrue(console(f).contains(bad + " line 4"));
		assertEquals("Not Ready", text(f, 5));
		choose(f, "sample.sim");
		assertEquals("Ready", text(f, 5));
		click(f, 1);
		await(f, "Finished");
	}

	@Test
	public void startRunsValuesOfMovingSourcesByBand() throws Exception {
		MainFrame f = new MainFrame("sample.sim", false);
		double v[][] = f.getSimulation().getSensors().get(0).getValues();
		// 0.6 is the value right after loading at time 0; the later checks expect the values at
		// the end time.
		assertEquals(0.6, v[0][0], 1e-9);
		click(f, 1);
		await(f, "Finished");
		assertEquals(1.0, v[0][0], 1e-9);
		assertEquals(2.5, v[1][0], 1e-9);
		// Intensity is the sum of all cells, so 1.0 plus 2.5 equals 3.5 and the other cells are
		// expected to add nothing.
		assertEquals(3.5, f.getSimulation().getSensors().get(0).getIntensity(), 1e-9);
	}

	@Test
	public void stopPausesAndStartResumes() throws Exception {
		MainFrame f = new MainFrame("sample.sim", true);
		// The true flag starts the run, so Stop pauses a running simulation, and End is expected
		// to stay enabled while paused.
		click(f, 2);
		assertEquals("Paused", text(f, 5));
		assertTrue(part(f, 3).isEnabled());
		assertTimeStays(f);
		click(f, 1);
		await(f, "Finished");
	}

	@Test
	public void endFinishesAtOnce() throws Exception {
		MainFrame f = new MainFrame("sample.sim", true);
		click(f, 3);
		// End sets Finished at once, without waiting for the stepping thread.
		assertEquals("Finished", text(f, 5));
		assertTimeStays(f);
	}

	@Test
	public void closingEndsSimulationAndConsole() throws Exception {
		MainFrame f = new MainFrame("sample.sim", true);
		f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
		// Closing is expected to dispose the console and end the simulation; ending lets the
		// stepping thread return within its 100 ms wait, and 300 ms allows for that.
		Thread.sleep(300);
		assertFalse(f.getConsoleFrame().isDisplayable());
		for( Thread t : Thread.getAllStackTraces().keySet())
			assertFalse(t instanceof SimulationThread);
	}
}
