package b.numeric;

/**
 * Receives two double values.
 */
public interface DoubleListener
{
	void onFirstValue(double d);

	void onSecondValue(double d);
}
