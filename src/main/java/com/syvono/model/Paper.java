/*
 * Holds a paper id and its paperStatus as strings, each with a plain getter and setter.
 */
package com.syvono.model;

public class Paper
{
	private String paperId;
	private String paperStatus;

	public String getPaperId()
	{
		return paperId;
	}

	public void setPaperId(String paperId)
	{
		this.paperId=paperId;
	}

	public String getPaperStatus()
	{
		return paperStatus;
	}

	public void setPaperStatus(String paperStatus)
	{
		this.paperStatus=paperStatus;
	}

}
