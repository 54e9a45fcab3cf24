/*
 * Plain holder for one employee's string fields, filled through setters with no checks; every
 * field starts null. distributorId, inchargeId, empPassword and distributorName have setters only,
 * so they cannot be read back through this class.
 */
package com.syvono.model;

public class Employee
{
	/**
	 * EmployeeListAdapter sends this value as the "empid" extra when a row's View button is
	 * tapped.
	 */
	private String employeeId;
	private String distributorId;
	private String inchargeId;
	/**
	 * empName and empMobile supply the adapter's row text and its filter, which lowercases both,
	 * so both must be set before filtering.
	 */
	private String empName;
	private String empMobile;
	private String empPassword;
	private String designation;
	private String address;
	private String email;
	private String distributorName;
	private String district;
	private String taluka;
	private String village;

	public String getEmployeeId()
	{
		return employeeId;
	}

	public void setEmployeeId(String employeeId)
	{
		this.employeeId=employeeId;
	}

	public void setDistributorId(String distributorId)
	{
		this.distributorId=distributorId;
	}

	public void setInchargeId(String inchargeId)
	{
		this.inchargeId=inchargeId;
	}

	public String getEmpName()
	{
		return empName;
	}

	public void setEmpName(String empName)
	{
		this.empName=empName;
	}

	public String getEmpMobile()
	{
		return empMobile;
	}

	public void setEmpMobile(String empMobile)
	{
		this.empMobile=empMobile;
	}

	public void setEmpPassword(String empPassword)
	{
		this.empPassword=empPassword;
	}

	public String getDesignation()
	{
		return designation;
	}

	public void setDesignation(String designation)
	{
		this.designation=designation;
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

	public void setDistributorName(String distributorName)
	{
		this.distributorName=distributorName;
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
