/*
 * Checks the one-sided outlines EdgeBounds builds for plain and turned shapes, the union and move
 * of Bounds, and the max and min merges of Outline.
 */
package app.layout;

import static org.junit.Assert.assertEquals;

import app.geom.Outline;
import app.geom.Shape;

import org.junit.Test;

public class EdgeBoundsTest
{
	// The outline's range, and how far a flat span at 0 over [from, to] is from it.
	private static void check(Outline o, double min, double max, double from, double to, double distance)
	{
		assertEquals(min, o.getMinValue(), 1e-9);
		assertEquals(max, o.getMaxValue(), 1e-9);
		assertEquals(distance, new Outline(from, to, 0).distanceTo(o), 1e-9);
	}

	@Test
	public void axisAlignedShapesGiveFlatSpans()
	{
		Shape s = new Shape(10, 20, 30, 5, 0, -1);
		// Each flat outline's minimum equals its maximum, and the flat span at 0 lies that same
		// value away, e.g. 15 for the left-biased bound.
		check(EdgeBounds.leftBiasedBounds(s), 15, 15, 0, 100, 15);
		check(EdgeBounds.bottomBiasedBounds(s), 20, 20, 0, 100, 20);
		check(EdgeBounds.rightBiasedBounds(s), 40, 40, 0, 100, 40);
	}

	@Test
	public void rotatedShapesGiveTwoSlopedSegmentsThroughTheExtremeCorner()
	{
		// Corners (0,0), (4,3), (7,-1), (3,-4).
		Shape s = new Shape(0, 0, 5, 5, 0.6, -0.8);
		check(EdgeBounds.leftBiasedBounds(s), -4, 0, 0, 1.5, -2);
		check(EdgeBounds.bottomBiasedBounds(s), -1, 3, 5.5, 7, -1);
		check(EdgeBounds.topBiasedBounds(s), 0, 4, 1.5, 3, 2);
		check(EdgeBounds.rightBiasedBounds(s), 3, 7, -4, -2.5, 3);
	}

	@Test
	public void boundsGrowToTheUnionAndMove()
	{
		Bounds b = new Bounds(0, 10, 0, 5);
		b.include(new Bounds(-2, 4, 3, 8));
		b.translate(1, 1);
		// The union's minimum x of -2, moved by 1, gives -1.
		assertEquals(-1, b.getMinX(), 0);
		assertEquals(5, b.getCenterY(), 0);
	}

	@Test
	public void outlineMergesSplitWhereProfilesCross()
	{
		Outline rising = new Outline(0, 4, 0);
		rising.addSegment(0, 4, 0, 1);
		Outline max = new Outline(0, 4, 2), min = new Outline(0, 4, 2);
		max.mergeMax(rising);
		min.mergeMin(rising);
		// Merged with the flat 2, max spans 2 to 4 and min spans 0 to 2, each switching profile
		// where the two cross.
		check(max, 2, 4, 0, 4, 2);
		check(min, 0, 2, 0, 1, 0);
		// min covers 0 to 4 and the span covers 5 to 6, so they share no range, and the expected
		// distance is 0.
		assertEquals(0, min.distanceTo(new Outline(5, 6, 0)), 0);
	}
}
