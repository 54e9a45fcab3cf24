/*
 * Holds a source record as a string id and a string value, each stored and returned exactly as
 * given.
 */
package com.syvono.model;

public class Source
{
	private String sourceId;
	private String source;

	public String getSourceId()
	{
		return sourceId;
	}

	public void setSourceId(String sourceId)
	{
		this.sourceId=sourceId;
	}

	public String getSource()
	{
		return source;
	}

	public void setSource(String source)
	{
		this.source=source;
	}

}
