/*
 * Mutable holder of an identifier and a name string, each null until its setter runs.
 */
package com.syvono.model;

public class TPA
{
	private String tpaId;
	private String tpa;

	public String getTpaId()
	{
		return tpaId;
	}

	public void setTpaId(String tpaId)
	{
		this.tpaId=tpaId;
	}

	public String getTpa()
	{
		return tpa;
	}

	public void setTpa(String tpa)
	{
		this.tpa=tpa;
	}

}
