/*
 * Checks what GridLayouter's constructor installs: a core stage, an enabled router in mode 4 with
 * grid size 20, a component arranger and a ratio placer. Zero grid sizes and aspect ratios are
 * rejected and leave the old values. The grid and aspect setters reach only the stages installed
 * at the time of the call.
 */
package y.layout.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.layout.ComponentArranger;
import app.layout.DefaultStage;
import app.layout.DelegatingPlacer;
import app.layout.NodePlacer;
import app.layout.RatioPlacer;
import app.layout.SpacedPlacer;
import org.junit.Test;

public class GridLayouterTest
{
	@Test
	public void constructorInstallsConfiguredStages()
	{
		GridLayouter grid = new GridLayouter();
		assertTrue(grid.getStage(DefaultStage.CORE) != null);
		NodeRouteInfo router = (NodeRouteInfo)grid.getRouter();
		assertTrue(router.isEnabled());
		assertEquals(4, router.getMode());
		assertEquals(20, router.getGridSize());
		ComponentArranger.Config config = ((ComponentArranger)grid.getArranger()).getConfig();
		assertEquals(40, config.getSpacing(), 0);
		assertEquals(20, config.getGridSpacing(), 0);
		assertEquals(1, config.getAspectSize().getWidth(), 0);
		assertEquals(1, config.getAspectSize().getHeight(), 0);
		assertEquals(0.125, ((RatioPlacer)grid.getPlacer()).getRatio(), 0);
	}

	@Test
	public void settersRejectBadValues()
	{
		GridLayouter grid = new GridLayouter();
		try
		{
			grid.setGridSize(0);
			fail();
		}
		catch(IllegalArgumentException expected)
		{
		}
		try
		{
			grid.setAspectRatio(0);
			fail();
		}
		catch(IllegalArgumentException expected)
		{
		}
		// The failed setters left the defaults unchanged.
		assertEquals(20, grid.getGridSize());
		assertEquals(1, grid.getAspectRatio(), 0);
	}

	@Test
	public void valuesReachInstalledStagesOnly()
	{
		GridLayouter grid = new GridLayouter();
		NodeRouteInfo oldRouter = (NodeRouteInfo)grid.getRouter();
		// The router and placer are replaced before the values are set. The old router still reads
		// 20, so it no longer gets updates.
		grid.setStage(new NodeRouteInfo());
		NodePlacer delegate = new NodePlacer();
		grid.setStage(new DelegatingPlacer(delegate));
		grid.setGridSize(60);
		grid.setAspectRatio(2);
		assertEquals(20, oldRouter.getGridSize());
		assertEquals(60, ((NodeRouteInfo)grid.getRouter()).getGridSize());
		assertEquals(60, delegate.getPolicy().getGrid(), 0);
		ComponentArranger.Config config = ((ComponentArranger)grid.getArranger()).getConfig();
		// The arranger spacing is 120 here and 40 by default, each twice the grid size.
		assertEquals(120, config.getSpacing(), 0);
		assertEquals(2, config.getAspectSize().getWidth(), 0);

		SpacedPlacer spaced = new SpacedPlacer();
		grid.setStage(spaced);
		assertSame(spaced, grid.getPlacer());
		grid.setGridSize(60);
		// A grid of 60 gives a minimum of 20, and a grid of 7 gives 3.
		assertEquals(20, spaced.getSpacing().getMinimum(), 0);
		grid.setGridSize(7);
		assertEquals(3, spaced.getSpacing().getMinimum(), 0);
	}
}
