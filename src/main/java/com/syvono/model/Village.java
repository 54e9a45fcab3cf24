/*
 * Holds a village record as strings: its id and value, each read and written through a getter and
 * setter, and the ids of its taluka and district, which are stored through setters.
 */
package com.syvono.model;

public class Village
{
	private String villageId;
	private String village;
	private String talukaId;
	private String districtId;

	public String getVillageId()
	{
		return villageId;
	}

	public void setVillageId(String villageId)
	{
		this.villageId=villageId;
	}

	public String getVillage()
	{
		return village;
	}

	public void setVillage(String village)
	{
		this.village=village;
	}

	public void setTalukaId(String talukaId)
	{
		this.talukaId=talukaId;
	}

	public void setDistrictId(String districtId)
	{
		this.districtId=districtId;
	}

}
