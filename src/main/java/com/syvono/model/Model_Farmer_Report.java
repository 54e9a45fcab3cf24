/*
 * Holder for one row of a farmer report: nine string fields, each with a getter and setter that
 * store and return the value as given, with no checks or conversion. Field and accessor names keep
 * their underscores, as in getInward_no and setContact_no, so callers must use those exact
 * spellings.
 */
package com.syvono.model;

public class Model_Farmer_Report
{
	/**
	 * inward_no and reg_no are separate identifiers kept as text, so leading zeros or letters
	 * survive unchanged.
	 */
	private String inward_no;
	private String reg_no;
	private String area;
	private String contact_person;
	private String farmer_name;
	private String contact_no;
	private String village;
	private String taluka;
	private String district;

	public String getInward_no()
	{
		return inward_no;
	}

	public void setInward_no(String inward_no)
	{
		this.inward_no=inward_no;
	}

	public String getReg_no()
	{
		return reg_no;
	}

	public void setReg_no(String reg_no)
	{
		this.reg_no=reg_no;
	}

	public String getArea()
	{
		return area;
	}

	public void setArea(String area)
	{
		this.area=area;
	}

	public String getContact_person()
	{
		return contact_person;
	}

	public void setContact_person(String contact_person)
	{
		this.contact_person=contact_person;
	}

	public String getFarmer_name()
	{
		return farmer_name;
	}

	public void setFarmer_name(String farmer_name)
	{
		this.farmer_name=farmer_name;
	}

	public String getContact_no()
	{
		return contact_no;
	}

	public void setContact_no(String contact_no)
	{
		this.contact_no=contact_no;
	}

	public String getVillage()
	{
		return village;
	}

	public void setVillage(String village)
	{
		this.village=village;
	}

	public String getTaluka()
	{
		return taluka;
	}

	public void setTaluka(String taluka)
	{
		this.taluka=taluka;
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
