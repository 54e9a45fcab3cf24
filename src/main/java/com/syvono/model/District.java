/*
 * Mutable holder of a district name and its identifier; both stay null until the matching setter
 * runs.
 */
package com.syvono.model;

public class District
{
	private String district;
	private String ditrictId;

	public String getDitrictId()
	{
		return ditrictId;
	}

	public void setDitrictId(String ditrictId)
	{
		this.ditrictId=ditrictId;
	}

	public String getDistrict()
	{
		return district;
	}

	public void setDistrict(String district)
	{
		this.district=district;
	}

}
