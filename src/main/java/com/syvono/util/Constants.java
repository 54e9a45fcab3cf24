/*
 * Central table of server addresses and tag strings used across the program. Most endpoint
 * constants append a webservice action name to BASE_URL, whose host comes from the its.server
 * system property or a built-in default, so one property switches every such request. A few
 * addresses are fixed absolute strings that ignore the property. Everything is computed once, in
 * declaration order, when the class is initialised, so the property must be set before any code
 * first touches Constants.
 */
package com.syvono.util;

/**
 * Holds only static members and reads no instance state, so callers use it by name and never need
 * an instance.
 */
public class Constants
{

	 /**
	  * The property value is followed directly by /index.php/webservice/, so it should carry no
	  * trailing slash; for example its.server=X gives X/index.php/webservice/, and URL_LOGIN then
	  * becomes X/index.php/webservice/login. Because getProperty is called during class
	  * initialisation, changing the property afterwards leaves this constant and every derived one
	  * unchanged.
	  */
	 public static final String BASE_URL = System.getProperty("its.server", "http://portal.example") + "/index.php/webservice/";
	 /**
	  * A literal that is not built from the property, so it stays the same whatever its.server
	  * holds; as a compile-time constant, its value is copied into referencing classes when they
	  * are compiled.
	  */
	 public static final String Local_URL ="http://172.16.16.21/ITC/index.php/webservice/";
	/**
	 * Shares the its.server host with BASE_URL but ends in /upload/, so a stored file name can be
	 * appended straight after the slash.
	 */
	public static final String IMG_URL = System.getProperty("its.server", "http://portal.example") + "/upload/";
	/**
	 * Read from its own its.sms property, independent of its.server, with a built-in fallback when
	 * that property is absent.
	 */
	public static final String URL_SMS = System.getProperty("its.sms", "http://www.ip.shreesms.net/smsserver/SMS10N.aspx");

	/**
	 * Tag values are compile-time literals, so classes that use them get the text inlined when
	 * they are compiled; changing one here means rebuilding those callers to pick up the new
	 * value.
	 */
	public static final String TAG_EMP = "emp";
	public static final String TAG_TPA = "tpa";
	public static final String TAG_HEAD = "head";
	public static final String TAG_APPROVE = "approve";
	public static final String TAG_PAPER = "paper";
	public static final String TAG_SURVEY = "survey";
	public static final String TAG_FSQ = "fsq";
	public static final String TAG_SUCCESS = "success";
	public static final String TAG_FAIL = "fail";

	/**
	 * BASE_URL must stay declared above this and every other derived constant, because Java
	 * rejects a static initialiser that reads a field by its simple name before that field's
	 * declaration.
	 */
	public static final String URL_LOGIN = BASE_URL + "login";
	/**
	 * A fixed absolute address outside BASE_URL, so its.server does not redirect it; the
	 * duplicate-check and tracking-stage addresses below follow the same rule.
	 */
	public static final String URL_GGRC = "http://111.90.173.55/ggrcmain/page/login.aspx";
	public static final String URL_GGRC_DUPLICATE = "http://111.90.173.55/ggrcwebaps/page/DuplicationCheck.aspx";
	public static final String URL_GGRC_TRACKING_STAGE = "http://111.90.173.54/ggrchome/TrackingStage.aspx";
	public static final String URL_ANYROR = "http://anyror.gujarat.gov.in/";
	/**
	 * A literal host, so this help page keeps the same address even when its.server names a
	 * different server.
	 */
	public static final String URL_HELP="http://portal.example/help.html";
	public static final String URL_NOTIFICATION=BASE_URL + "getnoti_history";

	// Farmer Follow up Next Schedule Date

	public static final String URL_FOLLOWUP=BASE_URL + "next_followup_list";

	/**
	 * The concatenation spans two lines but forms one string: BASE_URL followed by the action
	 * name, with no separator other than BASE_URL's trailing slash.
	 */
	public static final String URL_ADDEMPLOYEEDETAIL=BASE_URL
			+ "addEmployeeDetail";

	public static final String URL_COUNTEMPLOYEE = BASE_URL
			+ "totalEmployeeOfDistributor";

