package app.layout;

import app.geom.Size;

/**
 * The arranger stage: places the graph's components by its config.
 */
public class ComponentArranger extends DefaultStage
{
	private final Config config = new Config();

	public ComponentArranger()
	{
		super(ARRANGER);
	}

	public Config getConfig()
	{
		return config;
	}

	/**
	 * The spacing between components, the grid spacing and the aspect size of the arrangement.
	 */
	public static class Config
	{
		private double spacing;
		private double gridSpacing;
		private Size aspectSize;

		public void setSpacing(double spacing)
		{
			this.spacing = spacing;
		}

		public double getSpacing()
		{
			return spacing;
		}

		public void setGridSpacing(double gridSpacing)
		{
			this.gridSpacing = gridSpacing;
		}

		public double getGridSpacing()
		{
			return gridSpacing;
		}

		public void setAspectSize(Size aspectSize)
		{
			this.aspectSize = aspectSize;
		}

		public Size getAspectSize()
		{
			return aspectSize;
		}
	}
}
