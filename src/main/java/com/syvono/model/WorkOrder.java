/*
 * Mutable holder that ties an order identifier to two further identifier strings and a file name;
 * each field starts null and changes only through its setter.
 */
package com.syvono.model;

public class WorkOrder
{
	private String orderId;
	private String farmeId;
	private String farmerNameId;
	private String fileName;

	public String getOrderId()
	{
		return orderId;
	}

	public void setOrderId(String orderId)
	{
		this.orderId=orderId;
	}

	public String getFarmeId()
	{
		return farmeId;
	}

	public void setFarmeId(String farmeId)
	{
		this.farmeId=farmeId;
	}

	public String getFarmerNameId()
	{
		return farmerNameId;
	}

	public void setFarmerNameId(String farmerNameId)
	{
		this.farmerNameId=farmerNameId;
	}

	public String getFileName()
	{
		return fileName;
	}

	public void setFileName(String fileName)
	{
		this.fileName=fileName;
	}

}
