/*
 * Mutable holder for an identifier and a status string, each null until its setter is called.
 */
package com.syvono.model;

public class Ho
{
	private String hoId;
	private String hoStatus;

	public String getHoId()
	{
		return hoId;
	}

	public void setHoId(String hoId)
	{
		this.hoId=hoId;
	}

	public String getHoStatus()
	{
		return hoStatus;
	}

	public void setHoStatus(String hoStatus)
	{
		this.hoStatus=hoStatus;
	}
}
