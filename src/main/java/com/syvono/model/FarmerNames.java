/*
 * Pairs an id, fid, with a name, fname; both are plain strings with a getter and a setter.
 */
package com.syvono.model;

public class FarmerNames
{
	private String fid;
	private String fname;

	public String getFid()
	{
		return fid;
	}

	public void setFid(String fid)
	{
		this.fid=fid;
	}

	public String getFname()
	{
		return fname;
	}

	public void setFname(String fname)
	{
		this.fname=fname;
	}

}
