package layout;

import app.geom.Point;

/**
 * Interface that declares basic functionality for intersection calculators.
 */
public interface IntersectionCalculatorKeys {

	public Point calculateIntersection(NodeBox n, double x, double y, 
			double origEndPointX, double origEndPointY);

	/**
	 * Constant specifying the name for the data provider key to obtain a
	 * <code>IntersectionCalculator</code> instance.
	 */
	public final static Object sourceCalculatorKey =  initSourceCalculatorKey()	;
		
	/**
	 * The keys are String instances, so lookups match by string equality.
	 */
	static Object initSourceCalculatorKey() {
		return "y.layout.IntersectionCalculator.SOURCE_INTERSECTION_CALCULATOR_DPKEY";
	}
		
	public final static Object targetCalculatorKey = initTargetCalculatorKey();
	
	/**
	 * Differs from the source key only in its final part.
	 */
	static Object initTargetCalculatorKey() {
		return "y.layout.IntersectionCalculator.TARGET_INTERSECTION_CALCULATOR_DPKEY";
	}
}
