/*
 * States the main frame moves between as a simulation is loaded and run.
 */
package gfx;

public enum RunningState {
	RUNNING, NO_INIT, NOT_READY, END, PAUSED
}
