/*
 * Holds one task row as five strings: a serial number, task date, status, effort and conclusion.
 * Each has a matching getter and setter that stores the value as given, with no parsing, checking
 * or conversion, so a date stays in whatever text form it arrives in.
 */
package com.syvono.model;

public class Tasklist
{
	private String srno;
	private String task_date;
	private String status;
	private String effort;
	private String conclusion;

	public String getSrno()
	{
		return srno;
	}

	public void setSrno(String srno)
	{
		this.srno=srno;
	}

	public String getTask_date()
	{
		return task_date;
	}

	public void setTask_date(String task_date)
	{
		this.task_date=task_date;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status=status;
	}

	public String getEffort()
	{
		return effort;
	}

	public void setEffort(String effort)
	{
		this.effort=effort;
	}

	public String getConclusion()
	{
		return conclusion;
	}

	public void setConclusion(String conclusion)
	{
		this.conclusion=conclusion;
	}

}
