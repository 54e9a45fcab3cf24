/*
 * Holds a work record as a string id and a string value, stored as given.
 */
package com.syvono.model;

public class Work
{
	private String workId;
	private String work;

	public String getWorkId()
	{
		return workId;
	}

	public void setWorkId(String workId)
	{
		this.workId=workId;
	}

	public String getWork()
	{
		return work;
	}

	public void setWork(String work)
	{
		this.work=work;
	}

}
