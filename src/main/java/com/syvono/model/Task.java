/*
 * Mutable record of one task row: serial number, identifiers, dates, day counts, units, rates,
 * points, status and two performance values. Every value is held as a String, including dates and
 * numbers, so any arithmetic or date comparison needs the caller to parse the value first.
 */
package com.syvono.model;

public class Task
{
	/**
	 * Fields have package access, so other classes in com.syvono.model can read or overwrite them
	 * directly and bypass the accessors.
	 */
	String srno;
	public String getSrno()
	{
		return srno;
	}
	public void setSrno(String srno)
	{
		// Each setter writes through this because the parameter has the same name as the field;
		// without it, the value would be assigned back to the parameter and the field would stay
		// null.
		this.srno=srno;
	}
	String task_id;
	String task_name;
	/**
	 * Dates are stored as raw strings with no format check, and a getter returns whatever text its
	 * setter received, unchanged.
	 */
	String deadline_date;
	String laps_days;
	String target_unit;
	String unit_rate;
	String expected_point;
	String total_days;

	String status;
	String total_point;
	String achieved_point;
	String completed_days;

	String vb_perfomance;

	String tb_perfomance;

	public String getTask_id()
	{
		return task_id;
	}
	public void setTask_id(String task_id)
	{
		this.task_id=task_id;
	}
	public String getTask_name()
	{
		return task_name;
	}
	public void setTask_name(String task_name)
	{
		this.task_name=task_name;
	}
	public String getDeadline_date()
	{
		return deadline_date;
	}
	public void setDeadline_date(String deadline_date)
	{
		this.deadline_date=deadline_date;
	}
	public String getLaps_days()
	{
		return laps_days;
	}
	public void setLaps_days(String laps_days)
	{
		this.laps_days=laps_days;
	}
	public String getTarget_unit()
	{
		return target_unit;
	}
	public void setTarget_unit(String target_unit)
	{
		this.target_unit=target_unit;
	}
	public String getUnit_rate()
	{
		return unit_rate;
	}
	public void setUnit_rate(String unit_rate)
	{
		this.unit_rate=unit_rate;
	}
	public String getExpected_point()
	{
		return expected_point;
	}
	public void setExpected_point(String expected_point)
	{
		this.expected_point=expected_point;
	}
	public String getTotal_days()
	{
		return total_days;
	}
	public void setTotal_days(String total_days)
	{
		this.total_days=total_days;
	}
	public String getStatus()
	{
		return status;
	}
	public void setStatus(String status)
	{
		this.status=status;
	}
	public String getTotal_point()
	{
		return total_point;
	}
	public void setTotal_point(String total_point)
	{
		this.total_point=total_point;
	}
	public String getAchieved_point()
	{
		return achieved_point;
	}
	public void setAchieved_point(String achieved_point)
	{
		this.achieved_point=achieved_point;
	}
	public String getCompleted_days()
	{
		return completed_days;
	}
	public void setCompleted_days(String completed_days)
	{
		this.completed_days=completed_days;
	}
	public String getVb_perfomance()
	{
		return vb_perfomance;
	}
	public void setVb_perfomance(String vb_perfomance)
	{
		this.vb_perfomance=vb_perfomance;
	}
	public String getTb_perfomance()
	{
		return tb_perfomance;
	}
	public void setTb_perfomance(String tb_perfomance)
	{
		this.tb_perfomance=tb_perfomance;
	}
}
