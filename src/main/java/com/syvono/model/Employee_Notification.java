/*
 * Holder for one notification's id, text and desciption strings, each with a plain getter and
 * setter; all start null.
 */
package com.syvono.model;

public class Employee_Notification
{
	private String id;
	private String notification;
	private String desciption;

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id=id;
	}

	public String getNotification()
	{
		return notification;
	}

	public void setNotification(String notification)
	{
		this.notification=notification;
	}

	public String getDesciption()
	{
		return desciption;
	}

	public void setDesciption(String desciption)
	{
		this.desciption=desciption;
	}

}
