/*
 * Stores a grid of doubles with one row per receptor and one column per band, sized at
 * construction, plus a receptor location and an intensity that are set separately.
 */
package sim;

public class AcousticSensor {

	private int nreceptors;
	private int nbands;
	private double receptor_location;
	/**
	 * Indexed [receptor][band]; a negative count throws NegativeArraySizeException in the
	 * constructor.
	 */
	private double values[][];
	private double intensity;
	
	public AcousticSensor(int nreceptors, int nbands) {
		this.nreceptors = nreceptors;
		this.nbands = nbands;
		this.values = new double[nreceptors][nbands];
	}

	public double getReceptorLocation() {
		return receptor_location;
	}
	
	public void setReceptorLocation( double receptor_location) {
		this.receptor_location = receptor_location;
	}
	
	public double getIntensity() {
		return intensity;
	}

	public void setIntensity( double intensity) {
		this.intensity = intensity;
	}

	public int getNreceptors() {
		return nreceptors;
	}

	public int getNbands() {
		return nbands;
	}

	/**
	 * Returns the grid itself, so callers read and fill values in place.
	 */
	public double[][] getValues() {
		return values;
	}

	@Override
	public String toString() {
		// Each row is bracketed with a comma after every value, e.g. 2 by 2 zeros give
		// [0.0,0.0,][0.0,0.0,].
		StringBuilder val = new StringBuilder();
		for (int i =0; i < values.length; i++) {
			val.append( "[");
			for ( int j = 0; j < values[i].length; j++){
				val.append( values[i][j]);
				val.append( ",");
			}
			val.append( "]");
		}
		return "AcousticSensor [nreceptors=" + nreceptors + ", nbands="
				+ nbands + ", receptor_location=" + receptor_location
				+ ", values=" + val + ", intensity=" + intensity + "]";
	}
	
	
}
