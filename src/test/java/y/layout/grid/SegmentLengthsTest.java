/*
 * Checks that SegmentLengths starts with a minimum length of 15, accepts zero, rejects negative
 * lengths, and copies its current values.
 */
package y.layout.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class SegmentLengthsTest
{
	@Test
	public void settingsRejectNegativesAndCopy()
	{
		SegmentLengths lengths = new SegmentLengths();
		assertEquals(15, lengths.getMinLength(), 0);
		lengths.setFirstLength(0);
		try
		{
			lengths.setLastLength(-0.5);
			fail();
		}
		catch(IllegalArgumentException expected)
		{
		}
		SegmentLengths copy = lengths.copy();
		assertEquals(0, copy.getFirstLength(), 0);
		// The rejected -0.5 was never stored, so the copy keeps 15.
		assertEquals(15, copy.getLastLength(), 0);
	}
}
