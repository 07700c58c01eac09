/*
 * Builds a modifier string by appending marks in call order, and getModifier returns everything
 * appended so far.
 */
package com.quadaza.welltrax.cognitive.printer.io;

public class Modifiers {
	StringBuffer buffer = new StringBuffer();
	public void setPlus()
	{
		buffer.append("+");
	}
	public void setMinus()
	{
		buffer.append("-");
	}
	public void setW()
	{
		buffer.append("W");
	}
	public void setX()
	{
		buffer.append("X");
	}
	/**
	 * Appends, for example, "(2:5)" for narrow 2 and wide 5.
	 */
	public void setNarrowWide(int narrow,int wide)
	{
		buffer.append("(").append(narrow).append(":").append(wide).append(")");
	}
	public String getModifier()
	{
		return buffer.toString();
	}
}
