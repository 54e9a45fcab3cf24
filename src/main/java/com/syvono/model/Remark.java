/*
 * Holder for one remark entry, with seven string fields read and written through plain getters and
 * setters. Values are stored as given; date and srno are not parsed, so any ordering or arithmetic
 * on them is up to the caller.
 */
package com.syvono.model;

public class Remark
{
	private String srno;
	private String date;
	private String type;
	private String category;
	private String communication;
	private String name;
	private String remark;

	public String getSrno()
	{
		return srno;
	}

	public void setSrno(String srno)
	{
		this.srno=srno;
	}

	public String getDate()
	{
		return date;
	}

	public void setDate(String date)
	{
		this.date=date;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type=type;
	}

	public String getCategory()
	{
		return category;
	}

	public void setCategory(String category)
	{
		this.category=category;
	}

	public String getCommunication()
	{
		return communication;
	}

	public void setCommunication(String communication)
	{
		this.communication=communication;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name=name;
	}

	public String getRemark()
	{
		return remark;
	}

	public void setRemark(String remark)
	{
		this.remark=remark;
	}

}
