/*
 * Holds a taluka record as strings: its id and value, each with a getter and setter, and the id of
 * its district, which is stored through a setter.
 */
package com.syvono.model;

public class Taluka
{
	private String talukaId;
	private String taluka;
	private String districtId;

	public String getTalukaId()
	{
		return talukaId;
	}

	public void setTalukaId(String talukaId)
	{
		this.talukaId=talukaId;
	}

	public String getTaluka()
	{
		return taluka;
	}

	public void setTaluka(String taluka)
	{
		this.taluka=taluka;
	}

	public void setDistrictId(String districtId)
	{
		this.districtId=districtId;
	}

}
