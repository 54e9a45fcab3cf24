/*
 * Plain holder for one distributor's strings, filled through setters with no checks; every field
 * starts null. inchargeId, password, inchargeName and the three location ids have setters but no
 * getters here, so they can be stored but not read back through this class.
 */
package com.syvono.model;

public class Distributor
{
	/**
	 * Read and written through getDistributeId and setDistributeId.
	 */
	private String distributeId;
	private String inchargeId;
	/**
	 * Spelled distrinuteName, as are its accessors, so callers must use that exact spelling.
	 */
	private String distrinuteName;
	private String mobileno;
	private String password;
	private String address;
	private String email;
	private String inchargeName;
	/**
	 * The location ids sit beside the district, taluka and village names as separate fields;
	 * setting one never changes the other, and only the names have getters.
	 */
	private String districtId;
	private String talukaId;
	private String villageId;
	private String district;
	private String taluka;
	private String village;

	public String getDistributeId()
	{
		return distributeId;
	}

	public void setDistributeId(String distributeId)
	{
		this.distributeId=distributeId;
	}

	public void setInchargeId(String inchargeId)
	{
		this.inchargeId=inchargeId;
	}

	public String getDistrinuteName()
	{
		return distrinuteName;
	}

	public void setDistrinuteName(String distrinuteName)
	{
		this.distrinuteName=distrinuteName;
	}

	public String getMobileno()
	{
		return mobileno;
	}

	public void setMobileno(String mobileno)
	{
		this.mobileno=mobileno;
	}

	public void setPassword(String password)
	{
		this.password=password;
	}

	public String getAddress()
	{
		return address;
	}

	public void setAddress(String address)
	{
		this.address=address;
	}

	public String getEmail()
	{
		return email;
	}

	public void setEmail(String email)
	{
		this.email=email;
	}

	public void setInchargeName(String inchargeName)
	{
		this.inchargeName=inchargeName;
	}

	public void setDistrictId(String districtId)
	{
		this.districtId=districtId;
	}

	public void setTalukaId(String talukaId)
	{
		this.talukaId=talukaId;
	}

	public void setVillageId(String villageId)
	{
		this.villageId=villageId;
	}

	public String getDistrict()
	{
		return district;
	}

	public void setDistrict(String district)
	{
		this.district=district;
	}

	public String getTaluka()
	{
		return taluka;
	}

	public void setTaluka(String taluka)
	{
		this.taluka=taluka;
	}

	public String getVillage()
	{
		return village;
	}

	public void setVillage(String village)
	{
		this.village=village;
	}

}
