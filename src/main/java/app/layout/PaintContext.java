package app.layout;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the boxes of the shapes and rectangles painted for a node and the vertical extent they
 * cover; top and bottom are 0 while nothing is painted.
 */
class PaintContext
{
	final List painted = new ArrayList();
	private app.geom.Rect extent;

	/**
	 * Keeps the shape's bounding box as it is now.
	 */
	void addShape(app.geom.Shape shape)
	{
		add(shape.getBoundingBox());
	}

	void addRect(double x, double y, double width, double height)
	{
		add(new app.geom.Rect(x, y, width, height));
	}

	private void add(app.geom.Rect rect)
	{
		painted.add(rect);
		if(extent == null)
			extent = (app.geom.Rect)rect.clone();
		else
			extent.add(rect);
	}

	double getTop()
	{
		return extent == null ? 0 : extent.getY();
	}

	double getBottom()
	{
		return extent == null ? 0 : extent.getY() + extent.getHeight();
	}
}
