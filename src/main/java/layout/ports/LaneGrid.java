package layout.ports;

import layout.AbstractGraphLayout;

import java.util.ArrayList;

/**
 * The lanes of a graph layout, by index.
 */
class LaneGrid
{
	private final AbstractGraphLayout layout;
	private final ArrayList lanes = new ArrayList();

	LaneGrid(AbstractGraphLayout layout)
	{
		this.layout = layout;
	}

	AbstractGraphLayout getLayout()
	{
		return layout;
	}

	/**
	 * The lane with the index, made empty on first use.
	 */
	static LaneBounds getLane(LaneGrid grid, int index)
	{
		while(grid.lanes.size() <= index)
			grid.lanes.add(new LaneBounds(grid.lanes.size(), grid));
		return (LaneBounds)grid.lanes.get(index);
	}
}