	public static final String URL_COUNTDISTRIBUTOR=BASE_URL
			+ "totalDistributorOfIncharge";

	public static final String URL_COUNTFARMER=BASE_URL
			+ "totalFarmerOfDistributor";

	public static final String URL_DELETEFARMER=BASE_URL
			+ "deleteFarmer";

	public static final String URL_COUNTEMPLOYEEFARMER=BASE_URL
			+ "totalFarmerOfEmpoyee";

	public static final String URL_GETALLDISTRIBUTOR=BASE_URL
			+ "getAllDistributor";

	public static final String URL_GETEMPLOYEESUBDETAIL=BASE_URL
			+ "getEmployeeSubDetail";

	public static final String URL_GETEMPLOYEEFARMER=BASE_URL
			+ "getAllEmployeeFarmer";

	public static final String URL_GETALLEMPLOYEE=BASE_URL
			+ "getEmployee";

	public static final String URL_COMPANIES=BASE_URL
			+ "getcompany";

	public static final String URL_WINNERS=BASE_URL
			+ "winners";
	/**
	 * Push-identifier registration has three endpoints: this one, the _Dealer variant and the
	 * _Incharge variant, which differ only in the action suffix appended to BASE_URL.
	 */
	public static final String URL_GCM=BASE_URL
			+ "add_gcm_id";

	public static final String URL_GCM_Dealer=BASE_URL
			+ "add_gcm_id_disti";
	public static final String URL_GCM_Incharge=BASE_URL
			+ "add_gcm_id_inchrg";

	public static final String URL_GETFARMERNAMES=BASE_URL+ "getFarmerNames";
	public static final String URL_ADDFARMERDETAIL=BASE_URL+ "addFarmerDetail";
	public static final String URL_ADDMOREFARMER=BASE_URL+ "addMoreFarmer";
	public static final String URL_GETNAMES=BASE_URL+ "getNames";
	public static final String URL_GETSOURCE=BASE_URL+ "getSource";
	public static final String URL_GETDISTRICT=BASE_URL+ "getDistrict";
	public static final String URL_GETTALUKA=BASE_URL+ "getTaluka";
	public static final String URL_GETCITY=BASE_URL+ "getCity";
	public static final String URL_GETVILLAGE=BASE_URL+ "getVillage";
	public static final String URL_GETTPADETAIL=BASE_URL+ "getTpaDetail";
	public static final String URL_GETHODETAIL=BASE_URL+ "getHoDetail";
	public static final String URL_GETDESIGNDETAIL=BASE_URL+ "getDesignDetail";
	public static final String URL_GETSURVEYDETAIL=BASE_URL+ "getSurveyDetail";
	public static final String URL_GETPAPERDETAIL=BASE_URL+ "getPaperDetail";
	public static final String URL_GETWORKDETAIL=BASE_URL+ "getWorkDetail";
	public static final String URL_GETTOTALDATA=BASE_URL+ "getTotalData";

	public static final String URL_GETTOTALDATA_PENDING=BASE_URL+ "getPandingData";
	
	public static final String URL_ADDDESIGNINFO=BASE_URL+ "addDesignInformation";
	public static final String URL_ADDSURVEYINFO=BASE_URL+ "addSurveyInformation";

	public static final String URL_GETALLFARMER=BASE_URL+ "getAllFarmer";
	public static final String URL_GETALLFARMERSTATUSWISE=BASE_URL+ "getAllFarmerStatusWise";
	public static final String URL_GETALLFARMERSTATUSHO=BASE_URL+ "getAllFarmerStatusWise";
	public static final String URL_GETALLFARMERSTATUSWISEPENDING=BASE_URL+ "getAllFarmerStatusWisePending";
	public static final String URL_GETALLFARMERSTATUSWISEPENDINGLATE=BASE_URL+ "getAllFarmerStatusWisePendingLate";
	public static final String URL_ADDTPAINFO=BASE_URL+ "addTpaInformation";
	public static final String URL_ADDHOINFO=BASE_URL+ "addHoInformation";
	
	// category and sub category

