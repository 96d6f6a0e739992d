package y.layout.grid;

import app.layout.DefaultStage;

/**
 * The grid's edge router stage: whether it runs, its routing mode and its grid size.
 */
public class NodeRouteInfo extends DefaultStage
{
	private boolean enabled;
	private int mode;
	private int gridSize;

	public NodeRouteInfo()
	{
		super(ROUTER);
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setMode(int mode)
	{
		this.mode = mode;
	}

	public int getMode()
	{
		return mode;
	}

	public void setGridSize(int gridSize)
	{
		this.gridSize = gridSize;
	}

	public int getGridSize()
	{
		return gridSize;
	}
}
