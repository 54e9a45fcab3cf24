/*
 * Plain holder pairing a design identifier with its status; both are strings and are read or
 * replaced through the accessor pairs.
 */
package com.syvono.model;

public class Design
{
	private String designId;
	private String designStatus;

	public String getDesignId()
	{
		return designId;
	}
	public void setDesignId(String designId)
	{
		this.designId=designId;
	}
	public String getDesignStatus()
	{
		return designStatus;
	}

	public void setDesignStatus(String designStatus)
	{
		this.designStatus=designStatus;
	}
}