	public static final String URL_GETALLCATRGORY=BASE_URL+ "getAllCategory";
	public static final String URL_GETALLSUBCATEGORY=BASE_URL+ "getAllSubCategory";
	public static final String URL_ADDCATEGORY=BASE_URL+ "addCategory";
	public static final String URL_ADDSUBCATEGORY=BASE_URL+ "addSubCategory";
	public static final String URL_Category=BASE_URL+ "get_category";

	// place work order

	public static final String URL_ADDWORKDETAIL=BASE_URL+ "addWorkDetail";
	/**
	 * Action names mix camelCase and snake_case, and each string is sent exactly as written, so
	 * editing a suffix here changes which server action is called.
	 */
	public static final String URL_GETFILENAMES=BASE_URL+ "getFileList";
	public static final String URL_ADDPAPERINFO=BASE_URL+ "addPaperInformation";
	public static final String URL_ADDWORKRECEIVEDETAIL=BASE_URL+ "addTpaInformation";
	public static final String URL_Dealer=BASE_URL+ "dealer_employees";
	public static final String URL_Club=BASE_URL+ "club_dealers";
	public static final String URL_Cluster_Dealer=BASE_URL+ "cluster_dealers";
	public static final String URL_Incharge=BASE_URL+ "incharge_dealers";
	public static final String URL_Incharge_All_Dealer=BASE_URL+ "getall_dealer";
	public static final String URL_Incharge_All_Employee=BASE_URL+ "getall_employee";
	public static final String URL_Remark=BASE_URL+ "get_remark_list";
	public static final String URL_TECHREMARK=BASE_URL+ "get_tech_remark";
	public static final String URL_DOCREMARK=BASE_URL+ "get_doc_remark";
	public static final String URL_Send_Remark=BASE_URL+ "add_category_remark";

	public static final String URL_TR_Done=BASE_URL+ "get_trdone_service";
	public static final String URL_TR_Pending=BASE_URL+ "get_trpending_service";
	public static final String URL_TR_Pending_Add_Remark=BASE_URL+ "add_trpending_remark";

	/**
	 * Like every constant built on BASE_URL, this is not a compile-time constant, so referencing
	 * classes read it at run time instead of copying it when they are compiled.
	 */
	public static final String URL_installation=BASE_URL+ "get_mut_sup_don_btnt_tpclr";
	public static final String URL_TpaTRStatus=BASE_URL+ "get_tpa_data";

	public static final String URL_TpaClear=BASE_URL+ "get_tpaclear_data";

	public static final String URL_add_installtiondate=BASE_URL+ "add_installation_remark";
												
	public static final String URL_TrcallDate=BASE_URL+ "get_trcall_info";

	//GGRC
	public static final String URL_GGRC_FARMER=BASE_URL+ "get_ggrc_farmer";
	/**
	 * This group is built on BASE_URL and so follows its.server, unlike the fixed URL_GGRC
	 * addresses declared near the top.
	 */
	public static final String URL_GGRC_FARMER_DUPLICATE=BASE_URL+ "get_duplicate_det";
	public static final String URL_GGRC_FARMER_FRESH=BASE_URL+ "get_fresh_det";
	public static final String URL_GGRC_FARMER_ONLINE=BASE_URL+ "get_online_det";
	public static final String URL_GGRC_FARMER_GGRC=BASE_URL+ "get_ggrc_query_det";
	public static final String URL_GGRC_FARMER_DOCUMENT=BASE_URL+ "get_document_det";
	public static final String URL_GGRC_FARMER_TECHNICAL=BASE_URL+ "get_technical_det";
	public static final String URL_GGRC_FARMER_WORK_RECEIVE=BASE_URL+ "get_workorder_det";

