package layout;

/**
 * The style of an edge label or port. Each setting is a set of bits; a style may hold several
 * values of one setting until it is normalized. Placement along the edge: 1 source, 2 target,
 * 4 centre. Side: 8 on the edge, 16 left, 32 right. Side reference: 1 relative to the flow,
 * 2 absolute left, 4 absolute right. Angle reference: 1 absolute, 2 relative to the edge. Angle
 * rotation: 1 co-rotating, 2 counter-rotating. Angle offset: 1 none, 2 half a turn.
 */
public class EdgeStyle
{
	private byte placeAlongEdge;
	private byte side;
	private byte sideReference;
	private byte angleReference;
	private byte angleRotation;
	private byte angleOffset;
	private double angle;
	private double distance;
	private Object group;

	/** A style with no bits set, angle 0, distance 0 and no group. */
	public EdgeStyle()
	{
	}

	/**
	 * A style with no bits set; labels whose styles share a group are stacked as one block.
	 */
	public EdgeStyle(double distance, Object group)
	{
		this.distance = distance;
		this.group = group;
	}

	public EdgeStyle(EdgeStyle other)
	{
		placeAlongEdge = other.placeAlongEdge;
		side = other.side;
		sideReference = other.sideReference;
		angleReference = other.angleReference;
		angleRotation = other.angleRotation;
		angleOffset = other.angleOffset;
		angle = other.angle;
		distance = other.distance;
		group = other.group;
	}

	public void setPlaceAlongEdge(byte bits)
	{
		placeAlongEdge = bits;
	}

	public void setSide(byte bits)
	{
		side = bits;
	}

	public byte getSide()
	{
		return side;
	}

	public void setSideReference(byte bits)
	{
		sideReference = bits;
	}

	public void setAngleReference(byte bits)
	{
		angleReference = bits;
	}

	public void setAngleRotation(byte bits)
	{
		angleRotation = bits;
	}

	public void setAngleOffset(byte bits)
	{
		angleOffset = bits;
	}

	/** The angle in radians. */
	public double getAngle()
	{
		return angle;
	}

	public void setAngle(double angle)
	{
		this.angle = angle;
	}

	/** The distance between the label and the edge. */
	public double getDistance()
	{
		return distance;
	}

	public Object getGroup()
	{
		return group;
	}

	public boolean isAtSource()
	{
		return (placeAlongEdge & 1) != 0;
	}

	public boolean isAtTarget()
	{
		return (placeAlongEdge & 2) != 0;
	}

	public boolean isAtCenter()
	{
		return (placeAlongEdge & 4) != 0;
	}

	public boolean isOnEdge()
	{
		return (side & 8) != 0;
	}

	public boolean isLeftOfEdge()
	{
		return (side & 16) != 0;
	}

	public boolean isRightOfEdge()
	{
		return (side & 32) != 0;
	}

	public boolean isSideRelativeToFlow()
	{
		return (sideReference & 1) != 0;
	}

	public boolean isSideAbsoluteLeft()
	{
		return (sideReference & 2) != 0;
	}

	public boolean isSideAbsoluteRight()
	{
		return (sideReference & 4) != 0;
	}

	/** True for an absolute angle, which does not turn with the face. */
	public boolean isAngleFixed()
	{
		return (angleReference & 1) != 0;
	}

	public boolean isAngleRelativeToEdge()
	{
		return (angleReference & 2) != 0;
	}

	public boolean isCoRotating()
	{
		return (angleRotation & 1) != 0;
	}

	public boolean isCounterRotating()
	{
		return (angleRotation & 2) != 0;
	}

	public boolean hasNoAngleOffset()
	{
		return (angleOffset & 1) != 0;
	}

	public boolean hasHalfTurnOffset()
	{
		return (angleOffset & 2) != 0;
	}

	/** A label on the edge is centred on it. */
	public boolean isCentered()
	{
		return isOnEdge();
	}

	/** A label left of the edge lies on the reversed side. */
	public boolean isReversed()
	{
		return isLeftOfEdge();
	}

	/** A label on the edge has no side to keep. */
	public boolean isSideIndependent()
	{
		return isOnEdge();
	}

	public boolean isLeftSide()
	{
		return isLeftOfEdge();
	}

	public boolean isRightSide()
	{
		return isRightOfEdge();
	}

	public boolean isRelativeSide()
	{
		return isSideRelativeToFlow();
	}

	public boolean isAbsoluteSide()
	{
		return isSideAbsoluteLeft();
	}

	public boolean isMirroredSide()
	{
		return isSideAbsoluteRight();
	}
}
