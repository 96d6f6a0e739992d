package app.table;

import b.j.*;
import b.j.a.w;

/**
 * A named node configuration: one style object per style class, null where none was given.
 */
final class StyleSet
{
	final String name;
	cy shapeStyle;
	de fillStyle;
	au borderStyle;
	fc textStyle;
	fF portStyle;
	bm arrowStyle;
	iX edgeStyle;
	kn nodeStyle;
	ku groupStyle;
	ek labelStyle;
	hw itemLocator;
	w colorStyle;
	a6 viewStyle;
	c_ nodeHandler;
	lJ layoutStyle;
	f_ imageStyle;
	fK extraStyle;

	StyleSet(String name)
	{
		this.name = name;
	}
}