	//GGRC
		public static final String URL_GGRC_FARMER_DISTRIBUTOR=BASE_URL+ "get_ggrc_farmer_dealer";
		/**
		 * Dealer-level counterparts of the group above; each pair differs only in its action
		 * suffix, for example get_duplicate_det versus get_duplicate_dealer.
		 */
		public static final String URL_GGRC_FARMER_DISTRIBUTOR_DUPLICATE=BASE_URL+ "get_duplicate_dealer";
		public static final String URL_GGRC_FARMER_DISTRIBUTOR_FRESH=BASE_URL+ "get_fresh_dealer";
		public static final String URL_GGRC_FARMER_DISTRIBUTOR_ONLINE=BASE_URL+ "get_online_dealer";
		public static final String URL_GGRC_FARMER_DISTRIBUTOR_GGRC=BASE_URL+ "get_ggrc_query_dealer";
		public static final String URL_GGRC_FARMER_DISTRIBUTOR_DOCUMENT=BASE_URL+ "get_doc_dealer";
		
		public static final String URL_GGRC_FARMER_DISTRIBUTOR_TECHNICAL=BASE_URL+ "get_tech_dealer";
		public static final String URL_GGRC_FARMER_DISTRIBUTOR_WORK_ORDER=BASE_URL+ "get_workorder_dealer";
		
		public static final String URL_GGRC_FARMER_DISTRIBUTOR_DELETE_INQUIRY=BASE_URL+ "get_delete_inq";

	//DISTRIBUTOR

		public static final String URL_Dealer_Report=BASE_URL+ "all_info_dealer";
		public static final String URL_Incharge_Report=BASE_URL+ "main_tot_sum";
	
	public static final String URL_Farmer_Report=BASE_URL+ "all_info_farmer";
	
	public static final String URL_pending_report_get_remark=BASE_URL+ "get_remark_pr";
	public static final String URL_pending_report_send_remark=BASE_URL+ "add_remark_pr";
	
	public static final String URL_Farmer_Pending_Report=BASE_URL+ "farmer_info_for_pending_report";
	public static final String URL_Dealer_Pending_Report=BASE_URL+ "dealer_info_for_pendig_report";
	public static final String URL_Incharge_Pending_Report=BASE_URL+ "pending_report_main_all";

//employee task
	public static final String URL_Employee_Task=BASE_URL+ "get_smart_task_employee";
	/**
	 * Task listing and task detail use separate actions for each role: employee here, then dealer
	 * and incharge below, each with its own get_smart_task action.
	 */
	public static final String URL_Employee_TaskList=BASE_URL+ "get_smart_task_details_employee";
	
//dealer task
	public static final String URL_Dealer_Task=BASE_URL+ "get_smart_task_dealer";
	public static final String URL_Dealer_TaskList=BASE_URL+ "get_smart_task_details_dealer";
	
//incharge task
	public static final String URL_Incharge_TaskList=BASE_URL+ "get_smart_task_details_incharge";
	public static final String URL_Task=BASE_URL+ "get_smart_task_incharge";
	
//notification
	public static final String URL_Dealer_Notification=BASE_URL+ "get_noti_dealer";
	
	public static final String URL_Employee_Notification=BASE_URL+ "get_noti_employee";
	
	public static final String URL_Incharge_Notification=BASE_URL+ "get_noti_incharge";
	
// send Task
	public static final String URL_Send_Employee_Task=BASE_URL+ "add_smart_task_detail_employee";
	
	public static final String URL_Send_Dealer_Task=BASE_URL+ "add_smart_task_detail_dealer";
	public static final String URL_Send_Incharge_Task=BASE_URL+ "add_smart_task_detail_incharge";
	
	/**
	 * Daily-work and work-report URLs come in employee, incharge and distributor forms, told apart
	 * only by a prefix or infix in the action name.
	 */
	public static final String URL_GET_DAILY_WORK=BASE_URL+ "getEmpDailyWork";
	public static final String URL_GET_DAILY_WORK_INC=BASE_URL+ "getIncDailyWork";
	public static final String URL_GET_DAILY_WORK_DIST=BASE_URL+ "getDisDailyWork";
	
	public static final String URL_GET_WORK_REPORT_EMP=BASE_URL+ "getEmpworkreport";
	public static final String URL_GET_WORK_REPORT_DIST=BASE_URL+ "getworkreport";
	/**
	 * Last of the derived constants; like the others, it takes its host from the single BASE_URL
	 * value fixed at class initialisation.
	 */
	public static final String URL_GET_WORK_REPORT_INC=BASE_URL+ "getIncworkreport";
}
