/*
 * Mutable holder for one dealer row: identifier, name, target and achieved figures, all strings
 * that start null.
 */
package com.syvono.model;

public class Model_Dealer_Report
{
	/**
	 * Fields have package access, so classes in com.syvono.model can change them without going
	 * through the setters.
	 */
	String Dealerid;
	String Dealername;
	String Dealertarget;
	String Dealerachive;
	String Dealertodayachiev;
	public String getDealerid()
	{
		return Dealerid;
	}
	/**
	 * The lowercase parameter differs from the capitalised field, so the bare assignment reaches
	 * the field without needing this.
	 */
	public void setDealerid(String dealerid)
	{
		Dealerid=dealerid;
	}
	public String getDealername()
	{
		return Dealername;
	}
	public void setDealername(String dealername)
	{
		Dealername=dealername;
	}
	public String getDealertarget()
	{
		return Dealertarget;
	}
	public void setDealertarget(String dealertarget)
	{
		Dealertarget=dealertarget;
	}
	public String getDealerachive()
	{
		return Dealerachive;
	}
	public void setDealerachive(String dealerachive)
	{
		Dealerachive=dealerachive;
	}
	public String getDealertodayachiev()
	{
		return Dealertodayachiev;
	}
	public void setDealertodayachiev(String dealertodayachiev)
	{
		Dealertodayachiev=dealertodayachiev;
	}
}
