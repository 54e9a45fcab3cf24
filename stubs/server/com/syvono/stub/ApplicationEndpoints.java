// Part of the web-service replacement (stubs/server): see WebService.java.
package com.syvono.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The GGRC applications of a distributor (fragment/FragmentApplication, FragmentWorkReceive, FragmentTPAClose
 * and the distributor's twins, for the posted distributorid): the full list, its filters, the work orders,
 * the notification history and the document and technical remarks of an application.
 */
public class ApplicationEndpoints {

	/** A list row (ROW-D); the inward no is the key fname, the name under the farmer is farmername. */
	private static final String ROW = "SELECT a.inward_no AS fname, f.empid, f.farmid, n.fname AS farmername, f.surveyid,"
			+ " f.designid, f.paperid, f.headid, f.tpaid, f.contactname, f.mobile AS mobileno, f.districtid, f.talukaid,"
			+ " f.villageid, n.fhac AS area, n.regno AS online_reg_no, a.duplicate_reg_no, d.district, t.taluka, v.village,"
			+ " a.orderfile, a.tpafile, a.advance_order, a.document_check, a.technical_check, a.online_submission,"
			+ " a.fresh_submission, a.duplicate_submission, a.ggrc_query AS \"GGRC_Query\", a.work_order_receive,"
			+ " a.work_order_pending, a.delete_status, a.duplicate_submission_remark, a.online_submission_remark,"
			+ " a.document_ggrc_query AS \"Document_ggrc_query\", a.technical_ggrc_query AS \"Technical_ggrc_query\""
			+ " FROM applications a JOIN farmers f ON f.farmid = a.farmid JOIN farmer_names n ON n.id = a.inward_no"
			+ HomeEndpoints.PLACE + " WHERE ";

	static void register(WebService ws) {
		String[][] lists = { { "get_ggrc_farmer_dealer", "TRUE" }, { "get_doc_dealer", "a.document_check = '1'" },
				{ "get_tech_dealer", "a.technical_check = '1'" }, { "get_online_dealer", "a.online_submission = '1'" },
				{ "get_fresh_dealer", "a.fresh_submission = '1'" }, { "get_duplicate_dealer", "a.duplicate_submission = '1'" },
				{ "get_ggrc_query_dealer", "a.ggrc_query = '1'" }, { "get_delete_inq", "a.delete_status = '1'" } };
		for (String[] l : lists)
			ws.on(l[0], f -> {
				List<Map<String, String>> rows = rows(ws, f, l[1]);
				return rows.isEmpty() ? WebService.fail("No Farmer Available") : byEmployee(rows);
			});
		// Work orders: none = received (the Work Receive filter), pending, receive = work order done and TPA not
		// (TPA Pending), close = both done (TPA Close). None in the list is an empty list, as the callers read it.
		Map<String, String> orders = new LinkedHashMap<>();
		orders.put("", "a.work_order_receive = '1'");
		orders.put("pending", "a.work_order_pending = '1'");
		orders.put("receive", "f.woid = '1' AND f.tpaid <> '1'");
		orders.put("close", "f.woid = '1' AND f.tpaid = '1'");
		ws.on("get_workorder_dealer", f -> byEmployee(rows(ws, f, orders.getOrDefault(f.getOrDefault("status", ""), "FALSE"))));
		// Every deleted inquiry, whoever's, as flat rows (fragmentapplicationdistributor.GetAllFarmerDI posts only status=delete).
		ws.on("get_workorder_det", f -> WebService.list("delete".equals(f.get("status")) ? ws.rows(ROW
				+ "a.delete_status = '1' ORDER BY f.empid, a.inward_no") : new ArrayList<>(), "No Farmer Available"));

		ws.on("getnoti_history", f -> WebService.list(ws.rows("SELECT noti_desc FROM application_notifications WHERE inward_no = ?"
				+ " AND farmid = ? ORDER BY id", f.getOrDefault("inward_no", ""), f.getOrDefault("farmer_no", "")),
				"No Notification"));
		for (String kind : new String[] { "doc", "tech" })
			ws.on("get_" + kind + "_remark", f -> WebService.list(ws.rows("SELECT point AS \"Verification Point\", remark1 AS \"Remark1\","
					+ " remark2 AS \"Remark2\", remark3 AS \"Remark3\" FROM application_remarks WHERE inward_no = ? AND kind = ?"
					+ " ORDER BY id", f.getOrDefault("inward_no", ""), kind), "No Remark"));
	}

	private static List<Map<String, String>> rows(WebService ws, Map<String, String> f, String where) throws Exception {
		return ws.rows(ROW + "f.distributorid = ? AND " + where + " ORDER BY f.empid, a.inward_no", f.getOrDefault("distributorid", ""));
	}

	/** {"success":[{"emp":[rows of an employee]}, ...]} */
	private static String byEmployee(List<Map<String, String>> rows) {
		Map<String, List<Map<String, String>>> emps = new LinkedHashMap<>();
		for (Map<String, String> r : rows)
			emps.computeIfAbsent(r.get("empid"), k -> new ArrayList<>()).add(r);
		List<Map<String, Object>> groups = new ArrayList<>();
		for (List<Map<String, String>> e : emps.values())
			groups.add(java.util.Collections.singletonMap("emp", e));
		return WebService.success(groups);
	}

}
