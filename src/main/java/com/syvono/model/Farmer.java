/*
 * Data holder for one farmer record, with every value kept as a string: ids, names, dates, numbers
 * and statuses alike. The class does no parsing, conversion or checking, and each field starts
 * null and changes only through its setter. Most fields have both a getter and a setter. empId,
 * inqId, dripHac, company, sourceId, source, districtId, talukaId, villageId and
 * workpending_status can be set but not read back through this class.
 */
package com.syvono.model;

public class Farmer
{
	/**
	 * id and farmerId are separate fields with separate accessors; setting one leaves the other
	 * unchanged.
	 */
	private String id;
	/**
	 * Setter only; the value is held, but no method in this class returns it.
	 */
	private String empId;
	private String farmerId;
	/**
	 * Setter only, like empId.
	 */
	private String inqId;
	private String farmerName;
	private String contactName;
	private String mobile;
	private String phone;
	private String email;
	/**
	 * Stored exactly as given; nothing here parses it, so its format is whatever the setter
	 * received.
	 */
	private String bdate;
	/**
	 * totalHac and expectedHac have a getter and a setter, while dripHac beside them is set-only.
	 * All three are text, so any arithmetic needs the caller to parse them first.
	 */
	private String totalHac;
	private String dripHac;
	/**
	 * Setter only.
	 */
	private String company;
	private String expectedHac;
	/**
	 * A plain string like bdate, returned unchanged by getExpectedDate.
	 */
	private String expectedDate;
	/**
	 * sourceId and source both have setters only.
	 */
	private String sourceId;
	private String source;
	/**
	 * The location ids are set-only, while the names district, taluka and village have getters.
	 * Each id and its name are independent fields, and nothing keeps them consistent.
	 */
	private String districtId;
	private String talukaId;
	private String villageId;
	private String district;
	private String taluka;
	private String village;
	/**
	 * serveyId, designId, paperId, hoId, tpaId and woid are further id strings, each with its own
	 * getter and setter. Names such as serveyId must be matched exactly as spelled.
	 */
	private String serveyId;
	private String designId;
	private String paperId;
	private String hoId;
	private String tpaId;
	private String woid;
	/**
	 * onlineregnumber and duplicateregnumber are two independent fields, each with a getter and a
	 * setter.
	 */
	private String onlineregnumber;
	private String duplicateregnumber;
	/**
	 * These fields keep their underscores in the accessor names, as in getStatus_tpatr and
	 * setStatus_payment, unlike the camel-case fields above.
	 */
	private String status_tpatr;
	private String status_material;
	private String status_payment;
	private String tpadate;
	/**
	 * dc_no, file_dc, file_fac and delete_status follow the same underscore naming in their
	 * getters and setters.
	 */
	private String dc_no;
	private String file_dc;
	private String file_fac;
	private String delete_status;
	/**
	 * The spelling odrderfile carries into getOdrderfile and setOdrderfile.
	 */
	private String odrderfile;
	private String tpafile;
	/**
	 * advanceorder through workorderreceive are free strings with getters and setters; nothing
	 * limits which values they hold.
	 */
	private String advanceorder;
	private String documentcheck;
	private String technicalcheck;
	private String onlinesubmission;
	private String freshsubmission;
	private String duplicatesubmission;
	private String ggrcquery;
	private String workorderreceive;
	/**
	 * duplicatesubremark and onlinesubremark hold free text exactly as set.
	 */
	private String duplicatesubremark;
	private String onlinesubremark;
	/**
	 * Another pair that keeps underscores in its accessor names, getGgrc_doc_query and
	 * getGgrc_tech_query.
	 */
	private String ggrc_doc_query;
	private String ggrc_tech_query;
	/**
	 * Unlike the other status fields, this one has a setter but no getter.
	 */
	private String workpending_status;

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id=id;
	}

	public void setEmpId(String empId)
	{
		this.empId=empId;
	}

	public String getFarmerId()
	{
		return farmerId;
	}

	public void setFarmerId(String farmerId)
	{
		this.farmerId=farmerId;
	}

	public void setInqId(String inqId)
	{
		this.inqId=inqId;
	}

	public String getFarmerName()
	{
		return farmerName;
	}

	public void setFarmerName(String farmerName)
	{
		this.farmerName=farmerName;
	}

	public String getContactName()
	{
		return contactName;
	}

	public void setContactName(String contactName)
	{
		this.contactName=contactName;
	}

	public String getMobile()
	{
		return mobile;
	}

	public void setMobile(String mobile)
	{
		this.mobile=mobile;
	}

	public String getPhone()
	{
		return phone;
	}

	public void setPhone(String phone)
	{
		this.phone=phone;
	}

	public String getEmail()
	{
		return email;
	}

	public void setEmail(String email)
	{
		this.email=email;
	}

	public String getBdate()
	{
		return bdate;
	}

	public void setBdate(String bdate)
	{
		this.bdate=bdate;
	}

	public String getTotalHac()
	{
		return totalHac;
	}

	public void setTotalHac(String totalHac)
	{
		this.totalHac=totalHac;
	}

	public void setDripHac(String dripHac)
	{
		this.dripHac=dripHac;
	}

	public void setCompany(String company)
	{
		this.company=company;
	}

	public String getExpectedHac()
	{
		return expectedHac;
	}

	public void setExpectedHac(String expectedHac)
	{
		this.expectedHac=expectedHac;
	}

	public String getExpectedDate()
	{
		return expectedDate;
	}

	public void setExpectedDate(String expectedDate)
	{
		this.expectedDate=expectedDate;
	}

	public void setSourceId(String sourceId)
	{
		this.sourceId=sourceId;
	}

	public void setSource(String source)
	{
		this.source=source;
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

	public String getServeyId()
	{
		return serveyId;
	}

	public void setServeyId(String serveyId)
	{
		this.serveyId=serveyId;
	}

	public String getDesignId()
	{
		return designId;
	}

	public void setDesignId(String designId)
	{
		this.designId=designId;
	}

	public String getPaperId()
	{
		return paperId;
	}

	public void setPaperId(String paperId)
	{
		this.paperId=paperId;
	}

	public String getHoId()
	{
		return hoId;
	}

	public void setHoId(String hoId)
	{
		this.hoId=hoId;
	}

	public String getTpaId()
	{
		return tpaId;
	}

	public void setTpaId(String tpaId)
	{
		this.tpaId=tpaId;
	}

	public String getWoid()
	{
		return woid;
	}

	public void setWoid(String woid)
	{
		this.woid=woid;
	}

	public String getOnlineregnumber()
	{
		return onlineregnumber;
	}

	public void setOnlineregnumber(String onlineregnumber)
	{
		this.onlineregnumber=onlineregnumber;
	}

	public String getDuplicateregnumber()
	{
		return duplicateregnumber;
	}

	public void setDuplicateregnumber(String duplicateregnumber)
	{
		this.duplicateregnumber=duplicateregnumber;
	}

	public String getStatus_tpatr()
	{
		return status_tpatr;
	}

	public void setStatus_tpatr(String status_tpatr)
	{
		this.status_tpatr=status_tpatr;
	}

	public String getStatus_material()
	{
		return status_material;
	}

	public void setStatus_material(String status_material)
	{
		this.status_material=status_material;
	}

	public String getStatus_payment()
	{
		return status_payment;
	}

	public void setStatus_payment(String status_payment)
	{
		this.status_payment=status_payment;
	}

	public String getTpadate()
	{
		return tpadate;
	}

	public void setTpadate(String tpadate)
	{
		this.tpadate=tpadate;
	}

	public String getDc_no()
	{
		return dc_no;
	}

	public void setDc_no(String dc_no)
	{
		this.dc_no=dc_no;
	}

	public String getFile_dc()
	{
		return file_dc;
	}

	public void setFile_dc(String file_dc)
	{
		this.file_dc=file_dc;
	}

	public String getFile_fac()
	{
		return file_fac;
	}

	public void setFile_fac(String file_fac)
	{
		this.file_fac=file_fac;
	}

	public String getDelete_status()
	{
		return delete_status;
	}

	public void setDelete_status(String delete_status)
	{
		this.delete_status=delete_status;
	}

	public String getOdrderfile()
	{
		return odrderfile;
	}

	public void setOdrderfile(String odrderfile)
	{
		this.odrderfile=odrderfile;
	}

	public String getTpafile()
	{
		return tpafile;
	}

	public void setTpafile(String tpafile)
	{
		this.tpafile=tpafile;
	}

	public String getAdvanceorder()
	{
		return advanceorder;
	}

	public void setAdvanceorder(String advanceorder)
	{
		this.advanceorder=advanceorder;
	}

	public String getDocumentcheck()
	{
		return documentcheck;
	}

	public void setDocumentcheck(String documentcheck)
	{
		this.documentcheck=documentcheck;
	}

	public String getTechnicalcheck()
	{
		return technicalcheck;
	}

	public void setTechnicalcheck(String technicalcheck)
	{
		this.technicalcheck=technicalcheck;
	}

	public String getOnlinesubmission()
	{
		return onlinesubmission;
	}

	public void setOnlinesubmission(String onlinesubmission)
	{
		this.onlinesubmission=onlinesubmission;
	}

	public String getFreshsubmission()
	{
		return freshsubmission;
	}

	public void setFreshsubmission(String freshsubmission)
	{
		this.freshsubmission=freshsubmission;
	}

	public String getDuplicatesubmission()
	{
		return duplicatesubmission;
	}

	public void setDuplicatesubmission(String duplicatesubmission)
	{
		this.duplicatesubmission=duplicatesubmission;
	}

	public String getGgrcquery()
	{
		return ggrcquery;
	}

	public void setGgrcquery(String ggrcquery)
	{
		this.ggrcquery=ggrcquery;
	}

	public String getWorkorderreceive()
	{
		return workorderreceive;
	}

	public void setWorkorderreceive(String workorderreceive)
	{
		this.workorderreceive=workorderreceive;
	}

	public String getDuplicatesubremark()
	{
		return duplicatesubremark;
	}

	public void setDuplicatesubremark(String duplicatesubremark)
	{
		this.duplicatesubremark=duplicatesubremark;
	}

	public String getOnlinesubremark()
	{
		return onlinesubremark;
	}

	public void setOnlinesubremark(String onlinesubremark)
	{
		this.onlinesubremark=onlinesubremark;
	}

	public String getGgrc_doc_query()
	{
		return ggrc_doc_query;
	}

	public void setGgrc_doc_query(String ggrc_doc_query)
	{
		this.ggrc_doc_query=ggrc_doc_query;
	}

	public String getGgrc_tech_query()
	{
		return ggrc_tech_query;
	}

	public void setGgrc_tech_query(String ggrc_tech_query)
	{
		this.ggrc_tech_query=ggrc_tech_query;
	}

	public void setWorkpending_status(String workpending_status)
	{
		this.workpending_status=workpending_status;
	}

}
