/*
 * Builds the main Swing window for a simulation: a bar of Open, Start, Stop and End buttons with
 * read-only time and state fields, above a drawing area. The constructor creates the Simulation,
 * optionally starts it on a SimulationThread, and sets the first state. From then on, updateState
 * keeps the labels and buttons matched to each RunningState. Each button listener is given this
 * frame, and a separate console frame receives log output.
 */
package gfx;

import control.SimulationGraphics;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

import sim.Simulation;
import sim.SimulationThread;

public class MainFrame extends JFrame {

	private static final long serialVersionUID = 1L;

	/**
	 * The console window that log() writes to; it is shown with this frame and disposed when this
	 * frame closes.
	 */
	private ConsoleFrame mConsoleFrame = new ConsoleFrame();
	private JButton mStartButton = null;
	private JButton mStopButton = null;
	private JButton mEndButton = null;
	private GraphicsArea mGfx = null;
	private JTextField mTimeField = null;
	private JTextField mStateField = null;
	private Simulation mSim = null;
	private SimulationThread mThread = null;
	private WindowGraphics mGraphics = null;
	
	
	public MainFrame(String file, boolean start) throws IOException{
		
		// Closing disposes only this window; the listener added at the end of the constructor also
		// ends the simulation and the console.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		mGraphics = new WindowGraphics(this);
		setBounds(0, 0, 600, 600);
		JPanel mainPanel = new JPanel(new BorderLayout());
		JPanel sPanel = new JPanel(new BorderLayout());
		// Because the row count is nonzero, GridLayout derives the column count from the
		// components, so all seven controls share one row.
		JPanel bPanel = new JPanel(new GridLayout(1,1));
		
		JButton openButton = new JButton("Open");
		openButton.setActionCommand("Open");
		openButton.addActionListener( new OpenListener(this));
		bPanel.add(openButton);
		mStartButton = new JButton("Start");
		mStartButton.setActionCommand("Start");
		mStartButton.setEnabled(false);
		mStartButton.addActionListener( new StartListener(this));
		bPanel.add(mStartButton);
		mStopButton = new JButton("Stop");
		mStopButton.setActionCommand("Stop");
		mStopButton.setEnabled(false);
		mStopButton.addActionListener( new StopListener(this));
		bPanel.add(mStopButton);
		mEndButton = new JButton("End");
		mEndButton.setActionCommand("End");
		mEndButton.setEnabled(false);
		mEndButton.addActionListener( new EndListener(this));
		bPanel.add(mEndButton);
		mTimeField = new JTextField();
		mTimeField.setEditable(false);
		bPanel.add(mTimeField);
		mStateField = new JTextField();
		mStateField.setEditable(false);
		bPanel.add(mStateField);
		
		mGfx = new GraphicsArea();
		sPanel.add(mGfx, BorderLayout.CENTER);

		mainPanel.add(bPanel, BorderLayout.NORTH);
		mainPanel.add(sPanel, BorderLayout.CENTER);
		add(mainPanel);
	
		// Without a file, the simulation is created from the graphics alone, and the frame is left
		// Not Ready unless start is set.
		if( file == null){
			mSim = Simulation.newInstance(mGraphics);
		} else {
			mSim = Simulation.newInstance(file, mGraphics);
		}
		getDrawArea().update(0);
		getDrawArea().repaint();
		// With start, the thread runs before startSim is called, as in startSimulation; otherwise
		// a file means Ready and no file means Not Ready.
		if( start) {
			mThread = new SimulationThread(mSim);
			mThread.start();
			mSim.startSim();
			updateState(RunningState.RUNNING);
		}else if( file != null)
			updateState(RunningState.NO_INIT);
		else
			updateState(RunningState.NOT_READY);
		mConsoleFrame.setVisible(true);
		setVisible(true);
		addWindowListener(
			new WindowAdapter(){
				public void windowClosing(WindowEvent e){
					mSim.endSim();
					mConsoleFrame.dispose();
				}
			}
		);
	}

	public void log(String s){
		mConsoleFrame.log(s);
	}
	
	/**
	 * Splits seconds into hours, minutes and fractional seconds, e.g. t = 3725.5 gives 1 hour,
	 * leaving 125.5, then 2 minutes, leaving 5.5, shown as 01:02:05.50.
	 */
	public void updateTime(double t) {
		NumberFormat intFormat = new DecimalFormat("00"); 
		NumberFormat realFormat = new DecimalFormat("00.00");
		  long hours = (long) Math.floor(t/3600);
	      t -= (hours * 3600);
	      long mins = (long) Math.floor(t/60);
	      t -= mins * 60;
		mTimeField.setText(intFormat.format(hours)+":"+intFormat.format(mins)+":"+realFormat.format(t));
	}
	
	/**
	 * Only the PAUSED case enables End while disabling Stop, so a paused run can still be ended.
	 */
	public void updateState(RunningState s) {
		switch( s) {
		case RUNNING:
			mStateField.setText("Running");
			disableStart();
			enableStop();
			break;
		case NO_INIT:
			updateTime(0);
			mStateField.setText("Ready");
			enableStart();
			disableStop();
			break;
		case NOT_READY:
			updateTime(0);
			mStateField.setText("Not Ready");
			disableStart();
			disableStop();
			break;
		case END:
			mStateField.setText("Finished");
			disableStart();
			disableStop();
			break;
		case PAUSED:
			mStateField.setText("Paused");
			enableStart();
			mStopButton.setEnabled(false);
			mEndButton.setEnabled(true);
			break;
		}
	}
	public GraphicsArea getDrawArea() {
		return mGfx;
	}
	
	public Simulation getSimulation() {
		return mSim;
	}
	
	/**
	 * Pairs the new simulation with a fresh, unstarted thread for startSimulation to start.
	 */
	public void setSimulation(Simulation sim) {
		mSim = sim;
		mThread = new SimulationThread(mSim);
	}
	public void enableStart() {
		mStartButton.setEnabled(true);
	}
	public void disableStart() {
		mStartButton.setEnabled(false);
	}
	public void enableStop() {
		mStopButton.setEnabled(true);
		mEndButton.setEnabled(true);
	}
	public void disableStop() {
		mStopButton.setEnabled(false);
		mEndButton.setEnabled(false);
	}
	public SimulationGraphics getSimulationGraphics() {
		return mGraphics;
	}
	
	public ConsoleFrame getConsoleFrame() {
		return mConsoleFrame;
	}
	/**
	 * Starts or resumes the simulation, and its thread where there is none.
	 */
	public void startSimulation() {
		// A Thread can be started only once, so start is skipped unless the thread is still NEW,
		// and resuming only calls startSim.
		if( mThread == null)
			mThread = new SimulationThread(mSim);
		if( mThread.getState() == Thread.State.NEW)
			mThread.start();
		mSim.startSim();
		updateState(RunningState.RUNNING);
	}

	/**
	 * Arguments: an optional simulation file, then -start to run it at once.
	 */
	public static void main(String[] args) throws IOException {
		// The file is args[0] only when an argument other than a trailing -start remains, so
		// [-start] gives no file.
		boolean start = args.length > 0 && args[args.length - 1].equals("-start");
		new MainFrame(args.length > (start ? 1 : 0) ? args[0] : null, start);
	}
}
